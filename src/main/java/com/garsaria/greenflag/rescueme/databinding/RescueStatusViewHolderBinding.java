/*
 * Binds one status row layout: an icon, a heading and a description inside an information
 * container under a RelativeLayout root. inflate builds the row from rescue_status_view_holder and
 * calls bind, which fills the fields by id and throws with the resource name of the first absent
 * child. The root also fills rescueStatusViewHolder, so four children are searched for five public
 * fields.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RescueStatusViewHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; rescueStatusViewHolder holds the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRescueStatusIcon;

  /**
   * Cast from the root in bind, never searched by id, so it has no missing-view case.
   */
  @NonNull
  public final RelativeLayout rescueStatusViewHolder;

  @NonNull
  public final LinearLayout statusStateInformationView;

  @NonNull
  public final GFUITextView tvRescueStatusDescription;

  @NonNull
  public final GFUITextView tvRescueStatusHeading;

  private RescueStatusViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRescueStatusIcon, @NonNull RelativeLayout rescueStatusViewHolder,
      @NonNull LinearLayout statusStateInformationView,
      @NonNull GFUITextView tvRescueStatusDescription,
      @NonNull GFUITextView tvRescueStatusHeading) {
    this.rootView = rootView;
    this.ivRescueStatusIcon = ivRescueStatusIcon;
    this.rescueStatusViewHolder = rescueStatusViewHolder;
    this.statusStateInformationView = statusStateInformationView;
    this.tvRescueStatusDescription = tvRescueStatusDescription;
    this.tvRescueStatusHeading = tvRescueStatusHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueStatusViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueStatusViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the row's layout params; the row is added to it only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rescue_status_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueStatusViewHolderBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Reporting order is icon, information container, description, heading, since each step
    // overwrites id before its search and the first break stops the rest.
    missingId: {
      id = R.id.iv_rescue_status_icon;
      ImageView ivRescueStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRescueStatusIcon == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException once the icon is found, before the later children are checked.
      RelativeLayout rescueStatusViewHolder = (RelativeLayout) rootView;

      id = R.id.status_state_information_view;
      LinearLayout statusStateInformationView = ViewBindings.findChildViewById(rootView, id);
      if (statusStateInformationView == null) {
        break missingId;
      }

      id = R.id.tv_rescue_status_description;
      GFUITextView tvRescueStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRescueStatusDescription == null) {
        break missingId;
      }

      id = R.id.tv_rescue_status_heading;
      GFUITextView tvRescueStatusHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvRescueStatusHeading == null) {
        break missingId;
      }

      // The root is cast again for the constructor; this repeats the cast at the top and cannot
      // fail once it passed.
      return new RescueStatusViewHolderBinding((RelativeLayout) rootView, ivRescueStatusIcon,
          rescueStatusViewHolder, statusStateInformationView, tvRescueStatusDescription,
          tvRescueStatusHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
