/*
 * Exposes the login password layout, rooted in a LinearLayout, as eight typed fields: the
 * navigation header, a scroll view, an inner LinearLayout, the info text, the password input
 * widget, the error banner, and the forgot-password and log-in buttons. Construction follows one
 * path: inflate builds the tree and calls bind. bind finds each child by id in a fixed order and,
 * only when all are found, casts the root and calls the private constructor. Callers that inflated
 * the layout themselves can call bind directly with its root.
 */
package com.cytanix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.account.R;
import com.cytanix.uikit.showhidepassswordfield.GFShowHidePasswordWidget;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uilinkbanner.GFUILinkBanner;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class LoginPasswordFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose LinearLayout return type narrows the
   * interface's View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton forgotPasswordButton;

  @NonNull
  public final GFUIButton logInButton;

  @NonNull
  public final ScrollView loginPasswordScrollview;

  @NonNull
  public final LinearLayout loginPasswordView;

  @NonNull
  public final GFUILinkBanner passwordDetailsErrorMessage;

  @NonNull
  public final GFShowHidePasswordWidget passwordFormInputField;

  @NonNull
  public final GFUITextView tvLoginInformationContent;

  @NonNull
  public final NavigationBar viewHeaderLoginPassword;

  private LoginPasswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton forgotPasswordButton, @NonNull GFUIButton logInButton,
      @NonNull ScrollView loginPasswordScrollview, @NonNull LinearLayout loginPasswordView,
      @NonNull GFUILinkBanner passwordDetailsErrorMessage,
      @NonNull GFShowHidePasswordWidget passwordFormInputField,
      @NonNull GFUITextView tvLoginInformationContent,
      @NonNull NavigationBar viewHeaderLoginPassword) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.logInButton = logInButton;
    this.loginPasswordScrollview = loginPasswordScrollview;
    this.loginPasswordView = loginPasswordView;
    this.passwordDetailsErrorMessage = passwordDetailsErrorMessage;
    this.passwordFormInputField = passwordFormInputField;
    this.tvLoginInformationContent = tvLoginInformationContent;
    this.viewHeaderLoginPassword = viewHeaderLoginPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater's attach flag false makes inflate return the layout's own root rather
    // than the parent, which is what bind expects. Attaching is then done by addView when
    // requested, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.login_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, from forgot_password_button to
    // view_header_login_password. Because id is reassigned before each search, a break leaves it
    // at the first absent view. A layout missing both the log-in button and the header therefore
    // reports only log_in_button.
    missingId: {
      id = R.id.forgot_password_button;
      GFUIButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.log_in_button;
      GFUIButton logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.login_password_scrollview;
      ScrollView loginPasswordScrollview = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordScrollview == null) {
        break missingId;
      }

      // The scroll view and the inner LinearLayout are each looked up from the root rather than
      // from each other. This works because findChildViewById searches every descendant below the
      // root.
      id = R.id.login_password_view;
      LinearLayout loginPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordView == null) {
        break missingId;
      }

      id = R.id.password_details_error_message;
      GFUILinkBanner passwordDetailsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordDetailsErrorMessage == null) {
        break missingId;
      }

      id = R.id.password_form_input_field;
      GFShowHidePasswordWidget passwordFormInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormInputField == null) {
        break missingId;
      }

      id = R.id.tv_login_information_content;
      GFUITextView tvLoginInformationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInformationContent == null) {
        break missingId;
      }

      id = R.id.view_header_login_password;
      NavigationBar viewHeaderLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderLoginPassword == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are present. A different
      // root type fails here with ClassCastException instead of the missing-view error.
      return new LoginPasswordFragmentBinding((LinearLayout) rootView, forgotPasswordButton,
          logInButton, loginPasswordScrollview, loginPasswordView, passwordDetailsErrorMessage,
          passwordFormInputField, tvLoginInformationContent, viewHeaderLoginPassword);
    }
    // The failing id is turned into its package:type/entry resource name and appended to the
    // message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
