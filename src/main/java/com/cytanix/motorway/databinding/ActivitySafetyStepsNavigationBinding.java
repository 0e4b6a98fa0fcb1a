/*
 * Binds the activity_safety_steps_navigation layout, whose root is a ConstraintLayout and which
 * exposes no child views, so the binding only holds that root and returns it. The inflate
 * overloads build the tree and pass its root to bind, which checks it and wraps it.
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

public final class ActivitySafetyStepsNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySafetyStepsNavigationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyStepsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyStepsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safety_steps_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyStepsNavigationBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView. A non-null root of any
    // type other than ConstraintLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySafetyStepsNavigationBinding((ConstraintLayout) rootView);
  }
}
