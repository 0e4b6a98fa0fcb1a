/*
 * Binds the add-policy bank success layout: a NestedScrollView root with a done button and two
 * text views for a title and content. bind looks up the three children in order, stops at the
 * first one that is absent and reports its id through a NullPointerException. Otherwise it casts
 * the root and passes everything to the private constructor. inflate inflates the layout, attaches
 * it to parent if asked, and then delegates to bind.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FragmentAddPolicyBankSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GFUIButton btnDone;

  @NonNull
  public final GFUITextView tvSuccessContent;

  @NonNull
  public final GFUITextView tvSuccessTitle;

  /**
   * This is the root view itself, obtained by a cast rather than a lookup, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final NestedScrollView viewAddPolicySuccess;

  private FragmentAddPolicyBankSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull GFUIButton btnDone, @NonNull GFUITextView tvSuccessContent,
      @NonNull GFUITextView tvSuccessTitle, @NonNull NestedScrollView viewAddPolicySuccess) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvSuccessContent = tvSuccessContent;
    this.tvSuccessTitle = tvSuccessTitle;
    this.viewAddPolicySuccess = viewAddPolicySuccess;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPolicyBankSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPolicyBankSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_add_policy_bank_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPolicyBankSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The lookups run btn_done, tv_success_content, then tv_success_title. If both text views are
    // absent, only tv_success_content is reported, because the first break wins.
    missingId: {
      id = R.id.btn_done;
      GFUIButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tv_success_content;
      GFUITextView tvSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessContent == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      GFUITextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // If the root is not a NestedScrollView, this cast throws ClassCastException rather than the
      // missing-view exception.
      NestedScrollView viewAddPolicySuccess = (NestedScrollView) rootView;

      return new FragmentAddPolicyBankSuccessBinding((NestedScrollView) rootView, btnDone,
          tvSuccessContent, tvSuccessTitle, viewAddPolicySuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
