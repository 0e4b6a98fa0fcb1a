/*
 * Gives typed access to the gf_ui_date_picker_widget tree: a LinearLayout root containing a
 * ConstraintLayout, day, month and year GFUIDateEditTextField inputs, two slash separator texts, a
 * label and sub-label, an error icon and a GFFieldErrorInfoView. Inflation creates the tree and
 * hands it to bind. bind resolves the children by ID in a fixed order, stops at the first one
 * missing, and only then builds the binding through the private constructor. The root is stored
 * twice, as rootView and as gfUiDatePickerWidgetView.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.datepicker.inputfieldwidget.GFUIDateEditTextField;
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class GfUiDatePickerWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFFieldErrorInfoView datePickerErrorView;

  @NonNull
  public final GFUIDateEditTextField etDay;

  @NonNull
  public final GFUIDateEditTextField etMonth;

  @NonNull
  public final GFUIDateEditTextField etYear;

  @NonNull
  public final ConstraintLayout gfUiDatePickerWidgetConstraintView;

  /**
   * Never searched for by ID; bind fills it with the cast root, so it can never be the view named
   * in the missing-view error.
   */
  @NonNull
  public final LinearLayout gfUiDatePickerWidgetView;

  @NonNull
  public final ImageView ivFieldError;

  @NonNull
  public final GFUITextView tvGfDatePickerLabel;

  @NonNull
  public final GFUITextView tvGfDatePickerSubLabel;

  @NonNull
  public final GFUITextView tvSlashLabelOne;

  @NonNull
  public final GFUITextView tvSlashLabelTwo;

  private GfUiDatePickerWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull GFFieldErrorInfoView datePickerErrorView, @NonNull GFUIDateEditTextField etDay,
      @NonNull GFUIDateEditTextField etMonth, @NonNull GFUIDateEditTextField etYear,
      @NonNull ConstraintLayout gfUiDatePickerWidgetConstraintView,
      @NonNull LinearLayout gfUiDatePickerWidgetView, @NonNull ImageView ivFieldError,
      @NonNull GFUITextView tvGfDatePickerLabel, @NonNull GFUITextView tvGfDatePickerSubLabel,
      @NonNull GFUITextView tvSlashLabelOne, @NonNull GFUITextView tvSlashLabelTwo) {
    this.rootView = rootView;
    this.datePickerErrorView = datePickerErrorView;
    this.etDay = etDay;
    this.etMonth = etMonth;
    this.etYear = etYear;
    this.gfUiDatePickerWidgetConstraintView = gfUiDatePickerWidgetConstraintView;
    this.gfUiDatePickerWidgetView = gfUiDatePickerWidgetView;
    this.ivFieldError = ivFieldError;
    this.tvGfDatePickerLabel = tvGfDatePickerLabel;
    this.tvGfDatePickerSubLabel = tvGfDatePickerSubLabel;
    this.tvSlashLabelOne = tvSlashLabelOne;
    this.tvSlashLabelTwo = tvSlashLabelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfUiDatePickerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfUiDatePickerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching is done separately, so inflate
    // returns this layout's root. attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.gf_ui_date_picker_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfUiDatePickerWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id names
    // that view. For example, if et_month is missing, et_day has already been found, id holds
    // R.id.et_month, and et_year and every later view are not searched.
    missingId: {
      id = R.id.date_picker_error_view;
      GFFieldErrorInfoView datePickerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerErrorView == null) {
        break missingId;
      }

      id = R.id.et_day;
      GFUIDateEditTextField etDay = ViewBindings.findChildViewById(rootView, id);
      if (etDay == null) {
        break missingId;
      }

      id = R.id.et_month;
      GFUIDateEditTextField etMonth = ViewBindings.findChildViewById(rootView, id);
      if (etMonth == null) {
        break missingId;
      }

      id = R.id.et_year;
      GFUIDateEditTextField etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.gf_ui_date_picker_widget_constraint_view;
      ConstraintLayout gfUiDatePickerWidgetConstraintView = ViewBindings.findChildViewById(rootView, id);
      if (gfUiDatePickerWidgetConstraintView == null) {
        break missingId;
      }

      // The root fills this field without a lookup and without updating id. If the root is not a
      // LinearLayout, this cast throws ClassCastException rather than producing the missing-view
      // error, and it happens only after the first five children were found.
      LinearLayout gfUiDatePickerWidgetView = (LinearLayout) rootView;

      id = R.id.iv_field_error;
      ImageView ivFieldError = ViewBindings.findChildViewById(rootView, id);
      if (ivFieldError == null) {
        break missingId;
      }

      id = R.id.tv_gf_date_picker_label;
      GFUITextView tvGfDatePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGfDatePickerLabel == null) {
        break missingId;
      }

      id = R.id.tv_gf_date_picker_sub_label;
      GFUITextView tvGfDatePickerSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGfDatePickerSubLabel == null) {
        break missingId;
      }

      id = R.id.tv_slash_label_one;
      GFUITextView tvSlashLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSlashLabelOne == null) {
        break missingId;
      }

      id = R.id.tv_slash_label_two;
      GFUITextView tvSlashLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSlashLabelTwo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again; the same cast already succeeded above, so it
      // cannot fail here.
      return new GfUiDatePickerWidgetBinding((LinearLayout) rootView, datePickerErrorView, etDay,
          etMonth, etYear, gfUiDatePickerWidgetConstraintView, gfUiDatePickerWidgetView,
          ivFieldError, tvGfDatePickerLabel, tvGfDatePickerSubLabel, tvSlashLabelOne,
          tvSlashLabelTwo);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
