/*
 * Binds the rescue status screen layout with a navigation bar, a pull-to-refresh container and a
 * status list, plus the root as viewRescueStatus. inflate creates the tree from
 * rescue_status_fragment_layout and hands it to bind, which looks up the three children in turn
 * and fails fast on the first missing one. Callers then use the fields directly, since each holds
 * a view that bind confirmed non-null.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class RescueStatusFragmentLayoutBinding implements ViewBinding {
  /**
   * The root returned by getRoot; viewRescueStatus refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar rescueNavBar;

  @NonNull
  public final GFRecyclerView rvRescueStatusList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Not found by id but cast from the root in bind, so no missing-view error can name it.
   */
  @NonNull
  public final LinearLayout viewRescueStatus;

  private RescueStatusFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar rescueNavBar, @NonNull GFRecyclerView rvRescueStatusList,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout viewRescueStatus) {
    this.rootView = rootView;
    this.rescueNavBar = rescueNavBar;
    this.rvRescueStatusList = rvRescueStatusList;
    this.swipeContainer = swipeContainer;
    this.viewRescueStatus = viewRescueStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueStatusFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueStatusFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rescue_status_fragment_layout, parent, false);
    // Attaching is done here instead of by the inflater, so a true flag with a null parent throws
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueStatusFragmentLayoutBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Order is nav bar, list, swipe container; e.g. a tree lacking only swipeContainer passes the
    // first two checks and reports R.id.swipeContainer by resource name.
    missingId: {
      id = R.id.rescue_nav_bar;
      NavigationBar rescueNavBar = ViewBindings.findChildViewById(rootView, id);
      if (rescueNavBar == null) {
        break missingId;
      }

      id = R.id.rv_rescue_status_list;
      GFRecyclerView rvRescueStatusList = ViewBindings.findChildViewById(rootView, id);
      if (rvRescueStatusList == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout viewRescueStatus = (LinearLayout) rootView;

      return new RescueStatusFragmentLayoutBinding((LinearLayout) rootView, rescueNavBar,
          rvRescueStatusList, swipeContainer, viewRescueStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
