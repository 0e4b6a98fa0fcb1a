package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.edittext.GFEditTextField;
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * The type Gf form single input field layout binding.
 */
public final class GfFormSingleInputFieldLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view. bind casts whatever root it is given to LinearLayout, so
   * a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Gf field error info view.
   */
  @NonNull
  public final GFFieldErrorInfoView gfFieldErrorInfoView;

  /**
   * The Gf full size edit text field.
   */
  @NonNull
  public final GFEditTextField gfFullSizeEditTextField;

  /**
   * The Gf half size edit text field.
   */
  @NonNull
  public final GFEditTextField gfHalfSizeEditTextField;

  /**
   * The Gf label tv.
   */
  @NonNull
  public final GFUITextView gfLabelTv;

  /**
   * The Gf quarter size edit text field.
   */
  @NonNull
  public final GFEditTextField gfQuarterSizeEditTextField;

  /**
   * The Gf sub label icon.
   */
  @NonNull
  public final ImageView gfSubLabelIcon;

  /**
   * The Gf sub label tv.
   */
  @NonNull
  public final GFUITextView gfSubLabelTv;

  /**
   * The View sub label.
   */
  @NonNull
  public final RelativeLayout viewSubLabel;

  /**
   * Only bind calls this, and only after every child lookup has succeeded, so none of the fields
   * is ever null.
   */
  private GfFormSingleInputFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFFieldErrorInfoView gfFieldErrorInfoView,
      @NonNull GFEditTextField gfFullSizeEditTextField,
      @NonNull GFEditTextField gfHalfSizeEditTextField, @NonNull GFUITextView gfLabelTv,
      @NonNull GFEditTextField gfQuarterSizeEditTextField, @NonNull ImageView gfSubLabelIcon,
      @NonNull GFUITextView gfSubLabelTv, @NonNull RelativeLayout viewSubLabel) {
    this.rootView = rootView;
    this.gfFieldErrorInfoView = gfFieldErrorInfoView;
    this.gfFullSizeEditTextField = gfFullSizeEditTextField;
    this.gfHalfSizeEditTextField = gfHalfSizeEditTextField;
    this.gfLabelTv = gfLabelTv;
    this.gfQuarterSizeEditTextField = gfQuarterSizeEditTextField;
    this.gfSubLabelIcon = gfSubLabelIcon;
    this.gfSubLabelTv = gfSubLabelTv;
    this.viewSubLabel = viewSubLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gf form single input field layout binding.
   *
   * @param inflater the inflater
   * @return the gf form single input field layout binding
   */
  @NonNull
  public static GfFormSingleInputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params against, so the root's
    // layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gf form single input field layout binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent attachToParent
   * @return the gf form single input field layout binding
   */
  @NonNull
  public static GfFormSingleInputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent. The parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.gf_form_single_input_field_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gf form single input field layout binding.
   *
   * @param rootView the root view
   * @return the gf form single input field layout binding
   */
  @NonNull
  public static GfFormSingleInputFieldLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one's id is reported.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // Lookups run in field-name order, and the first missing view stops the rest. Reordering them
    // only changes which id is reported when several are missing.
    missingId: {
      id = R.id.gf_field_error_info_view;
      // findChildViewById searches the root's descendants, not the root itself. The generic result
      // is cast on assignment, so a view with this id but of another type throws a
      // ClassCastException here.
      GFFieldErrorInfoView gfFieldErrorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (gfFieldErrorInfoView == null) {
        break missingId;
      }

      id = R.id.gf_full_size_edit_text_field;
      GFEditTextField gfFullSizeEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (gfFullSizeEditTextField == null) {
        break missingId;
      }

      id = R.id.gf_half_size_edit_text_field;
      GFEditTextField gfHalfSizeEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (gfHalfSizeEditTextField == null) {
        break missingId;
      }

      id = R.id.gf_label_tv;
      GFUITextView gfLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (gfLabelTv == null) {
        break missingId;
      }

      id = R.id.gf_quarter_size_edit_text_field;
      GFEditTextField gfQuarterSizeEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (gfQuarterSizeEditTextField == null) {
        break missingId;
      }

      id = R.id.gf_sub_label_icon;
      ImageView gfSubLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (gfSubLabelIcon == null) {
        break missingId;
      }

      id = R.id.gf_sub_label_tv;
      GFUITextView gfSubLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (gfSubLabelTv == null) {
        break missingId;
      }

      id = R.id.view_sub_label;
      RelativeLayout viewSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewSubLabel == null) {
        break missingId;
      }

      return new GfFormSingleInputFieldLayoutBinding((LinearLayout) rootView, gfFieldErrorInfoView,
          gfFullSizeEditTextField, gfHalfSizeEditTextField, gfLabelTv, gfQuarterSizeEditTextField,
          gfSubLabelIcon, gfSubLabelTv, viewSubLabel);
    }
    // getResourceName gives the package:type/name form of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
