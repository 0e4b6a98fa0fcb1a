/*
 * Binds the activity layout for choosing a policy: a fragment container that hosts navigation and
 * a title bar, under a ConstraintLayout root. inflate builds the tree from
 * select_rescue_policy_navigation_activity and calls bind, which requires both children by id and
 * fails with the resource name of the first missing one. The root is reachable only through
 * getRoot, as no public field aliases it.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class SelectRescuePolicyNavigationActivityBinding implements ViewBinding {
  /**
   * The root returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView rescueSelectPolicyNavHost;

  @NonNull
  public final NavigationBar selectRescuePolicyTitleBar;

  private SelectRescuePolicyNavigationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView rescueSelectPolicyNavHost,
      @NonNull NavigationBar selectRescuePolicyTitleBar) {
    this.rootView = rootView;
    this.rescueSelectPolicyNavHost = rescueSelectPolicyNavHost;
    this.selectRescuePolicyTitleBar = selectRescuePolicyTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRescuePolicyNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRescuePolicyNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for that parent; it is attached only when the
    // flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.select_rescue_policy_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRescuePolicyNavigationActivityBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // The nav host is searched before the title bar, so when both are missing the error names
    // R.id.rescue_select_policy_nav_host.
    missingId: {
      id = R.id.rescue_select_policy_nav_host;
      FragmentContainerView rescueSelectPolicyNavHost = ViewBindings.findChildViewById(rootView, id);
      if (rescueSelectPolicyNavHost == null) {
        break missingId;
      }

      id = R.id.select_rescue_policy_title_bar;
      NavigationBar selectRescuePolicyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (selectRescuePolicyTitleBar == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a ConstraintLayout throws
      // ClassCastException after both children were found.
      return new SelectRescuePolicyNavigationActivityBinding((ConstraintLayout) rootView,
          rescueSelectPolicyNavHost, selectRescuePolicyTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
