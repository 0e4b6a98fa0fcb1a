/*
 * Binds the login username layout, rooted in a LinearLayout, to eight typed fields: the navigation
 * header, a scroll view, an inner LinearLayout, the info text, the email input field, the error
 * banner, and the create-account and next buttons. Views come either from inflate, which builds
 * the tree and hands it to bind, or from a root the caller passes to bind directly. Either way
 * bind checks every child before construction, so each final field is non-null from the moment the
 * binding exists.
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
import com.cytanix.uikit.formsingleinputemailfield.GFFormSingleInputEmailField;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uilinkbanner.GFUILinkBanner;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class LoginUsernameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton createaccountButton;

  @NonNull
  public final GFFormSingleInputEmailField emailFormInputField;

  @NonNull
  public final GFUILinkBanner loginDetailsErrorMessage;

  @NonNull
  public final ScrollView loginUsernameScrollview;

  @NonNull
  public final LinearLayout loginUsernameView;

  @NonNull
  public final GFUIButton nextButton;

  @NonNull
  public final GFUITextView tvLoginInformationContent;

  @NonNull
  public final NavigationBar viewHeaderLoginUsname;

  /**
   * Private: bind is the only caller, and it passes the views only after every null check has
   * passed.
   */
  private LoginUsernameFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton createaccountButton,
      @NonNull GFFormSingleInputEmailField emailFormInputField,
      @NonNull GFUILinkBanner loginDetailsErrorMessage,
      @NonNull ScrollView loginUsernameScrollview, @NonNull LinearLayout loginUsernameView,
      @NonNull GFUIButton nextButton, @NonNull GFUITextView tvLoginInformationContent,
      @NonNull NavigationBar viewHeaderLoginUsname) {
    this.rootView = rootView;
    this.createaccountButton = createaccountButton;
    this.emailFormInputField = emailFormInputField;
    this.loginDetailsErrorMessage = loginDetailsErrorMessage;
    this.loginUsernameScrollview = loginUsernameScrollview;
    this.loginUsernameView = loginUsernameView;
    this.nextButton = nextButton;
    this.tvLoginInformationContent = tvLoginInformationContent;
    this.viewHeaderLoginUsname = viewHeaderLoginUsname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root has no parent and no
    // parent-derived layout params, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent lets the inflater create matching layout params. Attaching is forced
    // off here and done by hand, so bind always receives the layout's own root rather than the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_username_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUsernameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is set before each one, so a break leaves id at the
    // first absent view. For example, a layout without email_form_input_field passes the
    // createaccount_button check, breaks at the second lookup, and is reported under that id.
    missingId: {
      id = R.id.createaccount_button;
      GFUIButton createaccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createaccountButton == null) {
        break missingId;
      }

      id = R.id.email_form_input_field;
      GFFormSingleInputEmailField emailFormInputField = ViewBindings.findChildViewById(rootView, id);
      if (emailFormInputField == null) {
        break missingId;
      }

      id = R.id.login_details_error_message;
      GFUILinkBanner loginDetailsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginDetailsErrorMessage == null) {
        break missingId;
      }

      id = R.id.login_username_scrollview;
      ScrollView loginUsernameScrollview = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameScrollview == null) {
        break missingId;
      }

      id = R.id.login_username_view;
      LinearLayout loginUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameView == null) {
        break missingId;
      }

      id = R.id.next_button;
      GFUIButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_login_information_content;
      GFUITextView tvLoginInformationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInformationContent == null) {
        break missingId;
      }

      id = R.id.view_header_login_usname;
      NavigationBar viewHeaderLoginUsname = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderLoginUsname == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eight lookups succeed, and it throws
      // ClassCastException if the root is another type.
      return new LoginUsernameFragmentBinding((LinearLayout) rootView, createaccountButton,
          emailFormInputField, loginDetailsErrorMessage, loginUsernameScrollview,
          loginUsernameView, nextButton, tvLoginInformationContent, viewHeaderLoginUsname);
    }
    // getResourceName gives the failing id as package:type/entry, for example a name ending in
    // ":id/view_header_login_usname", which becomes the tail of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
