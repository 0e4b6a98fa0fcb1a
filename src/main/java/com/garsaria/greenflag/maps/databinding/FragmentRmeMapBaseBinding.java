/*
 * Wraps the fragment_rme_map_base layout, a LinearLayout root holding three GFUITextView children
 * for an address, a comment and a title. inflate reads the layout and delegates to bind, which
 * resolves the three children in order and fails on the first one that is absent, so a returned
 * binding always has every field set.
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

public final class FragmentRmeMapBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView address;

  @NonNull
  public final GFUITextView locationAddressComment;

  @NonNull
  public final GFUITextView locationInfoTitle;

  private FragmentRmeMapBaseBinding(@NonNull LinearLayout rootView, @NonNull GFUITextView address,
      @NonNull GFUITextView locationAddressComment, @NonNull GFUITextView locationInfoTitle) {
    this.rootView = rootView;
    this.address = address;
    this.locationAddressComment = locationAddressComment;
    this.locationInfoTitle = locationInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRmeMapBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRmeMapBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rme_map_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRmeMapBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // LocationAddressInfoViewBinding looks up R.id.address and R.id.location_info_title too, but
      // each binding searches only under the root it is given.
      id = R.id.address;
      GFUITextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.location_address_comment;
      GFUITextView locationAddressComment = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressComment == null) {
        break missingId;
      }

      id = R.id.location_info_title;
      GFUITextView locationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoTitle == null) {
        break missingId;
      }

      return new FragmentRmeMapBaseBinding((LinearLayout) rootView, address, locationAddressComment,
          locationInfoTitle);
    }
    // id is the last id tried, which is the one whose lookup returned null; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
