/*
 * Binds the add-your-policy selection page layout, a LinearLayout root holding one required list
 * view. inflate passes the inflated root to bind, which finds the list by id, casts the root and
 * builds the holder. A missing list ends in an exception naming its id, so every instance returned
 * has both public fields set.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;

public final class AddYourPolicySelectionPageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFRecyclerView rvAddPolicyDirectSelectionOptions;

  @NonNull
  public final LinearLayout viewAddYourPolicySelectionPage;

  private AddYourPolicySelectionPageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFRecyclerView rvAddPolicyDirectSelectionOptions,
      @NonNull LinearLayout viewAddYourPolicySelectionPage) {
    this.rootView = rootView;
    this.rvAddPolicyDirectSelectionOptions = rvAddPolicyDirectSelectionOptions;
    this.viewAddYourPolicySelectionPage = viewAddYourPolicySelectionPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddYourPolicySelectionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddYourPolicySelectionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to produce layout params. Attaching is done separately, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_your_policy_selection_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddYourPolicySelectionPageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.rv_add_policy_direct_selection_options;
      GFRecyclerView rvAddPolicyDirectSelectionOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvAddPolicyDirectSelectionOptions == null) {
        break missingId;
      }

      // viewAddYourPolicySelectionPage is the root itself, the same object getRoot returns. The
      // cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout viewAddYourPolicySelectionPage = (LinearLayout) rootView;

      return new AddYourPolicySelectionPageFragmentBinding((LinearLayout) rootView,
          rvAddPolicyDirectSelectionOptions, viewAddYourPolicySelectionPage);
    }
    // Only the list lookup can break out, so id here is always the list's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
