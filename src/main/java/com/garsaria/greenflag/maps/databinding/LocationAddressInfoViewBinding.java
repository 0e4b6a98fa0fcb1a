/*
 * Binds the location_address_info_view layout, a LinearLayout root with an address text and a
 * title text, both GFUITextView. inflate creates the view tree and bind pulls out the two children
 * by id, so the same binding type serves both fresh inflation and a tree that already exists.
 */
package com.garsaria.greenflag.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.maps.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class LocationAddressInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView address;

  @NonNull
  public final GFUITextView locationInfoTitle;

  private LocationAddressInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView address, @NonNull GFUITextView locationInfoTitle) {
    this.rootView = rootView;
    this.address = address;
    this.locationInfoTitle = locationInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAddressInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAddressInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is done separately so it
    // never happens twice.
    View root = inflater.inflate(R.layout.location_address_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAddressInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.address;
      GFUITextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.location_info_title;
      GFUITextView locationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoTitle == null) {
        break missingId;
      }

      // Both children were found, so the binding never holds a null field; a root that is not a
      // LinearLayout fails this cast.
      return new LocationAddressInfoViewBinding((LinearLayout) rootView, address, locationInfoTitle);
    }
    // When address is missing, location_info_title is never looked up and the message names
    // address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
