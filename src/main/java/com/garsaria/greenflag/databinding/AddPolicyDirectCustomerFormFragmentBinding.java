/*
 * Binds the add-policy direct customer form layout to typed fields, so callers reach its root and
 * its eleven looked-up child views without doing their own searches. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds each required child by id in a fixed
 * order and builds the immutable holder through the private constructor. The first missing child
 * stops the lookups and raises an exception naming that id, so every instance returned has all
 * fields non-null. The root is held twice, as rootView for getRoot and as
 * viewAddPolicyDirectCustomerForm.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.datepicker.inputfieldwidget.GFUIDatePickerWidget;
import com.cytanix.uikit.formradiobuttonfield.GFFormTwoRadioButtonField;
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class AddPolicyDirectCustomerFormFragmentBinding implements ViewBinding {
  /**
   * This is the same object as viewAddPolicyDirectCustomerForm. It is private and exposed only
   * through getRoot, whose LinearLayout return type spares callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton addDirectPolicyContinueButton;

  @NonNull
  public final ScrollView addPolicyDirectScrollView;

  @NonNull
  public final GFUIDatePickerWidget dateOfBirthInputField;

  @NonNull
  public final GFFormSingleInputField firstInitialInputField;

  @NonNull
  public final GFUITextView labelParagraph;

  @NonNull
  public final GFFormTwoRadioButtonField pendingPolicyRadioButtonField;

  @NonNull
  public final GFFormSingleInputField policyIdInputField;

  @NonNull
  public final GFFormSingleInputField postcodeInputField;

  @NonNull
  public final GFFormSingleInputField surnameInputField;

  @NonNull
  public final GFFormSingleInputField vehicleRegistrationInputField;

  /**
   * This is the layout's root itself, not a child: bind casts rootView instead of searching for
   * it, so this field and getRoot() return one object.
   */
  @NonNull
  public final LinearLayout viewAddPolicyDirectCustomerForm;

  @NonNull
  public final LinearLayout viewDirectCustomerForm;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null view before calling it.
   */
  private AddPolicyDirectCustomerFormFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton addDirectPolicyContinueButton,
      @NonNull ScrollView addPolicyDirectScrollView,
      @NonNull GFUIDatePickerWidget dateOfBirthInputField,
      @NonNull GFFormSingleInputField firstInitialInputField,
      @NonNull GFUITextView labelParagraph,
      @NonNull GFFormTwoRadioButtonField pendingPolicyRadioButtonField,
      @NonNull GFFormSingleInputField policyIdInputField,
      @NonNull GFFormSingleInputField postcodeInputField,
      @NonNull GFFormSingleInputField surnameInputField,
      @NonNull GFFormSingleInputField vehicleRegistrationInputField,
      @NonNull LinearLayout viewAddPolicyDirectCustomerForm,
      @NonNull LinearLayout viewDirectCustomerForm) {
    this.rootView = rootView;
    this.addDirectPolicyContinueButton = addDirectPolicyContinueButton;
    this.addPolicyDirectScrollView = addPolicyDirectScrollView;
    this.dateOfBirthInputField = dateOfBirthInputField;
    this.firstInitialInputField = firstInitialInputField;
    this.labelParagraph = labelParagraph;
    this.pendingPolicyRadioButtonField = pendingPolicyRadioButtonField;
    this.policyIdInputField = policyIdInputField;
    this.postcodeInputField = postcodeInputField;
    this.surnameInputField = surnameInputField;
    this.vehicleRegistrationInputField = vehicleRegistrationInputField;
    this.viewAddPolicyDirectCustomerForm = viewAddPolicyDirectCustomerForm;
    this.viewDirectCustomerForm = viewDirectCustomerForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPolicyDirectCustomerFormFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent and stays detached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPolicyDirectCustomerFormFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent without attaching it; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.add_policy_direct_customer_form_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child id is missing the root is already attached to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AddPolicyDirectCustomerFormFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The labeled block sends every failed lookup straight to the error path below while id still
    // holds the id that failed. Control can only leave the block normally through its final
    // return.
    missingId: {
      id = R.id.add_direct_policy_continue_button;
      GFUIButton addDirectPolicyContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (addDirectPolicyContinueButton == null) {
        break missingId;
      }

      id = R.id.add_policy_direct_scroll_view;
      ScrollView addPolicyDirectScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addPolicyDirectScrollView == null) {
        break missingId;
      }

      id = R.id.date_of_birth_input_field;
      GFUIDatePickerWidget dateOfBirthInputField = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInputField == null) {
        break missingId;
      }

      id = R.id.first_initial_input_field;
      GFFormSingleInputField firstInitialInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstInitialInputField == null) {
        break missingId;
      }

      id = R.id.label_paragraph;
      GFUITextView labelParagraph = ViewBindings.findChildViewById(rootView, id);
      if (labelParagraph == null) {
        break missingId;
      }

      id = R.id.pending_policy_radio_button_field;
      GFFormTwoRadioButtonField pendingPolicyRadioButtonField = ViewBindings.findChildViewById(rootView, id);
      if (pendingPolicyRadioButtonField == null) {
        break missingId;
      }

      id = R.id.policy_id_input_field;
      GFFormSingleInputField policyIdInputField = ViewBindings.findChildViewById(rootView, id);
      if (policyIdInputField == null) {
        break missingId;
      }

      id = R.id.postcode_input_field;
      GFFormSingleInputField postcodeInputField = ViewBindings.findChildViewById(rootView, id);
      if (postcodeInputField == null) {
        break missingId;
      }

      id = R.id.surname_input_field;
      GFFormSingleInputField surnameInputField = ViewBindings.findChildViewById(rootView, id);
      if (surnameInputField == null) {
        break missingId;
      }

      id = R.id.vehicle_registration_input_field;
      GFFormSingleInputField vehicleRegistrationInputField = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistrationInputField == null) {
        break missingId;
      }

      // This step does no lookup, because the root itself is this field. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout, and since it never breaks
      // out, the id left over from the previous lookup does not matter.
      LinearLayout viewAddPolicyDirectCustomerForm = (LinearLayout) rootView;

      id = R.id.view_direct_customer_form;
      LinearLayout viewDirectCustomerForm = ViewBindings.findChildViewById(rootView, id);
      if (viewDirectCustomerForm == null) {
        break missingId;
      }

      // The same rootView is cast again for the root field, so getRoot() and
      // viewAddPolicyDirectCustomerForm are the same view.
      return new AddPolicyDirectCustomerFormFragmentBinding((LinearLayout) rootView,
          addDirectPolicyContinueButton, addPolicyDirectScrollView, dateOfBirthInputField,
          firstInitialInputField, labelParagraph, pendingPolicyRadioButtonField, policyIdInputField,
          postcodeInputField, surnameInputField, vehicleRegistrationInputField,
          viewAddPolicyDirectCustomerForm, viewDirectCustomerForm);
    }
    // This is reached only through a break, and getResourceName expands the last id tried into its
    // full resource name. For example, a missing continue button gives a name ending in
    // id/add_direct_policy_continue_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, and no partly bound instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
