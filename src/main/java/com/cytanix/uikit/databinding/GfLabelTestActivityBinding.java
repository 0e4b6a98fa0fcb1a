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
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * The type Gf label test activity binding.
 */
public final class GfLabelTestActivityBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view. bind casts the given root to LinearLayout, so any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Label paragraph.
   */
  @NonNull
  public final GFUITextView labelParagraph;

  /**
   * The Label sub title.
   */
  @NonNull
  public final GFUITextView labelSubTitle;

  /**
   * The Label title white bold.
   */
  @NonNull
  public final GFUITextView labelTitleWhiteBold;

  /**
   * The Label title white bold with mandatory indicator.
   */
  @NonNull
  public final GFUITextView labelTitleWhiteBoldWithMandatoryIndicator;

  /**
   * The Label title white medium.
   */
  @NonNull
  public final GFUITextView labelTitleWhiteMedium;

  /**
   * The Popup heading.
   */
  @NonNull
  public final GFUITextView popupHeading;

  /**
   * The Toolbar heading.
   */
  @NonNull
  public final GFUITextView toolbarHeading;

  /**
   * Only bind calls this, after all seven labels have been found, so no field is null.
   */
  private GfLabelTestActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView labelParagraph, @NonNull GFUITextView labelSubTitle,
      @NonNull GFUITextView labelTitleWhiteBold,
      @NonNull GFUITextView labelTitleWhiteBoldWithMandatoryIndicator,
      @NonNull GFUITextView labelTitleWhiteMedium, @NonNull GFUITextView popupHeading,
      @NonNull GFUITextView toolbarHeading) {
    this.rootView = rootView;
    this.labelParagraph = labelParagraph;
    this.labelSubTitle = labelSubTitle;
    this.labelTitleWhiteBold = labelTitleWhiteBold;
    this.labelTitleWhiteBoldWithMandatoryIndicator = labelTitleWhiteBoldWithMandatoryIndicator;
    this.labelTitleWhiteMedium = labelTitleWhiteMedium;
    this.popupHeading = popupHeading;
    this.toolbarHeading = toolbarHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gf label test activity binding.
   *
   * @param inflater the inflater
   * @return the gf label test activity binding
   */
  @NonNull
  public static GfLabelTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gf label test activity binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent attachToParent
   * @return the gf label test activity binding
   */
  @NonNull
  public static GfLabelTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.gf_label_test_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gf label test activity binding.
   *
   * @param rootView the root view
   * @return the gf label test activity binding
   */
  @NonNull
  public static GfLabelTestActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one's id is reported.
    int id;
    // id always holds the last id tried, so after a break it names the label that was not found.
    // The seven lookups run in field-name order. If several labels are missing, only the first in
    // that order is reported.
    missingId: {
      id = R.id.label_paragraph;
      GFUITextView labelParagraph = ViewBindings.findChildViewById(rootView, id);
      if (labelParagraph == null) {
        break missingId;
      }

      id = R.id.label_sub_title;
      GFUITextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title_white_bold;
      GFUITextView labelTitleWhiteBold = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleWhiteBold == null) {
        break missingId;
      }

      id = R.id.label_title_white_bold_with_mandatory_indicator;
      // The result is cast to GFUITextView on assignment, so a view with this id of another type
      // throws a ClassCastException here.
      GFUITextView labelTitleWhiteBoldWithMandatoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleWhiteBoldWithMandatoryIndicator == null) {
        break missingId;
      }

      id = R.id.label_title_white_medium;
      GFUITextView labelTitleWhiteMedium = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleWhiteMedium == null) {
        break missingId;
      }

      id = R.id.popup_heading;
      GFUITextView popupHeading = ViewBindings.findChildViewById(rootView, id);
      if (popupHeading == null) {
        break missingId;
      }

      id = R.id.toolbar_heading;
      GFUITextView toolbarHeading = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeading == null) {
        break missingId;
      }

      return new GfLabelTestActivityBinding((LinearLayout) rootView, labelParagraph, labelSubTitle,
          labelTitleWhiteBold, labelTitleWhiteBoldWithMandatoryIndicator, labelTitleWhiteMedium,
          popupHeading, toolbarHeading);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
