/*
 * Gives typed access to the gf_ui_button_test_layout tree: a LinearLayout root holding six
 * GFUIButton views. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up each button by ID and calls the private constructor only when all six were found, so a
 * binding never holds a missing button. The references are final and set once, so callers reach
 * the buttons without repeated lookups.
 */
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
import com.cytanix.uikit.uibutton.GFUIButton;

public final class GfUiButtonTestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton buttonBlack;

  @NonNull
  public final GFUIButton buttonDisabledBlack;

  @NonNull
  public final GFUIButton buttonDisabledGreen;

  @NonNull
  public final GFUIButton buttonDisabledYellow;

  @NonNull
  public final GFUIButton buttonGreen;

  @NonNull
  public final GFUIButton buttonYellow;

  private GfUiButtonTestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton buttonBlack, @NonNull GFUIButton buttonDisabledBlack,
      @NonNull GFUIButton buttonDisabledGreen, @NonNull GFUIButton buttonDisabledYellow,
      @NonNull GFUIButton buttonGreen, @NonNull GFUIButton buttonYellow) {
    this.rootView = rootView;
    this.buttonBlack = buttonBlack;
    this.buttonDisabledBlack = buttonDisabledBlack;
    this.buttonDisabledGreen = buttonDisabledGreen;
    this.buttonDisabledYellow = buttonDisabledYellow;
    this.buttonGreen = buttonGreen;
    this.buttonYellow = buttonYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfUiButtonTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved against any container
    // and the new view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfUiButtonTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the new root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below, so attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.gf_ui_button_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfUiButtonTestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view, in the order listed. For example, if button_disabled_green is absent, id ends
    // as R.id.button_disabled_green, and button_green and button_yellow are never searched.
    missingId: {
      id = R.id.button_black;
      GFUIButton buttonBlack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlack == null) {
        break missingId;
      }

      id = R.id.button_disabled_black;
      GFUIButton buttonDisabledBlack = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisabledBlack == null) {
        break missingId;
      }

      id = R.id.button_disabled_green;
      GFUIButton buttonDisabledGreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisabledGreen == null) {
        break missingId;
      }

      id = R.id.button_disabled_yellow;
      GFUIButton buttonDisabledYellow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisabledYellow == null) {
        break missingId;
      }

      id = R.id.button_green;
      GFUIButton buttonGreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonGreen == null) {
        break missingId;
      }

      id = R.id.button_yellow;
      GFUIButton buttonYellow = ViewBindings.findChildViewById(rootView, id);
      if (buttonYellow == null) {
        break missingId;
      }

      return new GfUiButtonTestLayoutBinding((LinearLayout) rootView, buttonBlack,
          buttonDisabledBlack, buttonDisabledGreen, buttonDisabledYellow, buttonGreen, buttonYellow);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full resource name so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
