/*
 * Gives typed access to the towing_navigation_activity layout, whose ConstraintLayout root holds
 * one NavigationBar. inflate builds the tree and hands it to bind. bind finds the bar by id and
 * returns the holder, or throws naming that id.
 */
package com.cytanix.towing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.towing.R;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class TowingNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationBar towingTitleBar;

  private TowingNavigationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationBar towingTitleBar) {
    this.rootView = rootView;
    this.towingTitleBar = towingTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TowingNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TowingNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.towing_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TowingNavigationActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.towing_title_bar;
      NavigationBar towingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (towingTitleBar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new TowingNavigationActivityBinding((ConstraintLayout) rootView, towingTitleBar);
    }
    // Reached only when the bar is missing, so the message always names towing_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
