/*
 * Binds a password form layout with an entry field, a re-entry field, an inline error view for
 * each, and four text views. Two of the text views are labels and two are criteria labels. inflate
 * creates the views from the layout resource and passes the root to bind. bind checks eight IDs
 * one after another and either builds the binding or throws a NullPointerException naming the
 * first missing ID. Every field is final and non-null once construction succeeds.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.edittext.GFEditTextField;
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView;
import com.cytanix.uikit.textview.GFTextView;

public final class GfFormDoubleInputPasswordFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFEditTextField etPasswordField;

  /**
   * The re-entry field is a separate view from etPasswordField; nothing in this binding links
   * their contents.
   */
  @NonNull
  public final GFEditTextField etRePasswordField;

  @NonNull
  public final GFFieldErrorInfoView passwordInlineErrorMessage;

  /**
   * Each password field has its own error view, so messages for the two fields can be shown
   * independently.
   */
  @NonNull
  public final GFFieldErrorInfoView rePasswordInlineErrorMessage;

  /**
   * The two criteria text views are bound separately, so each can be set or hidden on its own.
   */
  @NonNull
  public final GFTextView tvPasswordCriteriaLabelEnd;

  @NonNull
  public final GFTextView tvPasswordCriteriaLabelMiddle;

  @NonNull
  public final GFTextView tvPasswordLabel;

  @NonNull
  public final GFTextView tvRePasswordLabel;

  private GfFormDoubleInputPasswordFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFEditTextField etPasswordField, @NonNull GFEditTextField etRePasswordField,
      @NonNull GFFieldErrorInfoView passwordInlineErrorMessage,
      @NonNull GFFieldErrorInfoView rePasswordInlineErrorMessage,
      @NonNull GFTextView tvPasswordCriteriaLabelEnd,
      @NonNull GFTextView tvPasswordCriteriaLabelMiddle, @NonNull GFTextView tvPasswordLabel,
      @NonNull GFTextView tvRePasswordLabel) {
    this.rootView = rootView;
    this.etPasswordField = etPasswordField;
    this.etRePasswordField = etRePasswordField;
    this.passwordInlineErrorMessage = passwordInlineErrorMessage;
    this.rePasswordInlineErrorMessage = rePasswordInlineErrorMessage;
    this.tvPasswordCriteriaLabelEnd = tvPasswordCriteriaLabelEnd;
    this.tvPasswordCriteriaLabelMiddle = tvPasswordCriteriaLabelMiddle;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvRePasswordLabel = tvRePasswordLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfFormDoubleInputPasswordFieldLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfFormDoubleInputPasswordFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps parent-derived layout params while leaving
    // attachment to the check below.
    View root = inflater.inflate(R.layout.gf_form_double_input_password_field_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfFormDoubleInputPasswordFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first. A null result breaks out of this block, and the code
    // after it reports that ID.
    missingId: {
      id = R.id.et_password_field;
      // findChildViewById returns null both when no descendant has this ID and when the root is
      // not a ViewGroup. In both cases bind throws below.
      GFEditTextField etPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordField == null) {
        break missingId;
      }

      id = R.id.et_re_password_field;
      GFEditTextField etRePasswordField = ViewBindings.findChildViewById(rootView, id);
      if (etRePasswordField == null) {
        break missingId;
      }

      id = R.id.password_inline_error_message;
      GFFieldErrorInfoView passwordInlineErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordInlineErrorMessage == null) {
        break missingId;
      }

      id = R.id.re_password_inline_error_message;
      GFFieldErrorInfoView rePasswordInlineErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordInlineErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_password_criteria_label_end;
      GFTextView tvPasswordCriteriaLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordCriteriaLabelEnd == null) {
        break missingId;
      }

      // The criteria labels are checked end before middle, so if both are absent the message names
      // the end label.
      id = R.id.tv_password_criteria_label_middle;
      GFTextView tvPasswordCriteriaLabelMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordCriteriaLabelMiddle == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      GFTextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_re_password_label;
      GFTextView tvRePasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRePasswordLabel == null) {
        break missingId;
      }

      // All eight views have been found at this point, and only the cast of the root to
      // LinearLayout can still fail.
      return new GfFormDoubleInputPasswordFieldLayoutBinding((LinearLayout) rootView,
          etPasswordField, etRePasswordField, passwordInlineErrorMessage,
          rePasswordInlineErrorMessage, tvPasswordCriteriaLabelEnd, tvPasswordCriteriaLabelMiddle,
          tvPasswordLabel, tvRePasswordLabel);
    }
    // Resolving the name uses the root view's resources, so the message shows the entry name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
