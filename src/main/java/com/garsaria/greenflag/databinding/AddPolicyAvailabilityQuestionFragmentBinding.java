package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;

/**
 * Typed references for add_policy_availability_question_fragment: the question, its info icon, the
 * Yes/No radio group (button_yes, button_no) and Continue.
 */
public final class AddPolicyAvailabilityQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RadioGroup radioGroupYesNo;

  @NonNull
  public final TextView tvContentSecondPara;

  private AddPolicyAvailabilityQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivInfo, @NonNull RadioGroup radioGroupYesNo,
      @NonNull TextView tvContentSecondPara) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivInfo = ivInfo;
    this.radioGroupYesNo = radioGroupYesNo;
    this.tvContentSecondPara = tvContentSecondPara;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
    View root = inflater.inflate(R.layout.add_policy_availability_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPolicyAvailabilityQuestionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_content_second_para;
      TextView tvContentSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSecondPara == null) {
        break missingId;
      }

      return new AddPolicyAvailabilityQuestionFragmentBinding((LinearLayout) rootView, btnContinue,
          ivInfo, radioGroupYesNo, tvContentSecondPara);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
