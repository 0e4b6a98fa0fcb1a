/*
 * Wraps the technician preview layout, a LinearLayout root holding a Google Maps MapView and a
 * track-technician button. Inflation and binding go in order: an inflate overload creates the
 * tree, then bind resolves the two children by id. Bind throws a NullPointerException that names
 * the first id it cannot find. This class's bind is also called by the status view holder binding
 * on an included copy of this layout, so the same checks apply there.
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
import com.google.android.gms.maps.MapView;
import com.cytanix.uikit.uibutton.GFUIButton;

public final class TechnicianPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView technicianPreviewMapView;

  @NonNull
  public final GFUIButton trackTechnicianButton;

  private TechnicianPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MapView technicianPreviewMapView, @NonNull GFUIButton trackTechnicianButton) {
    this.rootView = rootView;
    this.technicianPreviewMapView = technicianPreviewMapView;
    this.trackTechnicianButton = trackTechnicianButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; layout params declared on the root are then
   * not applied.
   */
  @NonNull
  public static TechnicianPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicianPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.technician_preview_layout, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than through inflate's own attach flag, keeps the returned
      // root equal to the inflated layout rather than to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicianPreviewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.technician_preview_map_view;
      // findChildViewById returns null when no descendant has this id; the result takes its type
      // from the variable, so a view of another class under this id throws ClassCastException.
      MapView technicianPreviewMapView = ViewBindings.findChildViewById(rootView, id);
      if (technicianPreviewMapView == null) {
        break missingId;
      }

      // The map view is checked first, so if both children are absent the error names the map view
      // id.
      id = R.id.track_technician_button;
      GFUIButton trackTechnicianButton = ViewBindings.findChildViewById(rootView, id);
      if (trackTechnicianButton == null) {
        break missingId;
      }

      return new TechnicianPreviewLayoutBinding((LinearLayout) rootView, technicianPreviewMapView,
          trackTechnicianButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
