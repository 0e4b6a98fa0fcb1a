/*
 * Binds activity_navigation_controller to typed fields. inflate inflates the layout and hands its
 * root to bind, which looks up each required child by id in turn and builds the binding only when
 * all three are found. The first id that is missing ends the lookup and is reported by its
 * resource name in a NullPointerException. The fields are final and set once, in the private
 * constructor.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.bottomnavigation.widget.GFBottomNavigationView;

/**
 * Typed references for activity_navigation_controller: the section body, the bottom menu and the
 * container of the loading views.
 */
public final class ActivityNavigationControllerBinding implements ViewBinding {
  /**
   * The layout's root view; bind casts it to RelativeLayout, so a layout with another root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bodyFragmentHolder;

  @NonNull
  public final GFBottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout viewLoadingContainer;

  private ActivityNavigationControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bodyFragmentHolder, @NonNull GFBottomNavigationView bottomNavigation,
      @NonNull FrameLayout viewLoadingContainer) {
    this.rootView = rootView;
    this.bodyFragmentHolder = bodyFragmentHolder;
    this.bottomNavigation = bottomNavigation;
    this.viewLoadingContainer = viewLoadingContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent still supplies layout params, and attaching is
    // done below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_navigation_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the labeled block early, skipping the return, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.body_fragment_holder;
      FrameLayout bodyFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (bodyFragmentHolder == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      GFBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.view_loading_container;
      FrameLayout viewLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingContainer == null) {
        break missingId;
      }

      return new ActivityNavigationControllerBinding((RelativeLayout) rootView, bodyFragmentHolder,
          bottomNavigation, viewLoadingContainer);
    }
    // Example: if bottom_navigation is absent, id still holds R.id.bottom_navigation, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
