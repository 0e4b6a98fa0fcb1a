/*
 * Binds the technician status row, a LinearLayout root that contains two included sub-layouts.
 * Each sub-layout is located by id and then bound again through its own binding class. The result
 * therefore nests a RescueStatusViewHolderBinding and a TechnicianPreviewLayoutBinding inside this
 * binding. Lookups run in a fixed order, rescue status cell first and tracking preview second. The
 * first missing one ends the search, and its id is reported.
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

public final class TechnicianStatusViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RescueStatusViewHolderBinding rescueStatusCell;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout technicianViewholder;

  @NonNull
  public final TechnicianPreviewLayoutBinding trackingPreviewView;

  private TechnicianStatusViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull RescueStatusViewHolderBinding rescueStatusCell,
      @NonNull LinearLayout technicianViewholder,
      @NonNull TechnicianPreviewLayoutBinding trackingPreviewView) {
    this.rootView = rootView;
    this.rescueStatusCell = rescueStatusCell;
    this.technicianViewholder = technicianViewholder;
    this.trackingPreviewView = trackingPreviewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicianStatusViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicianStatusViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.technician_status_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicianStatusViewholderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rescue_status_cell;
      View rescueStatusCell = ViewBindings.findChildViewById(rootView, id);
      if (rescueStatusCell == null) {
        break missingId;
      }
      // The found view becomes the root for the nested binding, so that binding's children are
      // searched only within this subtree.
      RescueStatusViewHolderBinding binding_rescueStatusCell = RescueStatusViewHolderBinding.bind(rescueStatusCell);

      // No lookup is needed because this is the root itself, which cannot be missing; the cast
      // still throws ClassCastException if the root is not a LinearLayout.
      LinearLayout technicianViewholder = (LinearLayout) rootView;

      id = R.id.tracking_preview_view;
      View trackingPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (trackingPreviewView == null) {
        break missingId;
      }
      // TechnicianPreviewLayoutBinding.bind checks for the map view and the track button inside
      // the included view and throws its own NullPointerException if either is absent; that
      // exception leaves this method directly instead of going through the error path below.
      TechnicianPreviewLayoutBinding binding_trackingPreviewView = TechnicianPreviewLayoutBinding.bind(trackingPreviewView);

      return new TechnicianStatusViewholderBinding((LinearLayout) rootView,
          binding_rescueStatusCell, technicianViewholder, binding_trackingPreviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
