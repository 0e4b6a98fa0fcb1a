/*
 * Binds the vehicle header: a RelativeLayout root with a divider, a header image, the tvMakeModel
 * text view, a LinearLayout info area, and an included registration plate layout bound through
 * RegistrationNumberPlateLayoutBinding. It is reached from MyVehicleFragmentBinding.bind with the
 * view found under my_vehicle_header, or through inflate. bind checks ids in a fixed order and
 * throws a NullPointerException naming the first absent one, including one absent inside the plate
 * include.
 */
package com.cytanix.mygarage.databinding;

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

import com.cytanix.mygarage.R;
import com.cytanix.uikit.databinding.RegistrationNumberPlateLayoutBinding;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * A view binding class for the layout (R.layout.my_vehicle_header_layout).
 *
 * <p>The following include tag aliases are found in this layout and their
 * corresponding Binding types are listed below:
 * <ul>
 *   <li> registrationNumberView: {@link RegistrationNumberPlateLayoutBinding}
 * </ul>
 */
public final class MyVehicleHeaderLayoutBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, so getRoot is narrowed to that type and the fragment's
   * include must point at a RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is typed as a plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivHeader;

  /**
   * This is the same object as rootView, taken by casting the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout myVehicleHeaderView;

  @NonNull
  public final RegistrationNumberPlateLayoutBinding registrationNumberView;

  @NonNull
  public final GFUITextView tvMakeModel;

  @NonNull
  public final LinearLayout vehicleMainInfoView;

  private MyVehicleHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivHeader, @NonNull RelativeLayout myVehicleHeaderView,
      @NonNull RegistrationNumberPlateLayoutBinding registrationNumberView,
      @NonNull GFUITextView tvMakeModel, @NonNull LinearLayout vehicleMainInfoView) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHeader = ivHeader;
    this.myVehicleHeaderView = myVehicleHeaderView;
    this.registrationNumberView = registrationNumberView;
    this.tvMakeModel = tvMakeModel;
    this.vehicleMainInfoView = vehicleMainInfoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVehicleHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVehicleHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns this layout's RelativeLayout root, which bind
    // casts, instead of returning the parent.
    View root = inflater.inflate(R.layout.my_vehicle_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVehicleHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The cast comes after the divider and ivHeader lookups, so a root of another ViewGroup type
      // throws ClassCastException only once both are found.
      RelativeLayout myVehicleHeaderView = (RelativeLayout) rootView;

      id = R.id.registration_number_view;
      View registrationNumberView = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberView == null) {
        break missingId;
      }
      // The plate's bind runs at once, so a view missing inside the plate throws from there before
      // tv_make_model is checked.
      RegistrationNumberPlateLayoutBinding binding_registrationNumberView = RegistrationNumberPlateLayoutBinding.bind(registrationNumberView);

      id = R.id.tv_make_model;
      GFUITextView tvMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeModel == null) {
        break missingId;
      }

      id = R.id.vehicle_main_info_view;
      // This is the last lookup; reaching the constructor means all five ids and the plate's own
      // views were found.
      LinearLayout vehicleMainInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMainInfoView == null) {
        break missingId;
      }

      return new MyVehicleHeaderLayoutBinding((RelativeLayout) rootView, divider, ivHeader,
          myVehicleHeaderView, binding_registrationNumberView, tvMakeModel, vehicleMainInfoView);
    }
    // For example, if only tv_make_model is absent, the message ends in :id/tv_make_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
