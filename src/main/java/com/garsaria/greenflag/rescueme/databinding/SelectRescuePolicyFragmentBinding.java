/*
 * Binds the policy selection layout, exposing its list and the root as selectRescuePolicyView.
 * inflate builds the tree from select_rescue_policy_fragment and bind requires the one list child
 * by id, throwing with its resource name when absent. With a single lookup, bind needs no labeled
 * block to carry the missing id.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;

public final class SelectRescuePolicyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFRecyclerView rvSelectPolicy;

  @NonNull
  public final LinearLayout selectRescuePolicyView;

  private SelectRescuePolicyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFRecyclerView rvSelectPolicy,
      @NonNull LinearLayout selectRescuePolicyView) {
    this.rootView = rootView;
    this.rvSelectPolicy = rvSelectPolicy;
    this.selectRescuePolicyView = selectRescuePolicyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRescuePolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRescuePolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_rescue_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRescuePolicyFragmentBinding bind(@NonNull View rootView) {
    // The only searched child; when it is null the exception names R.id.rv_select_policy by
    // resource name.
    int id = R.id.rv_select_policy;
    GFRecyclerView rvSelectPolicy = ViewBindings.findChildViewById(rootView, id);
    if (rvSelectPolicy == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other type throws ClassCastException here, after the
    // list was found.
    LinearLayout selectRescuePolicyView = (LinearLayout) rootView;

    return new SelectRescuePolicyFragmentBinding((LinearLayout) rootView, rvSelectPolicy,
        selectRescuePolicyView);
  }
}
