/*
 * Binds the select_motorway_location_fragment layout, whose root is a LinearLayout. It exposes the
 * recycler view, the relative layout of buttons, the continue and not-sure buttons, and the root
 * under the form field. The inflate overloads build the tree and pass its root to bind, which
 * finds four children by id in order and returns a binding or throws naming the first missing one.
 * bind can be called directly on a tree inflated elsewhere, as long as its root is a LinearLayout.
 */
package com.cytanix.motorway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.motorway.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.uibutton.GFUIButton;

public final class SelectMotorwayLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFRecyclerView rvSelectMotorwayLocation;

  @NonNull
  public final RelativeLayout selectMotorwayButtonsView;

  @NonNull
  public final GFUIButton selectMotorwayLocationContinueButton;

  /**
   * Same object as rootView; bind takes it from the root by cast.
   */
  @NonNull
  public final LinearLayout selectMotorwayLocationForm;

  @NonNull
  public final GFUIButton selectMotorwayLocationNotSureButton;

  /**
   * Private, so a binding exists only after bind has found all four looked-up children.
   */
  private SelectMotorwayLocationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFRecyclerView rvSelectMotorwayLocation,
      @NonNull RelativeLayout selectMotorwayButtonsView,
      @NonNull GFUIButton selectMotorwayLocationContinueButton,
      @NonNull LinearLayout selectMotorwayLocationForm,
      @NonNull GFUIButton selectMotorwayLocationNotSureButton) {
    this.rootView = rootView;
    this.rvSelectMotorwayLocation = rvSelectMotorwayLocation;
    this.selectMotorwayButtonsView = selectMotorwayButtonsView;
    this.selectMotorwayLocationContinueButton = selectMotorwayLocationContinueButton;
    this.selectMotorwayLocationForm = selectMotorwayLocationForm;
    this.selectMotorwayLocationNotSureButton = selectMotorwayLocationNotSureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMotorwayLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMotorwayLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation, and parent, if given, only supplies layout parameters.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.select_motorway_location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMotorwayLocationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Lookups run in this order: recycler view, buttons layout, continue button, then not-sure
    // button. The first null breaks out, and the rest are never looked up.
    missingId: {
      id = R.id.rv_select_motorway_location;
      GFRecyclerView rvSelectMotorwayLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectMotorwayLocation == null) {
        break missingId;
      }

      id = R.id.select_motorway_buttons_view;
      RelativeLayout selectMotorwayButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (selectMotorwayButtonsView == null) {
        break missingId;
      }

      id = R.id.select_motorway_location_continue_button;
      GFUIButton selectMotorwayLocationContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (selectMotorwayLocationContinueButton == null) {
        break missingId;
      }

      // Cast, not looked up, so this step cannot fail into the throw. The next lookup overwrites
      // id.
      LinearLayout selectMotorwayLocationForm = (LinearLayout) rootView;

      id = R.id.select_motorway_location_not_sure_button;
      GFUIButton selectMotorwayLocationNotSureButton = ViewBindings.findChildViewById(rootView, id);
      if (selectMotorwayLocationNotSureButton == null) {
        break missingId;
      }

      return new SelectMotorwayLocationFragmentBinding((LinearLayout) rootView,
          rvSelectMotorwayLocation, selectMotorwayButtonsView,
          selectMotorwayLocationContinueButton, selectMotorwayLocationForm,
          selectMotorwayLocationNotSureButton);
    }
    // Example: if only select_motorway_location_not_sure_button is missing, the first three
    // lookups pass, id holds its id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
