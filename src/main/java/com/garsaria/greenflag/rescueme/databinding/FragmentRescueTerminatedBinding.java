/*
 * Gives typed access to the fragment_rescue_terminated layout: a LinearLayout root holding an
 * error text, two GFUIButton views, a plain divider View, an ImageView and a header text. inflate
 * reads the layout and delegates to bind, which resolves all six children in order and throws on
 * the first absent one. A returned binding therefore has every field set.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FragmentRescueTerminatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView addPolicyErrorText;

  @NonNull
  public final GFUIButton callGreenFlagBtnId;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final GFUITextView loginHeader;

  @NonNull
  public final GFUIButton rescueTerminatedGoHomeBtn;

  private FragmentRescueTerminatedBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView addPolicyErrorText, @NonNull GFUIButton callGreenFlagBtnId,
      @NonNull View divider, @NonNull ImageView imageView1, @NonNull GFUITextView loginHeader,
      @NonNull GFUIButton rescueTerminatedGoHomeBtn) {
    this.rootView = rootView;
    this.addPolicyErrorText = addPolicyErrorText;
    this.callGreenFlagBtnId = callGreenFlagBtnId;
    this.divider = divider;
    this.imageView1 = imageView1;
    this.loginHeader = loginHeader;
    this.rescueTerminatedGoHomeBtn = rescueTerminatedGoHomeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRescueTerminatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRescueTerminatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach lets parent supply layout params while the explicit addView below
    // controls attachment; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rescue_terminated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRescueTerminatedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.add_policy_error_text;
      GFUITextView addPolicyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (addPolicyErrorText == null) {
        break missingId;
      }

      id = R.id.call_green_flag_btn_id;
      GFUIButton callGreenFlagBtnId = ViewBindings.findChildViewById(rootView, id);
      if (callGreenFlagBtnId == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById is generic, so its result type is inferred from the assignment: View
      // here, ImageView and the GFUI types elsewhere.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.login_header;
      GFUITextView loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      // Last lookup: if only this button is missing, the other five views were already found and
      // are discarded, and the message names rescue_terminated_go_home_btn.
      id = R.id.rescue_terminated_go_home_btn;
      GFUIButton rescueTerminatedGoHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescueTerminatedGoHomeBtn == null) {
        break missingId;
      }

      return new FragmentRescueTerminatedBinding((LinearLayout) rootView, addPolicyErrorText,
          callGreenFlagBtnId, divider, imageView1, loginHeader, rescueTerminatedGoHomeBtn);
    }
    // getResourceName turns the numeric id into its full resource name, so the failure names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
