/*
 * Gives typed access to the technician-arrived layout: its root LinearLayout, an icon ImageView
 * and a label text view. Both inflate overloads build the view tree and pass it to bind. Bind can
 * also wrap a view that was inflated some other way. It looks up both children under the root and
 * throws if either one is absent, so a binding that is returned always holds non-null references.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class TechnicianArrivedViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTechnicianArrivedIcon;

  @NonNull
  public final GFUITextView tvTechnicianLabel;

  /**
   * Private, so every instance comes from bind, which has already found each child view.
   */
  private TechnicianArrivedViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTechnicianArrivedIcon, @NonNull GFUITextView tvTechnicianLabel) {
    this.rootView = rootView;
    this.ivTechnicianArrivedIcon = ivTechnicianArrivedIcon;
    this.tvTechnicianLabel = tvTechnicianLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicianArrivedViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicianArrivedViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and attaching
    // happens separately below; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.technician_arrived_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicianArrivedViewHolderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_technician_arrived_icon;
      ImageView ivTechnicianArrivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTechnicianArrivedIcon == null) {
        break missingId;
      }

      id = R.id.tv_technician_label;
      GFUITextView tvTechnicianLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicianLabel == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new TechnicianArrivedViewHolderBinding((LinearLayout) rootView,
          ivTechnicianArrivedIcon, tvTechnicianLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
