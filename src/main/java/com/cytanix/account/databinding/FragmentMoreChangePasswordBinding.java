/*
 * Binds the change-password layout, whose root is a ScrollView, to its button, three EditText
 * inputs, three TextView error descriptions and four GFUITextView labels. It also exposes the root
 * a second time as viewChangePassword. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds the eleven child views by ID in a fixed order, failing on the first one that
 * is absent. It takes viewChangePassword from the root itself rather than from a lookup.
 */
package com.cytanix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.account.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * Provides direct references to all views in a single resource without
 * going through the ID lookup process.
 */
public final class FragmentMoreChangePasswordBinding implements ViewBinding {
  /**
   * Same object as viewChangePassword; this private copy backs getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All public fields are non-null, because bind throws instead of constructing the binding when
   * any lookup fails.
   */
  @NonNull
  public final GFUIButton buttonChangePassword;

  @NonNull
  public final EditText etChangePasswordCurrentUserPassword;

  @NonNull
  public final EditText etChangePasswordNewFirstPassword;

  @NonNull
  public final EditText etChangePasswordNewSecondPassword;

  /**
   * Plain TextView, unlike the GFUITextView labels, so a view of another class under this ID
   * causes a ClassCastException in bind.
   */
  @NonNull
  public final TextView tvChangePasswordCurrentPasswordErrorDescription;

  @NonNull
  public final TextView tvChangePasswordNewFirstPasswordErrorDescription;

  @NonNull
  public final GFUITextView tvChangePasswordNewFirstPasswordLbl;

  @NonNull
  public final TextView tvChangePasswordNewSecondPasswordErrorDescription;

  @NonNull
  public final GFUITextView tvChangePasswordSecondPasswordLbl;

  @NonNull
  public final GFUITextView tvChangePasswordValidationCriteria;

  @NonNull
  public final GFUITextView tvCurrentPasswordLabel;

  /**
   * Holds the root view itself, so the layout's root carries this ID; it refers to the same
   * ScrollView that getRoot returns.
   */
  @NonNull
  public final ScrollView viewChangePassword;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private FragmentMoreChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton buttonChangePassword,
      @NonNull EditText etChangePasswordCurrentUserPassword,
      @NonNull EditText etChangePasswordNewFirstPassword,
      @NonNull EditText etChangePasswordNewSecondPassword,
      @NonNull TextView tvChangePasswordCurrentPasswordErrorDescription,
      @NonNull TextView tvChangePasswordNewFirstPasswordErrorDescription,
      @NonNull GFUITextView tvChangePasswordNewFirstPasswordLbl,
      @NonNull TextView tvChangePasswordNewSecondPasswordErrorDescription,
      @NonNull GFUITextView tvChangePasswordSecondPasswordLbl,
      @NonNull GFUITextView tvChangePasswordValidationCriteria,
      @NonNull GFUITextView tvCurrentPasswordLabel, @NonNull ScrollView viewChangePassword) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.etChangePasswordCurrentUserPassword = etChangePasswordCurrentUserPassword;
    this.etChangePasswordNewFirstPassword = etChangePasswordNewFirstPassword;
    this.etChangePasswordNewSecondPassword = etChangePasswordNewSecondPassword;
    this.tvChangePasswordCurrentPasswordErrorDescription = tvChangePasswordCurrentPasswordErrorDescription;
    this.tvChangePasswordNewFirstPasswordErrorDescription = tvChangePasswordNewFirstPasswordErrorDescription;
    this.tvChangePasswordNewFirstPasswordLbl = tvChangePasswordNewFirstPasswordLbl;
    this.tvChangePasswordNewSecondPasswordErrorDescription = tvChangePasswordNewSecondPasswordErrorDescription;
    this.tvChangePasswordSecondPasswordLbl = tvChangePasswordSecondPasswordLbl;
    this.tvChangePasswordValidationCriteria = tvChangePasswordValidationCriteria;
    this.tvCurrentPasswordLabel = tvCurrentPasswordLabel;
    this.viewChangePassword = viewChangePassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ScrollView, not the parent, is returned; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChangePasswordBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Any break skips the return and lands on the exception, and only the path where all eleven
    // lookups succeed returns.
    missingId: {
      id = R.id.button_change_password;
      GFUIButton buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      // Lookups run in field order. If the button and the current-password field exist but
      // et_change_password_new_first_password does not, id holds that ID at the break, the message
      // names it, and the remaining nine are never searched.
      id = R.id.et_change_password_current_user_password;
      EditText etChangePasswordCurrentUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (etChangePasswordCurrentUserPassword == null) {
        break missingId;
      }

      id = R.id.et_change_password_new_first_password;
      EditText etChangePasswordNewFirstPassword = ViewBindings.findChildViewById(rootView, id);
      if (etChangePasswordNewFirstPassword == null) {
        break missingId;
      }

      id = R.id.et_change_password_new_second_password;
      EditText etChangePasswordNewSecondPassword = ViewBindings.findChildViewById(rootView, id);
      if (etChangePasswordNewSecondPassword == null) {
        break missingId;
      }

      // The error-description views are required like every other view here: a layout without one
      // makes bind throw.
      id = R.id.tv_change_password_current_password_error_description;
      TextView tvChangePasswordCurrentPasswordErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordCurrentPasswordErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_change_password_new_first_password_error_description;
      TextView tvChangePasswordNewFirstPasswordErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordNewFirstPasswordErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_change_password_new_first_password_lbl;
      GFUITextView tvChangePasswordNewFirstPasswordLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordNewFirstPasswordLbl == null) {
        break missingId;
      }

      id = R.id.tv_change_password_new_second_password_error_description;
      TextView tvChangePasswordNewSecondPasswordErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordNewSecondPasswordErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_change_password_second_password_lbl;
      GFUITextView tvChangePasswordSecondPasswordLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordSecondPasswordLbl == null) {
        break missingId;
      }

      id = R.id.tv_change_password_validation_criteria;
      GFUITextView tvChangePasswordValidationCriteria = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordValidationCriteria == null) {
        break missingId;
      }

      id = R.id.tv_current_password_label;
      GFUITextView tvCurrentPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPasswordLabel == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, not the root itself, so the root's own
      // view is taken by casting; a non-ScrollView root throws ClassCastException here.
      ScrollView viewChangePassword = (ScrollView) rootView;

      // The same cast root is passed twice, once as the private root and once as the public
      // viewChangePassword field.
      return new FragmentMoreChangePasswordBinding((ScrollView) rootView, buttonChangePassword,
          etChangePasswordCurrentUserPassword, etChangePasswordNewFirstPassword,
          etChangePasswordNewSecondPassword, tvChangePasswordCurrentPasswordErrorDescription,
          tvChangePasswordNewFirstPasswordErrorDescription, tvChangePasswordNewFirstPasswordLbl,
          tvChangePasswordNewSecondPasswordErrorDescription, tvChangePasswordSecondPasswordLbl,
          tvChangePasswordValidationCriteria, tvCurrentPasswordLabel, viewChangePassword);
    }
    // Converts the failing numeric ID into its package:type/entry resource name so the error names
    // the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, matching the @NonNull return of
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
