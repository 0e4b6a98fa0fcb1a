/*
 * Gives typed access to the ten required children and the root of the more_change_email_fragment
 * layout. Both inflate overloads inflate the layout and end in bind, and bind can also take a root
 * inflated elsewhere. bind looks the children up in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws, naming the first id that is absent. Every field is
 * final and refers to a view in the tree that getRoot returns.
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
import com.cytanix.uikit.formdoubleinputemailfield.GFFormDoubleInputEmailField;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uilinkbanner.GFUILinkBanner;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class MoreChangeEmailFragmentBinding implements ViewBinding {
  /**
   * Stays private and is exposed only through getRoot. It is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton alreadyGotACodeButton;

  @NonNull
  public final GFUILinkBanner changeEmailErrorMessage;

  @NonNull
  public final ScrollView changeEmailScrollview;

  @NonNull
  public final LinearLayout changeEmailView;

  @NonNull
  public final GFFormDoubleInputEmailField emailAddressesFormInputField;

  @NonNull
  public final GFUIButton getYourCodeButton;

  @NonNull
  public final GFUITextView tvEnterYourNewEmailContent;

  @NonNull
  public final GFUITextView tvLoggedInAs;

  @NonNull
  public final GFUITextView tvLoggedInEmail;

  @NonNull
  public final NavigationBar viewHeaderCodeEntry;

  /**
   * Private, so bind is the only way to get an instance. bind passes only views it has already
   * checked for null, and the constructor does no checks of its own.
   */
  private MoreChangeEmailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton alreadyGotACodeButton, @NonNull GFUILinkBanner changeEmailErrorMessage,
      @NonNull ScrollView changeEmailScrollview, @NonNull LinearLayout changeEmailView,
      @NonNull GFFormDoubleInputEmailField emailAddressesFormInputField,
      @NonNull GFUIButton getYourCodeButton, @NonNull GFUITextView tvEnterYourNewEmailContent,
      @NonNull GFUITextView tvLoggedInAs, @NonNull GFUITextView tvLoggedInEmail,
      @NonNull NavigationBar viewHeaderCodeEntry) {
    this.rootView = rootView;
    this.alreadyGotACodeButton = alreadyGotACodeButton;
    this.changeEmailErrorMessage = changeEmailErrorMessage;
    this.changeEmailScrollview = changeEmailScrollview;
    this.changeEmailView = changeEmailView;
    this.emailAddressesFormInputField = emailAddressesFormInputField;
    this.getYourCodeButton = getYourCodeButton;
    this.tvEnterYourNewEmailContent = tvEnterYourNewEmailContent;
    this.tvLoggedInAs = tvLoggedInAs;
    this.tvLoggedInEmail = tvLoggedInEmail;
    this.viewHeaderCodeEntry = viewHeaderCodeEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreChangeEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreChangeEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. The parent then serves only to build layout params for
    // the new root, and inflate returns that root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.more_change_email_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreChangeEmailFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported after the block.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the id that failed. For example, if both change_email_scrollview and
    // view_header_code_entry are absent, the scan stops at the third lookup and the message names
    // change_email_scrollview only.
    missingId: {
      id = R.id.already_got_a_code_button;
      // findChildViewById returns null when no view under rootView carries the id. A view that
      // carries the id but is not a GFUIButton fails with ClassCastException on this assignment
      // instead of being reported as missing.
      GFUIButton alreadyGotACodeButton = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGotACodeButton == null) {
        break missingId;
      }

      id = R.id.change_email_error_message;
      GFUILinkBanner changeEmailErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailErrorMessage == null) {
        break missingId;
      }

      id = R.id.change_email_scrollview;
      ScrollView changeEmailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailScrollview == null) {
        break missingId;
      }

      id = R.id.change_email_view;
      LinearLayout changeEmailView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailView == null) {
        break missingId;
      }

      id = R.id.email_addresses_form_input_field;
      GFFormDoubleInputEmailField emailAddressesFormInputField = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressesFormInputField == null) {
        break missingId;
      }

      id = R.id.get_your_code_button;
      GFUIButton getYourCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getYourCodeButton == null) {
        break missingId;
      }

      id = R.id.tv_enter_your_new_email_content;
      GFUITextView tvEnterYourNewEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterYourNewEmailContent == null) {
        break missingId;
      }

      id = R.id.tv_logged_in_as;
      GFUITextView tvLoggedInAs = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedInAs == null) {
        break missingId;
      }

      id = R.id.tv_logged_in_email;
      GFUITextView tvLoggedInEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedInEmail == null) {
        break missingId;
      }

      id = R.id.view_header_code_entry;
      NavigationBar viewHeaderCodeEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderCodeEntry == null) {
        break missingId;
      }

      // Casting the root here means bind works only on a LinearLayout root. Any other root throws
      // ClassCastException even after all ten children were found.
      return new MoreChangeEmailFragmentBinding((LinearLayout) rootView, alreadyGotACodeButton,
          changeEmailErrorMessage, changeEmailScrollview, changeEmailView,
          emailAddressesFormInputField, getYourCodeButton, tvEnterYourNewEmailContent, tvLoggedInAs,
          tvLoggedInEmail, viewHeaderCodeEntry);
    }
    // getResourceName gives the id in package:type/entry form, so the exception message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
