/*
 * Binds more_menu_fragment_layout: a ConstraintLayout root with a NavigationBar, nbMore, and a
 * GFRecyclerView, rvMoreMenu. Both inflate overloads end in bind, which finds the two children in
 * order and throws naming the first one absent. Otherwise it hands them to the private constructor
 * for callers to use as fields.
 */
package com.cytanix.moremenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.moremenu.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class MoreMenuFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationBar nbMore;

  @NonNull
  public final GFRecyclerView rvMoreMenu;

  /**
   * Private; bind calls it only after both lookups succeed.
   */
  private MoreMenuFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationBar nbMore, @NonNull GFRecyclerView rvMoreMenu) {
    this.rootView = rootView;
    this.nbMore = nbMore;
    this.rvMoreMenu = rvMoreMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only; the root is attached, if asked, just below.
    View root = inflater.inflate(R.layout.more_menu_fragment_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // nb_more is checked first, so if both ids are missing the message names nb_more.
      id = R.id.nb_more;
      NavigationBar nbMore = ViewBindings.findChildViewById(rootView, id);
      if (nbMore == null) {
        break missingId;
      }

      id = R.id.rv_more_menu;
      GFRecyclerView rvMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreMenu == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a wrong root type fails only after both children
      // are found.
      return new MoreMenuFragmentLayoutBinding((ConstraintLayout) rootView, nbMore, rvMoreMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
