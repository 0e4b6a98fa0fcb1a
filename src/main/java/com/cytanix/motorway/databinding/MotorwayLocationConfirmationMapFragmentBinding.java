/*
 * Binds the motorway_location_confirmation_map_fragment layout, whose root is a LinearLayout. It
 * exposes the confirm and call-us buttons, the title bar, and the root again under its own field
 * name. Either inflate overload builds the tree and hands the root to bind. bind finds the three
 * children by id in order and returns a binding, or throws a NullPointerException naming the first
 * missing one.
 */
package com.cytanix.motorway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.motorway.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;

public final class MotorwayLocationConfirmationMapFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton confirmLocationButton;

  @NonNull
  public final GFUIButton notYourLocationCallUsButton;

  @NonNull
  public final NavigationBar titleBar;

  /**
   * Same object as rootView, set in bind by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout viewMotorwayMapScreen;

  private MotorwayLocationConfirmationMapFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton confirmLocationButton, @NonNull GFUIButton notYourLocationCallUsButton,
      @NonNull NavigationBar titleBar, @NonNull LinearLayout viewMotorwayMapScreen) {
    this.rootView = rootView;
    this.confirmLocationButton = confirmLocationButton;
    this.notYourLocationCallUsButton = notYourLocationCallUsButton;
    this.titleBar = titleBar;
    this.viewMotorwayMapScreen = viewMotorwayMapScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotorwayLocationConfirmationMapFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotorwayLocationConfirmationMapFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.motorway_location_confirmation_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotorwayLocationConfirmationMapFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Each break leaves the block with id still naming the child that was absent, and the throw
    // after the block uses it.
    missingId: {
      id = R.id.confirm_location_button;
      GFUIButton confirmLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmLocationButton == null) {
        break missingId;
      }

      id = R.id.not_your_location_call_us_button;
      GFUIButton notYourLocationCallUsButton = ViewBindings.findChildViewById(rootView, id);
      if (notYourLocationCallUsButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.title_bar's value and this step cannot send
      // control to the throw. A root that is not a LinearLayout fails the cast instead.
      LinearLayout viewMotorwayMapScreen = (LinearLayout) rootView;

      return new MotorwayLocationConfirmationMapFragmentBinding((LinearLayout) rootView,
          confirmLocationButton, notYourLocationCallUsButton, titleBar, viewMotorwayMapScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
