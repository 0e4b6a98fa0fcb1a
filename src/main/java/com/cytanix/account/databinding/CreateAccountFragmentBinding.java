/*
 * Binds the create-account layout, whose root must be a LinearLayout, to typed references for its
 * nine named views: buttons, scroll container, email field, password widget, link banner, criteria
 * label and navigation bar. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks the views up by ID in a fixed order and builds the binding only if every one exists.
 * Otherwise it throws with the name of the first missing ID.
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
import com.cytanix.uikit.showhidepassswordfield.GFShowHidePasswordWidget;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uilinkbanner.GFUILinkBanner;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * Provides direct references to all views in a single resource without
 * going through the ID lookup process.
 */
public final class CreateAccountFragmentBinding implements ViewBinding {
  /**
   * The root that getRoot returns, kept private so it is only reachable through the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null because bind throws instead of constructing the binding when any
   * lookup returns null.
   */
  @NonNull
  public final GFUIButton createAccountLoginButton;

  @NonNull
  public final GFUIButton createAccountNextButton;

  @NonNull
  public final ScrollView createAccountScrollview;

  @NonNull
  public final LinearLayout createAccountView;

  @NonNull
  public final GFUILinkBanner emailDetailsErrorMessage;

  @NonNull
  public final GFFormSingleInputEmailField emailFormInputField;

  @NonNull
  public final GFShowHidePasswordWidget showHidePasswordFormInputField;

  @NonNull
  public final GFUITextView tvCreatePasswordCriteriaLabel;

  @NonNull
  public final NavigationBar viewHeaderCreateAccount;

  /**
   * Private, so every instance comes from bind after all nine lookups have succeeded.
   */
  private CreateAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton createAccountLoginButton, @NonNull GFUIButton createAccountNextButton,
      @NonNull ScrollView createAccountScrollview, @NonNull LinearLayout createAccountView,
      @NonNull GFUILinkBanner emailDetailsErrorMessage,
      @NonNull GFFormSingleInputEmailField emailFormInputField,
      @NonNull GFShowHidePasswordWidget showHidePasswordFormInputField,
      @NonNull GFUITextView tvCreatePasswordCriteriaLabel,
      @NonNull NavigationBar viewHeaderCreateAccount) {
    this.rootView = rootView;
    this.createAccountLoginButton = createAccountLoginButton;
    this.createAccountNextButton = createAccountNextButton;
    this.createAccountScrollview = createAccountScrollview;
    this.createAccountView = createAccountView;
    this.emailDetailsErrorMessage = emailDetailsErrorMessage;
    this.emailFormInputField = emailFormInputField;
    this.showHidePasswordFormInputField = showHidePasswordFormInputField;
    this.tvCreatePasswordCriteriaLabel = tvCreatePasswordCriteriaLabel;
    this.viewHeaderCreateAccount = viewHeaderCreateAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, while the parent still supplies
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.create_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves the block with id still set to that lookup's ID, and
    // control reaches the exception.
    missingId: {
      // Lookups run in field order, so the first absent ID is the one reported: if both buttons
      // exist but create_account_scrollview does not, the error names create_account_scrollview
      // and nothing after it is checked.
      id = R.id.create_account_login_button;
      GFUIButton createAccountLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountLoginButton == null) {
        break missingId;
      }

      id = R.id.create_account_next_button;
      GFUIButton createAccountNextButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountNextButton == null) {
        break missingId;
      }

      id = R.id.create_account_scrollview;
      ScrollView createAccountScrollview = ViewBindings.findChildViewById(rootView, id);
      if (createAccountScrollview == null) {
        break missingId;
      }

      id = R.id.create_account_view;
      LinearLayout createAccountView = ViewBindings.findChildViewById(rootView, id);
      if (createAccountView == null) {
        break missingId;
      }

      id = R.id.email_details_error_message;
      GFUILinkBanner emailDetailsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailDetailsErrorMessage == null) {
        break missingId;
      }

      id = R.id.email_form_input_field;
      // The assignment fixes the expected class; a view of another type under this ID fails with
      // ClassCastException rather than a missing-view error.
      GFFormSingleInputEmailField emailFormInputField = ViewBindings.findChildViewById(rootView, id);
      if (emailFormInputField == null) {
        break missingId;
      }

      id = R.id.show_hide_password_form_input_field;
      GFShowHidePasswordWidget showHidePasswordFormInputField = ViewBindings.findChildViewById(rootView, id);
      if (showHidePasswordFormInputField == null) {
        break missingId;
      }

      id = R.id.tv_create_password_criteria_label;
      GFUITextView tvCreatePasswordCriteriaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePasswordCriteriaLabel == null) {
        break missingId;
      }

      id = R.id.view_header_create_account;
      NavigationBar viewHeaderCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderCreateAccount == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a root other than a LinearLayout throws
      // ClassCastException here.
      return new CreateAccountFragmentBinding((LinearLayout) rootView, createAccountLoginButton,
          createAccountNextButton, createAccountScrollview, createAccountView,
          emailDetailsErrorMessage, emailFormInputField, showHidePasswordFormInputField,
          tvCreatePasswordCriteriaLabel, viewHeaderCreateAccount);
    }
    // Converts the numeric ID to its package:type/entry resource name so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
