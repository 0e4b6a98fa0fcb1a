/*
 * Binds one policy row layout: a select button, a link-style text and three texts for cover,
 * holder and policy id under a LinearLayout root. inflate creates the row from
 * select_policy_view_holder and passes it to bind, which requires all five children by id and
 * throws with the resource name of the first one absent. Unlike most bindings in this package, the
 * root has no field of its own beyond the one getRoot returns.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class SelectPolicyViewHolderBinding implements ViewBinding {
  /**
   * The root row returned by getRoot; no public field holds it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton selectPolicyButton;

  @NonNull
  public final GFUITextView tvNotTheRightPolicyLink;

  @NonNull
  public final GFUITextView tvPolicyCover;

  @NonNull
  public final GFUITextView tvPolicyHolder;

  @NonNull
  public final GFUITextView tvPolicyId;

  private SelectPolicyViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton selectPolicyButton, @NonNull GFUITextView tvNotTheRightPolicyLink,
      @NonNull GFUITextView tvPolicyCover, @NonNull GFUITextView tvPolicyHolder,
      @NonNull GFUITextView tvPolicyId) {
    this.rootView = rootView;
    this.selectPolicyButton = selectPolicyButton;
    this.tvNotTheRightPolicyLink = tvNotTheRightPolicyLink;
    this.tvPolicyCover = tvPolicyCover;
    this.tvPolicyHolder = tvPolicyHolder;
    this.tvPolicyId = tvPolicyId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPolicyViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPolicyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row layout params for that parent, while attaching stays under the
    // caller's control below.
    View root = inflater.inflate(R.layout.select_policy_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPolicyViewHolderBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Five checks run in field order: button, link, cover, holder, id; e.g. a row missing holder
    // and id reports only tv_policy_holder, since the search ends at the first break.
    missingId: {
      id = R.id.select_policy_button;
      GFUIButton selectPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPolicyButton == null) {
        break missingId;
      }

      id = R.id.tv_not_the_right_policy_link;
      GFUITextView tvNotTheRightPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvNotTheRightPolicyLink == null) {
        break missingId;
      }

      id = R.id.tv_policy_cover;
      GFUITextView tvPolicyCover = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyCover == null) {
        break missingId;
      }

      id = R.id.tv_policy_holder;
      GFUITextView tvPolicyHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyHolder == null) {
        break missingId;
      }

      id = R.id.tv_policy_id;
      GFUITextView tvPolicyId = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyId == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a non-LinearLayout root then
      // fails with ClassCastException.
      return new SelectPolicyViewHolderBinding((LinearLayout) rootView, selectPolicyButton,
          tvNotTheRightPolicyLink, tvPolicyCover, tvPolicyHolder, tvPolicyId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
