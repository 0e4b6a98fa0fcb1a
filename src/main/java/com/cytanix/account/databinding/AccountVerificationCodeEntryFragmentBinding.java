/*
 * Binds the verification-code entry layout, whose root must be a LinearLayout, to typed references
 * for its twelve named views. Callers get an instance from either inflate overload or from bind on
 * an existing view tree, and both inflate paths end in bind. bind looks up each view by ID in a
 * fixed order and returns only when all are found. Otherwise it throws with the resource name of
 * the first missing ID. getRoot hands back the root for the fragment to display.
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
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * Provides direct references to all views in a single resource without
 * going through the ID lookup process.
 */
public final class AccountVerificationCodeEntryFragmentBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null because bind refuses to build the binding unless each
   * lookup succeeded, so callers need no null checks.
   */
  @NonNull
  public final ScrollView accountVerificationScrollview;

  @NonNull
  public final LinearLayout accountVerificationView;

  @NonNull
  public final GFFormCodeEntryField codeEntryTextFields;

  @NonNull
  public final LinearLayout codeView;

  @NonNull
  public final GFUIButton continueButton;

  @NonNull
  public final GFUIButton resendCodeButton;

  @NonNull
  public final GFUITextView tvEmailCodeSentTo;

  @NonNull
  public final GFUITextView tvPleaseEnterCode;

  @NonNull
  public final GFUITextView tvPleaseEnterCodeSubtite;

  @NonNull
  public final GFUITextView tvWeSendYourCodeContent;

  /**
   * viewHeader and viewHeaderCodeEntry are separate NavigationBar views with distinct IDs, and
   * both are required.
   */
  @NonNull
  public final NavigationBar viewHeader;

  @NonNull
  public final NavigationBar viewHeaderCodeEntry;

  /**
   * Private, so bind is the only way to create an instance, and all references come from one
   * lookup pass over a single view tree.
   */
  private AccountVerificationCodeEntryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView accountVerificationScrollview,
      @NonNull LinearLayout accountVerificationView,
      @NonNull GFFormCodeEntryField codeEntryTextFields, @NonNull LinearLayout codeView,
      @NonNull GFUIButton continueButton, @NonNull GFUIButton resendCodeButton,
      @NonNull GFUITextView tvEmailCodeSentTo, @NonNull GFUITextView tvPleaseEnterCode,
      @NonNull GFUITextView tvPleaseEnterCodeSubtite, @NonNull GFUITextView tvWeSendYourCodeContent,
      @NonNull NavigationBar viewHeader, @NonNull NavigationBar viewHeaderCodeEntry) {
    this.rootView = rootView;
    this.accountVerificationScrollview = accountVerificationScrollview;
    this.accountVerificationView = accountVerificationView;
    this.codeEntryTextFields = codeEntryTextFields;
    this.codeView = codeView;
    this.continueButton = continueButton;
    this.resendCodeButton = resendCodeButton;
    this.tvEmailCodeSentTo = tvEmailCodeSentTo;
    this.tvPleaseEnterCode = tvPleaseEnterCode;
    this.tvPleaseEnterCodeSubtite = tvPleaseEnterCodeSubtite;
    this.tvWeSendYourCodeContent = tvWeSendYourCodeContent;
    this.viewHeader = viewHeader;
    this.viewHeaderCodeEntry = viewHeaderCodeEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerificationCodeEntryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent to build layout params from, and the caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVerificationCodeEntryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes can produce layout params, but
    // attachToRoot stays false so inflate returns the inflated root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.account_verification_code_entry_fragment, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static AccountVerificationCodeEntryFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each break jumps past the return to the exception below, and only the path where every view
    // is found returns normally.
    missingId: {
      id = R.id.account_verification_scrollview;
      // findChildViewById searches under rootView and returns null if the ID is absent; the result
      // is typed by the assignment, so a view of another class there fails with
      // ClassCastException.
      ScrollView accountVerificationScrollview = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationScrollview == null) {
        break missingId;
      }

      id = R.id.account_verification_view;
      LinearLayout accountVerificationView = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationView == null) {
        break missingId;
      }

      id = R.id.code_entry_text_fields;
      GFFormCodeEntryField codeEntryTextFields = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryTextFields == null) {
        break missingId;
      }

      // Trace: if the scrollview, view and code entry field are found but code_view is not, id
      // equals R.id.code_view at the break, the message names code_view, and the later eight
      // lookups never run.
      id = R.id.code_view;
      LinearLayout codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      GFUIButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.resend_code_button;
      GFUIButton resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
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

      id = R.id.tv_please_enter_code_subtite;
      GFUITextView tvPleaseEnterCodeSubtite = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseEnterCodeSubtite == null) {
        break missingId;
      }

      id = R.id.tv_we_send_your_code_content;
      GFUITextView tvWeSendYourCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeSendYourCodeContent == null) {
        break missingId;
      }

      id = R.id.view_header;
      NavigationBar viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_header_code_entry;
      NavigationBar viewHeaderCodeEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderCodeEntry == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any class other than LinearLayout throws
      // ClassCastException here.
      return new AccountVerificationCodeEntryFragmentBinding((LinearLayout) rootView,
          accountVerificationScrollview, accountVerificationView, codeEntryTextFields, codeView,
          continueButton, resendCodeButton, tvEmailCodeSentTo, tvPleaseEnterCode,
          tvPleaseEnterCodeSubtite, tvWeSendYourCodeContent, viewHeader, viewHeaderCodeEntry);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // reads as a name ending in id/code_view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
