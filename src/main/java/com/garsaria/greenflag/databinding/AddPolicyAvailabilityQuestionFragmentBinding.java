/*
 * Binds add_policy_availability_question_fragment to typed fields. inflate inflates the layout and
 * passes its root to bind, which finds the five child views by id in a fixed order and builds the
 * binding only when every one of them is present. A missing view stops the search at once and
 * raises a NullPointerException that names its resource. The private constructor sets each final
 * field once; no field changes afterwards.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * Typed view references for add_policy_availability_question_fragment. rootView and
 * viewAddPolicyAvailabilityQuestion refer to the same ScrollView.
 */
public final class AddPolicyAvailabilityQuestionFragmentBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ScrollView, so the layout's root must be one or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFUIButton btnContinue;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RadioGroup radioGroupYesNo;

  @NonNull
  public final GFUITextView tvContentFirstPara;

  @NonNull
  public final GFUITextView tvContentSecondPara;

  @NonNull
  public final ScrollView viewAddPolicyAvailabilityQuestion;

  private AddPolicyAvailabilityQuestionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton btnContinue, @NonNull ImageView ivInfo,
      @NonNull RadioGroup radioGroupYesNo, @NonNull GFUITextView tvContentFirstPara,
      @NonNull GFUITextView tvContentSecondPara,
      @NonNull ScrollView viewAddPolicyAvailabilityQuestion) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivInfo = ivInfo;
    this.radioGroupYesNo = radioGroupYesNo;
    this.tvContentFirstPara = tvContentFirstPara;
    this.tvContentSecondPara = tvContentSecondPara;
    this.viewAddPolicyAvailabilityQuestion = viewAddPolicyAvailabilityQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPolicyAvailabilityQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPolicyAvailabilityQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it still gets the parent's layout params; when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.add_policy_availability_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPolicyAvailabilityQuestionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: btn_continue, iv_info, radio_group_yes_no, tv_content_first_para,
    // tv_content_second_para. The first null found breaks out of this block with id left at that
    // lookup.
    missingId: {
      id = R.id.btn_continue;
      GFUIButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.radio_group_yes_no;
      RadioGroup radioGroupYesNo = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupYesNo == null) {
        break missingId;
      }

      id = R.id.tv_content_first_para;
      GFUITextView tvContentFirstPara = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFirstPara == null) {
        break missingId;
      }

      id = R.id.tv_content_second_para;
      GFUITextView tvContentSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSecondPara == null) {
        break missingId;
      }

      // This field is the root itself, so it needs no lookup and no null check.
      ScrollView viewAddPolicyAvailabilityQuestion = (ScrollView) rootView;

      return new AddPolicyAvailabilityQuestionFragmentBinding((ScrollView) rootView, btnContinue,
          ivInfo, radioGroupYesNo, tvContentFirstPara, tvContentSecondPara,
          viewAddPolicyAvailabilityQuestion);
    }
    // Example: with radio_group_yes_no absent, id still holds R.id.radio_group_yes_no, and the
    // exception message names that resource rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
