/*
 * Binds the rescue status layout, exposing its banner row, its status list and the root itself as
 * typed fields. inflate builds the tree from rescue_status_fragment and calls bind, which requires
 * both children by id and throws with the missing one's resource name. The root doubles as
 * viewRescueStatus, so only two views can be missing.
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

public final class RescueStatusFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; also stored in viewRescueStatus.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout phoneFixBanner;

  @NonNull
  public final GFRecyclerView rvRescueStatus;

  /**
   * Same object as the root, taken by cast in bind, not by id search.
   */
  @NonNull
  public final LinearLayout viewRescueStatus;

  private RescueStatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout phoneFixBanner, @NonNull GFRecyclerView rvRescueStatus,
      @NonNull LinearLayout viewRescueStatus) {
    this.rootView = rootView;
    this.phoneFixBanner = phoneFixBanner;
    this.rvRescueStatus = rvRescueStatus;
    this.viewRescueStatus = viewRescueStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rescue_status_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueStatusFragmentBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // phone_fix_banner is checked before rv_rescue_status, so when both are absent the banner's id
    // is the one reported.
    missingId: {
      id = R.id.phone_fix_banner;
      LinearLayout phoneFixBanner = ViewBindings.findChildViewById(rootView, id);
      if (phoneFixBanner == null) {
        break missingId;
      }

      id = R.id.rv_rescue_status;
      GFRecyclerView rvRescueStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvRescueStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      LinearLayout viewRescueStatus = (LinearLayout) rootView;

      return new RescueStatusFragmentBinding((LinearLayout) rootView, phoneFixBanner, rvRescueStatus,
          viewRescueStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
