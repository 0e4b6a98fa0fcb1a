/*
 * Wraps the inflated password-expired layout, whose root is a RelativeLayout, and exposes its info
 * text view and its update-password button as typed final fields. Both inflate overloads end in
 * bind. bind finds each required child by id and only then calls the private constructor, so every
 * instance holds non-null views.
 */
package com.cytanix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.account.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FragmentPasswordExpiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GFUITextView passwordExpiredInfoTxt;

  @NonNull
  public final GFUIButton passwordExpiredUpdatePasswordButton;

  private FragmentPasswordExpiredBinding(@NonNull RelativeLayout rootView,
      @NonNull GFUITextView passwordExpiredInfoTxt,
      @NonNull GFUIButton passwordExpiredUpdatePasswordButton) {
    this.rootView = rootView;
    this.passwordExpiredInfoTxt = passwordExpiredInfoTxt;
    this.passwordExpiredUpdatePasswordButton = passwordExpiredUpdatePasswordButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by hand below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_password_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordExpiredBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, a layout without the button passes the first check, breaks at the second,
    // and the message ends in ":id/password_expired_update_password_button".
    missingId: {
      id = R.id.password_expired_info_txt;
      GFUITextView passwordExpiredInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordExpiredInfoTxt == null) {
        break missingId;
      }

      id = R.id.password_expired_update_password_button;
      GFUIButton passwordExpiredUpdatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordExpiredUpdatePasswordButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after both children have been found.
      return new FragmentPasswordExpiredBinding((RelativeLayout) rootView,
          passwordExpiredInfoTxt, passwordExpiredUpdatePasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
