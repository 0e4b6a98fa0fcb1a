/*
 * Wraps the garage screen's layout, whose LinearLayout root holds a GFRecyclerView and a
 * NavigationBar, and exposes them as final fields. Both inflate overloads end in bind. bind looks
 * up each required child by id, then either builds the binding through the private constructor or
 * throws an exception naming the first id it could not find.
 */
package com.cytanix.mygarage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.mygarage.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.toolbar.NavigationBar;

/**
 * A view binding class for the layout (R.layout.my_garage_fragment).
 */
public final class MyGarageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myGarageView;

  @NonNull
  public final GFRecyclerView rvVehicles;

  @NonNull
  public final NavigationBar viewHeader;

  private MyGarageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myGarageView, @NonNull GFRecyclerView rvVehicles,
      @NonNull NavigationBar viewHeader) {
    this.rootView = rootView;
    this.myGarageView = myGarageView;
    this.rvVehicles = rvVehicles;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGarageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGarageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, and still
    // returns the layout's own root, which bind needs; attaching is then done separately below.
    View root = inflater.inflate(R.layout.my_garage_fragment, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGarageFragmentBinding bind(@NonNull View rootView) {
    LinearLayout myGarageView = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block. id still holds the id just tried, so the
    // message names the first missing view in lookup order.
    missingId: {
      id = R.id.rv_vehicles;
      GFRecyclerView rvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicles == null) {
        break missingId;
      }

      id = R.id.view_header;
      NavigationBar viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new MyGarageFragmentBinding((LinearLayout) rootView, myGarageView, rvVehicles,
          viewHeader);
    }
    // getResourceName gives the package:type/entry form, so a missing rv_vehicles ends the message
    // with a name ending in :id/rv_vehicles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
