/*
 * Binds the add-policy failure layout: a NestedScrollView root, an inner LinearLayout, three
 * buttons, and header and content text views. Both inflate overloads end in bind, which resolves
 * each child by id in a fixed order and hands them, with the root, to the private constructor. The
 * first absent child aborts the remaining lookups and raises a NullPointerException carrying that
 * child's resource name. So any instance returned has all seven public fields non-null.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FragmentAddPolicyFailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GFUIButton btnCall;

  @NonNull
  public final GFUIButton btnDone;

  @NonNull
  public final GFUIButton btnTryAgain;

  @NonNull
  public final GFUITextView tvAddYourPolicyErrorContent;

  @NonNull
  public final GFUITextView tvAddYourPolicyErrorHeader;

  /**
   * This is the root itself, not a child, and bind assigns it by a cast; it is the same object as
   * getRoot().
   */
  @NonNull
  public final NestedScrollView viewAddPolicyFail;

  /**
   * This inner container is found by id beneath the root. Unlike viewAddPolicyFail, it must exist
   * as a descendant, or bind fails.
   */
  @NonNull
  public final LinearLayout viewErrorAddYourPolicy;

  private FragmentAddPolicyFailBinding(@NonNull NestedScrollView rootView,
      @NonNull GFUIButton btnCall, @NonNull GFUIButton btnDone, @NonNull GFUIButton btnTryAgain,
      @NonNull GFUITextView tvAddYourPolicyErrorContent,
      @NonNull GFUITextView tvAddYourPolicyErrorHeader, @NonNull NestedScrollView viewAddPolicyFail,
      @NonNull LinearLayout viewErrorAddYourPolicy) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDone = btnDone;
    this.btnTryAgain = btnTryAgain;
    this.tvAddYourPolicyErrorContent = tvAddYourPolicyErrorContent;
    this.tvAddYourPolicyErrorHeader = tvAddYourPolicyErrorHeader;
    this.viewAddPolicyFail = viewAddPolicyFail;
    this.viewErrorAddYourPolicy = viewErrorAddYourPolicy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPolicyFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPolicyFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null whenever attachToParent is
    // true, because of the addView below.
    View root = inflater.inflate(R.layout.fragment_add_policy_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPolicyFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The labeled block ties every null check to one error path. id is updated before each lookup,
    // so the break reports exactly the child that was missing.
    missingId: {
      id = R.id.btn_call;
      GFUIButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_done;
      GFUIButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      GFUIButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_add_your_policy_error_content;
      GFUITextView tvAddYourPolicyErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddYourPolicyErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_add_your_policy_error_header;
      GFUITextView tvAddYourPolicyErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAddYourPolicyErrorHeader == null) {
        break missingId;
      }

      // The cast sits between lookups but never breaks out, so it leaves error reporting
      // unchanged. A wrong root type fails here with ClassCastException, before
      // view_error_add_your_policy is searched at all.
      NestedScrollView viewAddPolicyFail = (NestedScrollView) rootView;

      id = R.id.view_error_add_your_policy;
      LinearLayout viewErrorAddYourPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorAddYourPolicy == null) {
        break missingId;
      }

      return new FragmentAddPolicyFailBinding((NestedScrollView) rootView, btnCall, btnDone,
          btnTryAgain, tvAddYourPolicyErrorContent, tvAddYourPolicyErrorHeader, viewAddPolicyFail,
          viewErrorAddYourPolicy);
    }
    // For example, if btn_call is present but btn_done is absent, id still holds R.id.btn_done
    // here and the message names btn_done. The later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
