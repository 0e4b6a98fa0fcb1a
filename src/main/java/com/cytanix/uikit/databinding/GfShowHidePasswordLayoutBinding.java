package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView;
import com.cytanix.uikit.showhidepassswordfield.GFUIPasswordEditTextField;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * The type Gf show hide password layout binding.
 */
public final class GfShowHidePasswordLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view. bind casts the given root to LinearLayout, so any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Et show hide password.
   */
  @NonNull
  public final GFUIPasswordEditTextField etShowHidePassword;

  /**
   * The Iv show hide icon.
   */
  @NonNull
  public final ImageView ivShowHideIcon;

  /**
   * The Show hide password constraint view.
   */
  @NonNull
  public final LinearLayout showHidePasswordConstraintView;

  /**
   * The Show hide password inline error view.
   */
  @NonNull
  public final GFFieldErrorInfoView showHidePasswordInlineErrorView;

  /**
   * The Tv show hide icon label.
   */
  @NonNull
  public final GFUITextView tvShowHideIconLabel;

  /**
   * The Tv show hide password label.
   */
  @NonNull
  public final GFUITextView tvShowHidePasswordLabel;

  /**
   * The Tv show hide password sub label.
   */
  @NonNull
  public final GFUITextView tvShowHidePasswordSubLabel;

  /**
   * The View show hide icon.
   */
  @NonNull
  public final LinearLayout viewShowHideIcon;

  /**
   * Only bind calls this, after all eight children have been found, so no field is ever null.
   */
  private GfShowHidePasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIPasswordEditTextField etShowHidePassword, @NonNull ImageView ivShowHideIcon,
      @NonNull LinearLayout showHidePasswordConstraintView,
      @NonNull GFFieldErrorInfoView showHidePasswordInlineErrorView,
      @NonNull GFUITextView tvShowHideIconLabel, @NonNull GFUITextView tvShowHidePasswordLabel,
      @NonNull GFUITextView tvShowHidePasswordSubLabel, @NonNull LinearLayout viewShowHideIcon) {
    this.rootView = rootView;
    this.etShowHidePassword = etShowHidePassword;
    this.ivShowHideIcon = ivShowHideIcon;
    this.showHidePasswordConstraintView = showHidePasswordConstraintView;
    this.showHidePasswordInlineErrorView = showHidePasswordInlineErrorView;
    this.tvShowHideIconLabel = tvShowHideIconLabel;
    this.tvShowHidePasswordLabel = tvShowHidePasswordLabel;
    this.tvShowHidePasswordSubLabel = tvShowHidePasswordSubLabel;
    this.viewShowHideIcon = viewShowHideIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gf show hide password layout binding.
   *
   * @param inflater the inflater
   * @return the gf show hide password layout binding
   */
  @NonNull
  public static GfShowHidePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_* attributes because there is nothing
    // to build layout params against.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gf show hide password layout binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent attachToParent
   * @return the gf show hide password layout binding
   */
  @NonNull
  public static GfShowHidePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent. The parent is still passed so the root's layout params fit it.
    View root = inflater.inflate(R.layout.gf_show_hide_password_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gf show hide password layout binding.
   *
   * @param rootView the root view
   * @return the gf show hide password layout binding
   */
  @NonNull
  public static GfShowHidePasswordLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one's id is reported.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // Lookups run in field-name order, and only the first missing view is reported.
    missingId: {
      id = R.id.et_show_hide_password;
      GFUIPasswordEditTextField etShowHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (etShowHidePassword == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_icon;
      ImageView ivShowHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHideIcon == null) {
        break missingId;
      }

      id = R.id.show_hide_password_constraint_view;
      // findChildViewById searches below the root, and its result is cast to LinearLayout on
      // assignment. A view with this id of another type throws a ClassCastException here rather
      // than the missing-view error.
      LinearLayout showHidePasswordConstraintView = ViewBindings.findChildViewById(rootView, id);
      if (showHidePasswordConstraintView == null) {
        break missingId;
      }

      id = R.id.show_hide_password_inline_error_view;
      GFFieldErrorInfoView showHidePasswordInlineErrorView = ViewBindings.findChildViewById(rootView, id);
      if (showHidePasswordInlineErrorView == null) {
        break missingId;
      }

      id = R.id.tv_show_hide_icon_label;
      GFUITextView tvShowHideIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHideIconLabel == null) {
        break missingId;
      }

      id = R.id.tv_show_hide_password_label;
      GFUITextView tvShowHidePasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHidePasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_show_hide_password_sub_label;
      GFUITextView tvShowHidePasswordSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHidePasswordSubLabel == null) {
        break missingId;
      }

      id = R.id.view_show_hide_icon;
      LinearLayout viewShowHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewShowHideIcon == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported even
      // when the root type is also wrong.
      return new GfShowHidePasswordLayoutBinding((LinearLayout) rootView, etShowHidePassword,
          ivShowHideIcon, showHidePasswordConstraintView, showHidePasswordInlineErrorView,
          tvShowHideIconLabel, tvShowHidePasswordLabel, tvShowHidePasswordSubLabel,
          viewShowHideIcon);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
