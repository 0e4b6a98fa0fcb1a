/*
 * Wraps the motorway marker layout, whose root is itself a GFMapMarkerLayout, in a binding with no
 * child fields. The root returned by getRoot is the only handle callers get.
 */
package com.cytanix.gfmapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytanix.gfmapkit.R;
import com.cytanix.gfmapkit.annotation.motorway.GFMapMarkerLayout;

public final class MotorwayMarkerBinding implements ViewBinding {
  @NonNull
  private final GFMapMarkerLayout rootView;

  private MotorwayMarkerBinding(@NonNull GFMapMarkerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GFMapMarkerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotorwayMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotorwayMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added to parent by hand, so the returned binding
    // wraps the inflated view. parent must not be null when attaching.
    View root = inflater.inflate(R.layout.motorway_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotorwayMarkerBinding bind(@NonNull View rootView) {
    // The only validation is a null check. A root that is not a GFMapMarkerLayout fails at the
    // cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MotorwayMarkerBinding((GFMapMarkerLayout) rootView);
  }
}
