/*
 * Binds the welcome-back layout, rooted in a ConstraintLayout, to typed fields for its three
 * buttons, its icon, its navigation bar and its info text. Callers either inflate the layout
 * through one of the two inflate overloads or hand an existing root view to bind. Both paths
 * resolve every child in bind before the private constructor runs, so no field is ever null. A
 * missing child stops construction with a NullPointerException that names the resource.
 */
package com.cytanix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.account.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FragmentWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GFUIButton buttonAlreadyHaveACode;

  @NonNull
  public final GFUIButton buttonBackToLogin;

  @NonNull
  public final GFUIButton buttonGetYourCode;

  @NonNull
  public final ImageView ivSecurityIcon;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final GFUITextView tvWelcomeBackInfo;

  private FragmentWelcomeBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull GFUIButton buttonAlreadyHaveACode, @NonNull GFUIButton buttonBackToLogin,
      @NonNull GFUIButton buttonGetYourCode, @NonNull ImageView ivSecurityIcon,
      @NonNull NavigationBar navigationBar, @NonNull GFUITextView tvWelcomeBackInfo) {
    this.rootView = rootView;
    this.buttonAlreadyHaveACode = buttonAlreadyHaveACode;
    this.buttonBackToLogin = buttonBackToLogin;
    this.buttonGetYourCode = buttonGetYourCode;
    this.ivSecurityIcon = ivSecurityIcon;
    this.navigationBar = navigationBar;
    this.tvWelcomeBackInfo = tvWelcomeBackInfo;
  }

  /**
   * The return type is narrowed from ViewBinding's View to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's attach flag false gives the root layout params
    // that match the parent but defers adding it. The addView below then attaches it, and it would
    // throw if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: each check breaks out with id still set to
    // the view it was looking for. The six lookups run in field order, so the first absent view is
    // the one reported. If both iv_security_icon and tv_welcome_back_info were missing, the
    // message would name only iv_security_icon.
    missingId: {
      id = R.id.button_already_have_a_code;
      GFUIButton buttonAlreadyHaveACode = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlreadyHaveACode == null) {
        break missingId;
      }

      id = R.id.button_back_to_login;
      GFUIButton buttonBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToLogin == null) {
        break missingId;
      }

      id = R.id.button_get_your_code;
      GFUIButton buttonGetYourCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetYourCode == null) {
        break missingId;
      }

      id = R.id.iv_security_icon;
      ImageView ivSecurityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityIcon == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_welcome_back_info;
      GFUITextView tvWelcomeBackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBackInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a root of
      // another type fails here with ClassCastException rather than in a lookup.
      return new FragmentWelcomeBackBinding((ConstraintLayout) rootView, buttonAlreadyHaveACode,
          buttonBackToLogin, buttonGetYourCode, ivSecurityIcon, navigationBar, tvWelcomeBackInfo);
    }
    // getResourceName turns the integer id into package:type/entry form, and that text is appended
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
