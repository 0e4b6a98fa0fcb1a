/*
 * Binds the extra-information form layout, whose root is a ScrollView. Six children are looked up
 * beneath it: a continue button, an edit field, an icon, an inner LinearLayout and two text views.
 * The inflate overloads inflate the layout and hand the result to bind. bind checks each child in
 * field order and stops at the first one missing, reporting its resource name in a
 * NullPointerException. On success the root is passed twice, once as the private root and once as
 * the public scroll view field.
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
import com.cytanix.uikit.edittext.GFEditTextField;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class SmartSymptomExtraInformationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFUIButton continueButton;

  @NonNull
  public final GFEditTextField etRescueMeExtraInfoText;

  @NonNull
  public final ImageView ivSmartSymptomExtraInformationIcon;

  /**
   * Same object as rootView and getRoot(). bind takes it from the root by cast rather than
   * searching for it.
   */
  @NonNull
  public final ScrollView smartSymptomExtraInformationScrollview;

  @NonNull
  public final LinearLayout smartSymptomExtraInformationView;

  @NonNull
  public final GFUITextView tvCharacterRemaining;

  @NonNull
  public final GFUITextView tvSmartSymptomsExtraInformationQuestion;

  private SmartSymptomExtraInformationFragmentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton continueButton, @NonNull GFEditTextField etRescueMeExtraInfoText,
      @NonNull ImageView ivSmartSymptomExtraInformationIcon,
      @NonNull ScrollView smartSymptomExtraInformationScrollview,
      @NonNull LinearLayout smartSymptomExtraInformationView,
      @NonNull GFUITextView tvCharacterRemaining,
      @NonNull GFUITextView tvSmartSymptomsExtraInformationQuestion) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.etRescueMeExtraInfoText = etRescueMeExtraInfoText;
    this.ivSmartSymptomExtraInformationIcon = ivSmartSymptomExtraInformationIcon;
    this.smartSymptomExtraInformationScrollview = smartSymptomExtraInformationScrollview;
    this.smartSymptomExtraInformationView = smartSymptomExtraInformationView;
    this.tvCharacterRemaining = tvCharacterRemaining;
    this.tvSmartSymptomsExtraInformationQuestion = tvSmartSymptomsExtraInformationQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartSymptomExtraInformationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartSymptomExtraInformationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_symptom_extra_information_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartSymptomExtraInformationFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the failure path always reports the last ID tried.
    missingId: {
      id = R.id.continue_button;
      GFUIButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.et_rescue_me_extra_info_text;
      GFEditTextField etRescueMeExtraInfoText = ViewBindings.findChildViewById(rootView, id);
      if (etRescueMeExtraInfoText == null) {
        break missingId;
      }

      id = R.id.iv_smart_symptom_extra_information_icon;
      ImageView ivSmartSymptomExtraInformationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartSymptomExtraInformationIcon == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps its previous value and this step can never raise the
      // missing-view exception. The cast throws ClassCastException if the root is not a
      // ScrollView.
      ScrollView smartSymptomExtraInformationScrollview = (ScrollView) rootView;

      id = R.id.smart_symptom_extra_information_view;
      LinearLayout smartSymptomExtraInformationView = ViewBindings.findChildViewById(rootView, id);
      if (smartSymptomExtraInformationView == null) {
        break missingId;
      }

      id = R.id.tv_character_remaining;
      GFUITextView tvCharacterRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterRemaining == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both tv_character_remaining and this view are missing,
      // the message names tv_character_remaining, the first one reached.
      id = R.id.tv_smart_symptoms_extra_information_question;
      GFUITextView tvSmartSymptomsExtraInformationQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartSymptomsExtraInformationQuestion == null) {
        break missingId;
      }

      return new SmartSymptomExtraInformationFragmentLayoutBinding((ScrollView) rootView,
          continueButton, etRescueMeExtraInfoText, ivSmartSymptomExtraInformationIcon,
          smartSymptomExtraInformationScrollview, smartSymptomExtraInformationView,
          tvCharacterRemaining, tvSmartSymptomsExtraInformationQuestion);
    }
    // Reached only by a break, after id was set to a child that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
