/*
 * Binds gf_dialog_test_activity, a LinearLayout root holding six GFUIButton views. Each inflate
 * overload inflates the layout and passes its root to bind. bind requires all six buttons and
 * throws NullPointerException naming the first one it fails to find. Otherwise it passes them, in
 * a fixed order, to the private constructor, so every public field is set.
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

public final class GfDialogTestActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six button fields are non-null once construction succeeds, because bind checks each one
   * before calling the constructor.
   */
  @NonNull
  public final GFUIButton noContentDialogButton;

  @NonNull
  public final GFUIButton noHeaderDialogButton;

  @NonNull
  public final GFUIButton oneButtonDialogButton;

  @NonNull
  public final GFUIButton selfDismissiableDialogButton;

  @NonNull
  public final GFUIButton threeButtonDialogButton;

  @NonNull
  public final GFUIButton twoButtonDialogButton;

  /**
   * The parameter order matches the field declaration order, and bind passes its arguments in that
   * same order. Because all six share the type GFUIButton, swapping two arguments would still
   * compile but would bind the wrong views to the fields.
   */
  private GfDialogTestActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton noContentDialogButton, @NonNull GFUIButton noHeaderDialogButton,
      @NonNull GFUIButton oneButtonDialogButton, @NonNull GFUIButton selfDismissiableDialogButton,
      @NonNull GFUIButton threeButtonDialogButton, @NonNull GFUIButton twoButtonDialogButton) {
    this.rootView = rootView;
    this.noContentDialogButton = noContentDialogButton;
    this.noHeaderDialogButton = noHeaderDialogButton;
    this.oneButtonDialogButton = oneButtonDialogButton;
    this.selfDismissiableDialogButton = selfDismissiableDialogButton;
    this.threeButtonDialogButton = threeButtonDialogButton;
    this.twoButtonDialogButton = twoButtonDialogButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfDialogTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached with no parent layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfDialogTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.gf_dialog_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfDialogTestActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, not the visual order in the layout. With several buttons
    // missing, the message names the first one checked; for example, no_content_dialog_button is
    // reported before two_button_dialog_button.
    missingId: {
      id = R.id.no_content_dialog_button;
      GFUIButton noContentDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (noContentDialogButton == null) {
        break missingId;
      }

      id = R.id.no_header_dialog_button;
      GFUIButton noHeaderDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (noHeaderDialogButton == null) {
        break missingId;
      }

      id = R.id.one_button_dialog_button;
      GFUIButton oneButtonDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (oneButtonDialogButton == null) {
        break missingId;
      }

      id = R.id.self_dismissiable_dialog_button;
      GFUIButton selfDismissiableDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (selfDismissiableDialogButton == null) {
        break missingId;
      }

      id = R.id.three_button_dialog_button;
      GFUIButton threeButtonDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (threeButtonDialogButton == null) {
        break missingId;
      }

      id = R.id.two_button_dialog_button;
      GFUIButton twoButtonDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonDialogButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // even when all six buttons were found.
      return new GfDialogTestActivityBinding((LinearLayout) rootView, noContentDialogButton,
          noHeaderDialogButton, oneButtonDialogButton, selfDismissiableDialogButton,
          threeButtonDialogButton, twoButtonDialogButton);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
