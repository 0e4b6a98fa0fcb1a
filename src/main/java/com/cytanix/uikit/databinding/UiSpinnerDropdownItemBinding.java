/*
 * Binds ui_spinner_dropdown_item, whose root view is a GFUITextView and also its only bound view,
 * exposed both through getRoot and as tvSpinnerLabelDropdown. bind checks the root for null, casts
 * it and wraps it, and each inflate overload ends in bind.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class UiSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final GFUITextView rootView;

  @NonNull
  public final GFUITextView tvSpinnerLabelDropdown;

  private UiSpinnerDropdownItemBinding(@NonNull GFUITextView rootView,
      @NonNull GFUITextView tvSpinnerLabelDropdown) {
    this.rootView = rootView;
    this.tvSpinnerLabelDropdown = tvSpinnerLabelDropdown;
  }

  @Override
  @NonNull
  public GFUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the caller to size and attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the label is the root; a root that is not a GFUITextView
    // throws ClassCastException.
    GFUITextView tvSpinnerLabelDropdown = (GFUITextView) rootView;

    return new UiSpinnerDropdownItemBinding((GFUITextView) rootView, tvSpinnerLabelDropdown);
  }
}
