/*
 * Binds ui_dialog_spinner_dropdown_item, whose root is itself a GFUITextView, so the binding holds
 * no children: getRoot and tvDialogSpinnerLabelDropdown return the same view. Both inflate
 * overloads go through bind, which needs no id lookup and fails only on a null root or a root of
 * another class.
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

public final class UiDialogSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final GFUITextView rootView;

  @NonNull
  public final GFUITextView tvDialogSpinnerLabelDropdown;

  private UiDialogSpinnerDropdownItemBinding(@NonNull GFUITextView rootView,
      @NonNull GFUITextView tvDialogSpinnerLabelDropdown) {
    this.rootView = rootView;
    this.tvDialogSpinnerLabelDropdown = tvDialogSpinnerLabelDropdown;
  }

  @Override
  @NonNull
  public GFUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialogSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_dialog_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // The check is explicit despite @NonNull, since the annotation alone does not stop a null at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than GFUITextView throws ClassCastException here.
    GFUITextView tvDialogSpinnerLabelDropdown = (GFUITextView) rootView;

    return new UiDialogSpinnerDropdownItemBinding((GFUITextView) rootView,
        tvDialogSpinnerLabelDropdown);
  }
}
