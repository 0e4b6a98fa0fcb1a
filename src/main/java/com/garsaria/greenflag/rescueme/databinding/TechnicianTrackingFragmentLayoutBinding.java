/*
 * Binds the technician tracking fragment's layout, a LinearLayout root holding a navigation bar
 * and a technician information text view. An inflate overload creates the views and hands the root
 * to bind. Bind checks the navigation bar first and the text view second, and stops at the first
 * id it cannot find. When that happens it throws with the resource name of that id, so a returned
 * binding has both fields set.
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
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class TechnicianTrackingFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar rescueNavBar;

  @NonNull
  public final GFUITextView tvTechnicianInformation;

  private TechnicianTrackingFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar rescueNavBar, @NonNull GFUITextView tvTechnicianInformation) {
    this.rootView = rootView;
    this.rescueNavBar = rescueNavBar;
    this.tvTechnicianInformation = tvTechnicianInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicianTrackingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicianTrackingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent must be non-null when attachToParent is true, since the root is then added to it
    // before bind runs.
    View root = inflater.inflate(R.layout.technician_tracking_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicianTrackingFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // If both children are missing, only this first id is reported, because the search stops at
      // the first gap.
      id = R.id.rescue_nav_bar;
      NavigationBar rescueNavBar = ViewBindings.findChildViewById(rootView, id);
      if (rescueNavBar == null) {
        break missingId;
      }

      id = R.id.tv_technician_information;
      GFUITextView tvTechnicianInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicianInformation == null) {
        break missingId;
      }

      return new TechnicianTrackingFragmentLayoutBinding((LinearLayout) rootView, rescueNavBar,
          tvTechnicianInformation);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
