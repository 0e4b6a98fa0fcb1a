/*
 * Binds the select_motorway_navigation_activity layout, whose ConstraintLayout root has no
 * children exposed as fields, so the binding only holds that root and returns it from getRoot. The
 * inflate overloads build the tree and pass the root to bind, which wraps it.
 */
package com.cytanix.motorway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cytanix.motorway.R;

public final class SelectMotorwayNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SelectMotorwayNavigationActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMotorwayNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMotorwayNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_motorway_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMotorwayNavigationActivityBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException naming rootView. A root of another type fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectMotorwayNavigationActivityBinding((ConstraintLayout) rootView);
  }
}
