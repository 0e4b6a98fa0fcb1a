/*
 * Binds a layout holding two label and edit-field pairs, three LinearLayout containers and one
 * error view shared by both fields. inflate builds the view tree and hands it to bind, which
 * resolves eight children by ID in a fixed order. It stops at the first absent ID and turns it
 * into a readable name in a NullPointerException. The root must be a LinearLayout, and the public
 * fields stay fixed for the binding's lifetime.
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

public final class GfFormDoubleInputFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A single error view serves both edit fields, so callers decide which field's message it shows.
   */
  @NonNull
  public final GFFieldErrorInfoView gfDoubleFieldErrorInfoView;

  @NonNull
  public final GFEditTextField gfFirstEditTextField;

  @NonNull
  public final GFTextView gfFirstLabelTv;

  @NonNull
  public final GFEditTextField gfSecondEditTextField;

  @NonNull
  public final GFTextView gfSecondLabelTv;

  /**
   * These containers are separate views found by ID, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout viewFirstField;

  @NonNull
  public final LinearLayout viewSecondField;

  @NonNull
  public final LinearLayout viewTwoInputFields;

  private GfFormDoubleInputFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFFieldErrorInfoView gfDoubleFieldErrorInfoView,
      @NonNull GFEditTextField gfFirstEditTextField, @NonNull GFTextView gfFirstLabelTv,
      @NonNull GFEditTextField gfSecondEditTextField, @NonNull GFTextView gfSecondLabelTv,
      @NonNull LinearLayout viewFirstField, @NonNull LinearLayout viewSecondField,
      @NonNull LinearLayout viewTwoInputFields) {
    this.rootView = rootView;
    this.gfDoubleFieldErrorInfoView = gfDoubleFieldErrorInfoView;
    this.gfFirstEditTextField = gfFirstEditTextField;
    this.gfFirstLabelTv = gfFirstLabelTv;
    this.gfSecondEditTextField = gfSecondEditTextField;
    this.gfSecondLabelTv = gfSecondLabelTv;
    this.viewFirstField = viewFirstField;
    this.viewSecondField = viewSecondField;
    this.viewTwoInputFields = viewTwoInputFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfFormDoubleInputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfFormDoubleInputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, which lets the parent supply layout
    // params without the inflater adding the view.
    View root = inflater.inflate(R.layout.gf_form_double_input_field_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfFormDoubleInputFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null leaves this labeled block early. Control then skips the
    // constructor call and reaches the throw with id naming the view that failed.
    missingId: {
      id = R.id.gf_double_field_error_info_view;
      // The lookup is generic, so the declared type drives the cast. A mismatched view class at
      // this ID fails with ClassCastException, not with the missing-view error.
      GFFieldErrorInfoView gfDoubleFieldErrorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (gfDoubleFieldErrorInfoView == null) {
        break missingId;
      }

      id = R.id.gf_first_edit_text_field;
      GFEditTextField gfFirstEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (gfFirstEditTextField == null) {
        break missingId;
      }

      id = R.id.gf_first_label_tv;
      GFTextView gfFirstLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (gfFirstLabelTv == null) {
        break missingId;
      }

      id = R.id.gf_second_edit_text_field;
      GFEditTextField gfSecondEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (gfSecondEditTextField == null) {
        break missingId;
      }

      id = R.id.gf_second_label_tv;
      GFTextView gfSecondLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (gfSecondLabelTv == null) {
        break missingId;
      }

      id = R.id.view_first_field;
      LinearLayout viewFirstField = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstField == null) {
        break missingId;
      }

      id = R.id.view_second_field;
      LinearLayout viewSecondField = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondField == null) {
        break missingId;
      }

      id = R.id.view_two_input_fields;
      // Even the outer container is looked up by ID, so it must be a descendant of the root and
      // cannot be the root itself.
      LinearLayout viewTwoInputFields = ViewBindings.findChildViewById(rootView, id);
      if (viewTwoInputFields == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a missing ID is reported
      // before a wrong root type.
      return new GfFormDoubleInputFieldLayoutBinding((LinearLayout) rootView,
          gfDoubleFieldErrorInfoView, gfFirstEditTextField, gfFirstLabelTv, gfSecondEditTextField,
          gfSecondLabelTv, viewFirstField, viewSecondField, viewTwoInputFields);
    }
    // When the block is left, id holds the last value assigned, which is always the ID whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
