/*
 * Wraps the gf_uibutton tree, whose root is a single GFUIButton; the binding holds only that root
 * and has no child references.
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

public final class GfUibuttonBinding implements ViewBinding {
  @NonNull
  private final GFUIButton rootView;

  private GfUibuttonBinding(@NonNull GFUIButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GFUIButton getRoot() {
    return rootView;
  }

  @NonNull
  public static GfUibuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfUibuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.gf_uibutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfUibuttonBinding bind(@NonNull View rootView) {
    // No child lookup runs, so this check is what rejects a null view; a non-null root of another
    // type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GfUibuttonBinding((GFUIButton) rootView);
  }
}
