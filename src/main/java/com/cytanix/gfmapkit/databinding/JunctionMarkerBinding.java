/*
 * Wraps the junction marker layout, whose root is itself a GFJunctionMarkerLayout, in a binding
 * with no child view fields. Callers reach the content only through getRoot.
 */
package com.cytanix.gfmapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytanix.gfmapkit.R;
import com.cytanix.gfmapkit.annotation.motorway.GFJunctionMarkerLayout;

public final class JunctionMarkerBinding implements ViewBinding {
  @NonNull
  private final GFJunctionMarkerLayout rootView;

  private JunctionMarkerBinding(@NonNull GFJunctionMarkerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GFJunctionMarkerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunctionMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunctionMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so bind always receives the inflated
    // root. parent must not be null when attaching.
    View root = inflater.inflate(R.layout.junction_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunctionMarkerBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so the only check here is for a null view. A root of any other
    // type fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JunctionMarkerBinding((GFJunctionMarkerLayout) rootView);
  }
}
