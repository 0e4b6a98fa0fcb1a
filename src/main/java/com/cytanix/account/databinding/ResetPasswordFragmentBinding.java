/*
 * Gives typed access to the eleven required children and the root of the reset_password_fragment
 * layout. Both inflate overloads inflate the layout and pass its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind looks the children up one by one in a fixed order
 * and stops at the first one missing, throwing with its resource name. A binding therefore exists
 * only when all eleven were found, and its fields are assigned once in the private constructor.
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
import com.cytanix.uikit.codeentryfield.GFFormCodeEntryField;
import com.cytanix.uikit.formdoubleinputpasswordfield.GFFormDoubleInputPasswordField;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class ResetPasswordFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeView;

  @NonNull
  public final GFUIButton resendCodeButton;

  @NonNull
  public final GFFormCodeEntryField resetCodeEntryTextFields;

  @NonNull
  public final ScrollView resetPasswordScrollview;

  @NonNull
  public final LinearLayout resetPasswordView;

  @NonNull
  public final GFFormDoubleInputPasswordField resetPasswordsFormInputField;

  @NonNull
  public final GFUITextView tvEmailCodeSentTo;

  @NonNull
  public final GFUITextView tvPleaseEnterCode;

  @NonNull
  public final GFUITextView tvWeSendYourCodeContent;

  @NonNull
  public final GFUIButton updatePasswordButton;

  @NonNull
  public final NavigationBar viewHeaderResetPassword;

  /**
   * Does no null checks itself; it relies on bind, its only caller, having checked every argument.
   */
  private ResetPasswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout codeView, @NonNull GFUIButton resendCodeButton,
      @NonNull GFFormCodeEntryField resetCodeEntryTextFields,
      @NonNull ScrollView resetPasswordScrollview, @NonNull LinearLayout resetPasswordView,
      @NonNull GFFormDoubleInputPasswordField resetPasswordsFormInputField,
      @NonNull GFUITextView tvEmailCodeSentTo, @NonNull GFUITextView tvPleaseEnterCode,
      @NonNull GFUITextView tvWeSendYourCodeContent, @NonNull GFUIButton updatePasswordButton,
      @NonNull NavigationBar viewHeaderResetPassword) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.resendCodeButton = resendCodeButton;
    this.resetCodeEntryTextFields = resetCodeEntryTextFields;
    this.resetPasswordScrollview = resetPasswordScrollview;
    this.resetPasswordView = resetPasswordView;
    this.resetPasswordsFormInputField = resetPasswordsFormInputField;
    this.tvEmailCodeSentTo = tvEmailCodeSentTo;
    this.tvPleaseEnterCode = tvPleaseEnterCode;
    this.tvWeSendYourCodeContent = tvWeSendYourCodeContent;
    this.updatePasswordButton = updatePasswordButton;
    this.viewHeaderResetPassword = viewHeaderResetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the new root rather than the parent,
    // while parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.reset_password_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported after the block.
    int id;
    // If only update_password_button is absent, nine lookups succeed and the tenth breaks out with
    // id equal to R.id.update_password_button. view_header_reset_password is then never looked up,
    // and the throw below reports update_password_button.
    missingId: {
      id = R.id.code_view;
      // null here means no view below rootView carries the id. A view with the id but of another
      // class fails with ClassCastException on this assignment rather than being reported as
      // missing.
      LinearLayout codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.resend_code_button;
      GFUIButton resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.reset_code_entry_text_fields;
      GFFormCodeEntryField resetCodeEntryTextFields = ViewBindings.findChildViewById(rootView, id);
      if (resetCodeEntryTextFields == null) {
        break missingId;
      }

      id = R.id.reset_password_scrollview;
      ScrollView resetPasswordScrollview = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordScrollview == null) {
        break missingId;
      }

      id = R.id.reset_password_view;
      LinearLayout resetPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordView == null) {
        break missingId;
      }

      id = R.id.reset_passwords_form_input_field;
      GFFormDoubleInputPasswordField resetPasswordsFormInputField = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordsFormInputField == null) {
        break missingId;
      }

      id = R.id.tv_email_code_sent_to;
      GFUITextView tvEmailCodeSentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCodeSentTo == null) {
        break missingId;
      }

      id = R.id.tv_please_enter_code;
      GFUITextView tvPleaseEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseEnterCode == null) {
        break missingId;
      }

      id = R.id.tv_we_send_your_code_content;
      GFUITextView tvWeSendYourCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeSendYourCodeContent == null) {
        break missingId;
      }

      id = R.id.update_password_button;
      GFUIButton updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

      id = R.id.view_header_reset_password;
      NavigationBar viewHeaderResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResetPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException here, after
      // every child has already been found.
      return new ResetPasswordFragmentBinding((LinearLayout) rootView, codeView, resendCodeButton,
          resetCodeEntryTextFields, resetPasswordScrollview, resetPasswordView,
          resetPasswordsFormInputField, tvEmailCodeSentTo, tvPleaseEnterCode,
          tvWeSendYourCodeContent, updatePasswordButton, viewHeaderResetPassword);
    }
    // The id left by the failed lookup is turned into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
