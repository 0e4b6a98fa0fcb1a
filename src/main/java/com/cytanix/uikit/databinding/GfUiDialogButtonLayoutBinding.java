/*
 * Wraps the gf_ui_dialog_button_layout tree, whose root is a single GFUIButton with no children to
 * look up. inflate builds the view and bind stores that same button as both the root and
 * buttonDialog.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uibutton.GFUIButton;

public final class GfUiDialogButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final GFUIButton rootView;

  @NonNull
  public final GFUIButton buttonDialog;

  private GfUiDialogButtonLayoutBinding(@NonNull GFUIButton rootView,
      @NonNull GFUIButton buttonDialog) {
    this.rootView = rootView;
    this.buttonDialog = buttonDialog;
  }

  @Override
  @NonNull
  public GFUIButton getRoot() {
    return rootView;
  }

  @NonNull
  public static GfUiDialogButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfUiDialogButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gf_ui_dialog_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfUiDialogButtonLayoutBinding bind(@NonNull View rootView) {
    // No ID lookup happens here, so this explicit check is what rejects a null view. A non-null
    // root that is not a GFUIButton passes it and fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GFUIButton buttonDialog = (GFUIButton) rootView;

    return new GfUiDialogButtonLayoutBinding((GFUIButton) rootView, buttonDialog);
  }
}
