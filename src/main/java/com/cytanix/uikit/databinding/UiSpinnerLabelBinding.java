/*
 * Binds ui_spinner_label, a layout whose root is a single GFUITextView that serves as both getRoot
 * and tvSpinnerLabel. inflate delegates to bind, which rejects a null root with a
 * NullPointerException carrying the message "rootView" and otherwise casts and wraps it.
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

public final class UiSpinnerLabelBinding implements ViewBinding {
  @NonNull
  private final GFUITextView rootView;

  @NonNull
  public final GFUITextView tvSpinnerLabel;

  private UiSpinnerLabelBinding(@NonNull GFUITextView rootView,
      @NonNull GFUITextView tvSpinnerLabel) {
    this.rootView = rootView;
    this.tvSpinnerLabel = tvSpinnerLabel;
  }

  @Override
  @NonNull
  public GFUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSpinnerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSpinnerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment, if requested, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.ui_spinner_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSpinnerLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast fails with ClassCastException if the layout root is a view of another class.
    GFUITextView tvSpinnerLabel = (GFUITextView) rootView;

    return new UiSpinnerLabelBinding((GFUITextView) rootView, tvSpinnerLabel);
  }
}
