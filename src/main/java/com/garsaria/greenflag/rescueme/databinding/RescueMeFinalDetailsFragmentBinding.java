/*
 * Binds the final details form, a ScrollView root holding name and phone input fields, a cancel
 * row, a rescue button, an info text and an included policy selector, to typed fields. inflate
 * creates the tree and passes it to bind, which finds each child by id in a fixed order and throws
 * for the first one missing. The included selector is found as a plain View and then handed to
 * SelectPolicyViewHolderBinding.bind, so this binding holds a nested binding rather than a view.
 * The root is stored both as rootView and as viewFinalDetails, which are the same object.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RescueMeFinalDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFFormSingleInputField firstNameInputField;

  @NonNull
  public final LinearLayout multiplePolicyView;

  @NonNull
  public final GFFormSingleInputField phoneNumberInputField;

  @NonNull
  public final LinearLayout rescueDtlsCancelBtnId;

  @NonNull
  public final GFUIButton rescueDtlsRescueButton;

  @NonNull
  public final SelectPolicyViewHolderBinding selectPolicyViewHolder;

  @NonNull
  public final GFFormSingleInputField surnameInputField;

  @NonNull
  public final GFUITextView tvRescueDtlsImportantInfo;

  @NonNull
  public final ScrollView viewFinalDetails;

  @NonNull
  public final LinearLayout viewFinalDetailsForm;

  private RescueMeFinalDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull GFFormSingleInputField firstNameInputField,
      @NonNull LinearLayout multiplePolicyView,
      @NonNull GFFormSingleInputField phoneNumberInputField,
      @NonNull LinearLayout rescueDtlsCancelBtnId, @NonNull GFUIButton rescueDtlsRescueButton,
      @NonNull SelectPolicyViewHolderBinding selectPolicyViewHolder,
      @NonNull GFFormSingleInputField surnameInputField,
      @NonNull GFUITextView tvRescueDtlsImportantInfo, @NonNull ScrollView viewFinalDetails,
      @NonNull LinearLayout viewFinalDetailsForm) {
    this.rootView = rootView;
    this.firstNameInputField = firstNameInputField;
    this.multiplePolicyView = multiplePolicyView;
    this.phoneNumberInputField = phoneNumberInputField;
    this.rescueDtlsCancelBtnId = rescueDtlsCancelBtnId;
    this.rescueDtlsRescueButton = rescueDtlsRescueButton;
    this.selectPolicyViewHolder = selectPolicyViewHolder;
    this.surnameInputField = surnameInputField;
    this.tvRescueDtlsImportantInfo = tvRescueDtlsImportantInfo;
    this.viewFinalDetails = viewFinalDetails;
    this.viewFinalDetailsForm = viewFinalDetailsForm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueMeFinalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueMeFinalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; when attachToParent is
    // true the root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.rescue_me_final_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueMeFinalDetailsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order first_name_input_field, multiple_policy_view,
    // phone_number_input_field, rescue_dtls_cancel_btn_id, rescue_dtls_rescue_button,
    // select_policy_view_holder, surname_input_field, tv_rescue_dtls_important_info,
    // view_final_details_form; any break reports only the one that failed.
    missingId: {
      id = R.id.first_name_input_field;
      GFFormSingleInputField firstNameInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputField == null) {
        break missingId;
      }

      id = R.id.multiple_policy_view;
      LinearLayout multiplePolicyView = ViewBindings.findChildViewById(rootView, id);
      if (multiplePolicyView == null) {
        break missingId;
      }

      id = R.id.phone_number_input_field;
      GFFormSingleInputField phoneNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputField == null) {
        break missingId;
      }

      id = R.id.rescue_dtls_cancel_btn_id;
      LinearLayout rescueDtlsCancelBtnId = ViewBindings.findChildViewById(rootView, id);
      if (rescueDtlsCancelBtnId == null) {
        break missingId;
      }

      id = R.id.rescue_dtls_rescue_button;
      GFUIButton rescueDtlsRescueButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueDtlsRescueButton == null) {
        break missingId;
      }

      id = R.id.select_policy_view_holder;
      // Kept as a plain View because it is only a container for the nested binding built below.
      View selectPolicyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (selectPolicyViewHolder == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws propagates out of
      // this method before surname_input_field and the later ids are checked, and this method's
      // own error message is then not used.
      SelectPolicyViewHolderBinding bindingSelectPolicyViewHolder = SelectPolicyViewHolderBinding.bind(selectPolicyViewHolder);

      id = R.id.surname_input_field;
      GFFormSingleInputField surnameInputField = ViewBindings.findChildViewById(rootView, id);
      if (surnameInputField == null) {
        break missingId;
      }

      id = R.id.tv_rescue_dtls_important_info;
      GFUITextView tvRescueDtlsImportantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRescueDtlsImportantInfo == null) {
        break missingId;
      }

      // The cast happens after eight lookups and before the last one, so a missing
      // view_final_details_form is reported only once the root has passed as a ScrollView.
      ScrollView viewFinalDetails = (ScrollView) rootView;

      id = R.id.view_final_details_form;
      LinearLayout viewFinalDetailsForm = ViewBindings.findChildViewById(rootView, id);
      if (viewFinalDetailsForm == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as viewFinalDetails, and the nested
      // binding takes the place of the raw included view.
      return new RescueMeFinalDetailsFragmentBinding((ScrollView) rootView, firstNameInputField,
          multiplePolicyView, phoneNumberInputField, rescueDtlsCancelBtnId, rescueDtlsRescueButton,
          bindingSelectPolicyViewHolder, surnameInputField, tvRescueDtlsImportantInfo,
          viewFinalDetails, viewFinalDetailsForm);
    }
    // For example, if surname_input_field is absent, id still holds that value when the block
    // breaks and the message ends with its package:id/surname_input_field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
