/*
 * Binds ui_smartsymptom_spinner_label, a layout consisting of a single GFUITextView root;
 * tvSmartsymptomSpinnerLabel and getRoot both return that one view. Both inflate paths hand the
 * root to bind, which checks it for null, casts it and builds the binding without searching for
 * children.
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

public final class UiSmartsymptomSpinnerLabelBinding implements ViewBinding {
  @NonNull
  private final GFUITextView rootView;

  @NonNull
  public final GFUITextView tvSmartsymptomSpinnerLabel;

  private UiSmartsymptomSpinnerLabelBinding(@NonNull GFUITextView rootView,
      @NonNull GFUITextView tvSmartsymptomSpinnerLabel) {
    this.rootView = rootView;
    this.tvSmartsymptomSpinnerLabel = tvSmartsymptomSpinnerLabel;
  }

  @Override
  @NonNull
  public GFUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSmartsymptomSpinnerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSmartsymptomSpinnerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the caller must pass a non-null parent, since the add below
    // dereferences it; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.ui_smartsymptom_spinner_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSmartsymptomSpinnerLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    GFUITextView tvSmartsymptomSpinnerLabel = (GFUITextView) rootView;

    return new UiSmartsymptomSpinnerLabelBinding((GFUITextView) rootView,
        tvSmartsymptomSpinnerLabel);
  }
}
