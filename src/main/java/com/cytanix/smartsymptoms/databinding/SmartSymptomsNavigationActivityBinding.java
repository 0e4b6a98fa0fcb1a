/*
 * Binds the smart-symptoms host screen: a ConstraintLayout root holding a FragmentContainerView
 * for navigation and a NavigationBar used as its title bar. The inflate overloads inflate the
 * layout and delegate to bind. bind requires both children, checks them in order and names the
 * first missing one in a NullPointerException.
 */
package com.cytanix.smartsymptoms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.smartsymptoms.R;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class SmartSymptomsNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView smartSymptomsNavHost;

  @NonNull
  public final NavigationBar smartSymptomsTitleBar;

  private SmartSymptomsNavigationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView smartSymptomsNavHost,
      @NonNull NavigationBar smartSymptomsTitleBar) {
    this.rootView = rootView;
    this.smartSymptomsNavHost = smartSymptomsNavHost;
    this.smartSymptomsTitleBar = smartSymptomsTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartSymptomsNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartSymptomsNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.smart_symptoms_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartSymptomsNavigationActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's ID.
    missingId: {
      id = R.id.smart_symptoms_nav_host;
      FragmentContainerView smartSymptomsNavHost = ViewBindings.findChildViewById(rootView, id);
      if (smartSymptomsNavHost == null) {
        break missingId;
      }

      id = R.id.smart_symptoms_title_bar;
      NavigationBar smartSymptomsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (smartSymptomsTitleBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // both children are found.
      return new SmartSymptomsNavigationActivityBinding((ConstraintLayout) rootView,
          smartSymptomsNavHost, smartSymptomsTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
