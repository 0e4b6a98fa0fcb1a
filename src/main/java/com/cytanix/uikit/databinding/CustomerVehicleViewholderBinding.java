/*
 * Binds the customer_vehicle_viewholder layout: a LinearLayout root holding a make-and-model text
 * view and an included plate layout, whose own binding is nested as a field. bind resolves the
 * include's root by id and passes it to RegistrationNumberPlateLayoutBinding.bind before it looks
 * up the text view. It throws with the resource name of the first id it cannot find.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class CustomerVehicleViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemViewHolder;

  /**
   * Holds the nested binding built from the included layout, not a View.
   */
  @NonNull
  public final RegistrationNumberPlateLayoutBinding registrationNumberView;

  @NonNull
  public final GFUITextView tvMakeModel;

  private CustomerVehicleViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewHolder,
      @NonNull RegistrationNumberPlateLayoutBinding registrationNumberView,
      @NonNull GFUITextView tvMakeModel) {
    this.rootView = rootView;
    this.itemViewHolder = itemViewHolder;
    this.registrationNumberView = registrationNumberView;
    this.tvMakeModel = tvMakeModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerVehicleViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerVehicleViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_vehicle_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerVehicleViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the item container; the cast happens before any id is set, and a root
      // that is not a LinearLayout fails here with a ClassCastException rather than the missing-id
      // message.
      LinearLayout itemViewHolder = (LinearLayout) rootView;

      id = R.id.registration_number_view;
      // Fetched as a plain View because it is handed to the nested binding's bind, which resolves
      // the plate's own children; anything that call throws propagates out before tv_make_model is
      // checked.
      View registrationNumberView = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberView == null) {
        break missingId;
      }
      RegistrationNumberPlateLayoutBinding binding_registrationNumberView = RegistrationNumberPlateLayoutBinding.bind(registrationNumberView);

      id = R.id.tv_make_model;
      GFUITextView tvMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeModel == null) {
        break missingId;
      }

      return new CustomerVehicleViewholderBinding((LinearLayout) rootView, itemViewHolder,
          binding_registrationNumberView, tvMakeModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
