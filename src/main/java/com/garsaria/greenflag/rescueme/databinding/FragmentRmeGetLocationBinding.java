/*
 * Wraps the fragment_rme_get_location layout, whose root is a LinearLayout, in an object holding
 * typed references to ten required child views. The two inflate methods build the view tree and
 * pass it to bind; bind can also be called directly on a tree that already exists. bind searches
 * under the root for each child in turn and builds the binding only when all ten are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing ID.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.edittext.GFEditTextField;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * A view binding holds references to the views in a layout and provides a more
 * streamlined way to access them.
 *
 * Usage:
 * FragmentRmeGetLocationBinding binding = FragmentRmeGetLocationBinding.inflate(layoutInflater);
 * View view = binding.getRoot();
 * ...
 */
@SuppressWarnings("unchecked")
public final class FragmentRmeGetLocationBinding implements ViewBinding {
  /**
   * Filled by a cast in bind rather than a lookup; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myLocationPin;

  @NonNull
  public final GFUITextView rescueDragInfoTv;

  @NonNull
  public final RelativeLayout rescueMapHolder;

  @NonNull
  public final GFEditTextField rescueMeMyLocationAddressEt;

  @NonNull
  public final ListView rescueMeMyLocationAddressLv;

  @NonNull
  public final GFUIButton rescueMeMyLocationCancelButton;

  @NonNull
  public final GFUIButton rescueMeMyLocationNoButton;

  @NonNull
  public final GFUIButton rescueMeMyLocationYesButton;

  @NonNull
  public final LinearLayout rescueMeYesNoBtnHolder;

  @NonNull
  public final NavigationBar titleBar;

  /**
   * Private, so the only way to get an instance is through bind, after all ten lookups have
   * succeeded.
   */
  private FragmentRmeGetLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView myLocationPin, @NonNull GFUITextView rescueDragInfoTv,
      @NonNull RelativeLayout rescueMapHolder, @NonNull GFEditTextField rescueMeMyLocationAddressEt,
      @NonNull ListView rescueMeMyLocationAddressLv,
      @NonNull GFUIButton rescueMeMyLocationCancelButton,
      @NonNull GFUIButton rescueMeMyLocationNoButton,
      @NonNull GFUIButton rescueMeMyLocationYesButton,
      @NonNull LinearLayout rescueMeYesNoBtnHolder, @NonNull NavigationBar titleBar) {
    this.rootView = rootView;
    this.myLocationPin = myLocationPin;
    this.rescueDragInfoTv = rescueDragInfoTv;
    this.rescueMapHolder = rescueMapHolder;
    this.rescueMeMyLocationAddressEt = rescueMeMyLocationAddressEt;
    this.rescueMeMyLocationAddressLv = rescueMeMyLocationAddressLv;
    this.rescueMeMyLocationCancelButton = rescueMeMyLocationCancelButton;
    this.rescueMeMyLocationNoButton = rescueMeMyLocationNoButton;
    this.rescueMeMyLocationYesButton = rescueMeMyLocationYesButton;
    this.rescueMeYesNoBtnHolder = rescueMeYesNoBtnHolder;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller decides where getRoot() goes.
   */
  @NonNull
  public static FragmentRmeGetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRmeGetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call even when a parent is given, so the parent only shapes
    // the root's layout parameters; adding it happens just below.
    View root = inflater.inflate(R.layout.fragment_rme_get_location, parent, false);
    // Adds the root only on request, before binding, so a failed bind can leave an already-added
    // view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the pin, drag text, map holder, address field and list, three buttons, the button
   * holder and the title bar in that order, stopping at the first one absent.
   */
  @NonNull
  public static FragmentRmeGetLocationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path, with id holding the
    // ID that was not found.
    missingId: {
      id = R.id.my_location_pin;
      ImageView myLocationPin = ViewBindings.findChildViewById(rootView, id);
      if (myLocationPin == null) {
        break missingId;
      }

      id = R.id.rescue_drag_info_tv;
      GFUITextView rescueDragInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (rescueDragInfoTv == null) {
        break missingId;
      }

      id = R.id.rescue_map_holder;
      RelativeLayout rescueMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (rescueMapHolder == null) {
        break missingId;
      }

      id = R.id.rescue_me_my_location_address_et;
      GFEditTextField rescueMeMyLocationAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeMyLocationAddressEt == null) {
        break missingId;
      }

      id = R.id.rescue_me_my_location_address_lv;
      ListView rescueMeMyLocationAddressLv = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeMyLocationAddressLv == null) {
        break missingId;
      }

      id = R.id.rescue_me_my_location_cancel_button;
      GFUIButton rescueMeMyLocationCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeMyLocationCancelButton == null) {
        break missingId;
      }

      id = R.id.rescue_me_my_location_no_button;
      GFUIButton rescueMeMyLocationNoButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeMyLocationNoButton == null) {
        break missingId;
      }

      id = R.id.rescue_me_my_location_yes_button;
      GFUIButton rescueMeMyLocationYesButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeMyLocationYesButton == null) {
        break missingId;
      }

      id = R.id.rescue_me_yes_no_btn_holder;
      LinearLayout rescueMeYesNoBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeYesNoBtnHolder == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed, so a root of another
      // type with every child present fails here with ClassCastException instead of the
      // missing-view error.
      return new FragmentRmeGetLocationBinding((LinearLayout) rootView, myLocationPin,
          rescueDragInfoTv, rescueMapHolder, rescueMeMyLocationAddressEt, rescueMeMyLocationAddressLv,
          rescueMeMyLocationCancelButton, rescueMeMyLocationNoButton, rescueMeMyLocationYesButton,
          rescueMeYesNoBtnHolder, titleBar);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry form of
    // the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the address field is found but the address list is not, the message ends
    // with a name ending in id/rescue_me_my_location_address_lv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
