/*
 * Wraps the track marker layout, whose root is a GFTrackRescueMarkerLayout, in a binding. The
 * binding exposes the same root view twice: through getRoot and through the trackMarker field.
 * Both inflate overloads lead to bind, which only checks for null and then casts.
 */
package com.cytanix.gfmapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytanix.gfmapkit.R;
import com.cytanix.gfmapkit.annotation.tracking.GFTrackRescueMarkerLayout;

public final class TrackMarkerBinding implements ViewBinding {
  @NonNull
  private final GFTrackRescueMarkerLayout rootView;

  /**
   * Always refers to the same instance as rootView.
   */
  @NonNull
  public final GFTrackRescueMarkerLayout trackMarker;

  private TrackMarkerBinding(@NonNull GFTrackRescueMarkerLayout rootView,
      @NonNull GFTrackRescueMarkerLayout trackMarker) {
    this.rootView = rootView;
    this.trackMarker = trackMarker;
  }

  @Override
  @NonNull
  public GFTrackRescueMarkerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so bind receives the inflated root.
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.track_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackMarkerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is cast a second time and stored as trackMarker, so getRoot() and trackMarker
    // return one and the same object. A root of another type throws a ClassCastException here.
    GFTrackRescueMarkerLayout trackMarker = (GFTrackRescueMarkerLayout) rootView;

    return new TrackMarkerBinding((GFTrackRescueMarkerLayout) rootView, trackMarker);
  }
}
