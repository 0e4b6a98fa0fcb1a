/*
 * Binds the symptom-question layout: a ScrollView root with a continue button, an icon, a
 * GFUISpinner for the answer, an inner LinearLayout and two GFUITextViews. Both inflate overloads
 * inflate the layout and pass the result to bind. bind checks six children in a fixed order and
 * throws on the first one missing. The scroll view field is the root itself, so it needs no lookup
 * and can never be the reported missing view.
 */
package com.cytanix.smartsymptoms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.smartsymptoms.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uispinner.GFUISpinner;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class SmartSymptomFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFUIButton continueButton;

  @NonNull
  public final ImageView ivSmartSymptomIcon;

  @NonNull
  public final GFUISpinner selectSmartSymptomsAnswerSpinner;

  /**
   * Same object as rootView. bind casts the root instead of looking up a child with this name.
   */
  @NonNull
  public final ScrollView smartSymptomScrollview;

  @NonNull
  public final LinearLayout smartSymptomView;

  @NonNull
  public final GFUITextView tvSmartSymptomsQuestion;

  @NonNull
  public final GFUITextView tvSmartSymptomsQuestionDescription;

  private SmartSymptomFragmentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton continueButton, @NonNull ImageView ivSmartSymptomIcon,
      @NonNull GFUISpinner selectSmartSymptomsAnswerSpinner,
      @NonNull ScrollView smartSymptomScrollview, @NonNull LinearLayout smartSymptomView,
      @NonNull GFUITextView tvSmartSymptomsQuestion,
      @NonNull GFUITextView tvSmartSymptomsQuestionDescription) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.ivSmartSymptomIcon = ivSmartSymptomIcon;
    this.selectSmartSymptomsAnswerSpinner = selectSmartSymptomsAnswerSpinner;
    this.smartSymptomScrollview = smartSymptomScrollview;
    this.smartSymptomView = smartSymptomView;
    this.tvSmartSymptomsQuestion = tvSmartSymptomsQuestion;
    this.tvSmartSymptomsQuestionDescription = tvSmartSymptomsQuestionDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartSymptomFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartSymptomFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root its layout params, and false leaves attaching to
    // the addView below.
    View root = inflater.inflate(R.layout.smart_symptom_fragment_layout, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartSymptomFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being searched for, so breaking out of this block carries the
    // missing child's ID to the exception.
    missingId: {
      id = R.id.continue_button;
      GFUIButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.iv_smart_symptom_icon;
      ImageView ivSmartSymptomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartSymptomIcon == null) {
        break missingId;
      }

      id = R.id.select_smart_symptoms_answer_spinner;
      GFUISpinner selectSmartSymptomsAnswerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectSmartSymptomsAnswerSpinner == null) {
        break missingId;
      }

      // Leaves id unchanged, so if the next lookup fails, id has already been reset to
      // smart_symptom_view before the break.
      ScrollView smartSymptomScrollview = (ScrollView) rootView;

      id = R.id.smart_symptom_view;
      LinearLayout smartSymptomView = ViewBindings.findChildViewById(rootView, id);
      if (smartSymptomView == null) {
        break missingId;
      }

      id = R.id.tv_smart_symptoms_question;
      GFUITextView tvSmartSymptomsQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartSymptomsQuestion == null) {
        break missingId;
      }

      id = R.id.tv_smart_symptoms_question_description;
      GFUITextView tvSmartSymptomsQuestionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartSymptomsQuestionDescription == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as smartSymptomScrollview, so both refer
      // to one view.
      return new SmartSymptomFragmentLayoutBinding((ScrollView) rootView, continueButton,
          ivSmartSymptomIcon, selectSmartSymptomsAnswerSpinner, smartSymptomScrollview,
          smartSymptomView, tvSmartSymptomsQuestion, tvSmartSymptomsQuestionDescription);
    }
    // getResourceName yields the full package:id/entry name. For example, a missing
    // continue_button produces a message ending in id/continue_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
