/*
 * Wraps the map_location_fragment layout, whose root is a LinearLayout, in an object holding typed
 * references to nine required child views plus the root. The root is held twice: once as rootView
 * and once as myLocationFragment. Both inflate methods finish in bind, which looks up each child
 * in turn. It builds the binding only when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * A view binding holds references to the views in a layout and provides a more
 * streamlined way to access them.
 *
 * Usage:
 * MapLocationFragmentBinding binding = MapLocationFragmentBinding.inflate(layoutInflater);
 * View view = binding.getRoot();
 * ...
 */
@SuppressWarnings("unchecked")
public final class MapLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDisplay;

  @NonNull
  public final GFUITextView enableMsg;

  @NonNull
  public final LinearLayout gpsDisabled;

  @NonNull
  public final RelativeLayout myLocMapHolder;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it and getRoot() always return
   * the same object.
   */
  @NonNull
  public final LinearLayout myLocationFragment;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final GFUIButton noLocEnableGpsButton;

  @NonNull
  public final GFUIButton noLocRescueMeButton;

  @NonNull
  public final GFUIButton rescueMeBtn1;

  @NonNull
  public final GFUITextView title;

  private MapLocationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDisplay, @NonNull GFUITextView enableMsg,
      @NonNull LinearLayout gpsDisabled, @NonNull RelativeLayout myLocMapHolder,
      @NonNull LinearLayout myLocationFragment, @NonNull NavigationBar navigationBar,
      @NonNull GFUIButton noLocEnableGpsButton, @NonNull GFUIButton noLocRescueMeButton,
      @NonNull GFUIButton rescueMeBtn1, @NonNull GFUITextView title) {
    this.rootView = rootView;
    this.bottomDisplay = bottomDisplay;
    this.enableMsg = enableMsg;
    this.gpsDisabled = gpsDisabled;
    this.myLocMapHolder = myLocMapHolder;
    this.myLocationFragment = myLocationFragment;
    this.navigationBar = navigationBar;
    this.noLocEnableGpsButton = noLocEnableGpsButton;
    this.noLocRescueMeButton = noLocRescueMeButton;
    this.rescueMeBtn1 = rescueMeBtn1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach false gives the root suitable layout parameters; the root is
   * added to the parent only when attachToParent is true, before binding.
   */
  @NonNull
  public static MapLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Goes through the bottom display, message, GPS-disabled panel and map holder, then takes the
   * root, then the navigation bar, the three buttons and the title; the first absent view ends the
   * search.
   */
  @NonNull
  public static MapLocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_display;
      LinearLayout bottomDisplay = ViewBindings.findChildViewById(rootView, id);
      if (bottomDisplay == null) {
        break missingId;
      }

      id = R.id.enable_msg;
      GFUITextView enableMsg = ViewBindings.findChildViewById(rootView, id);
      if (enableMsg == null) {
        break missingId;
      }

      id = R.id.gps_disabled;
      LinearLayout gpsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (gpsDisabled == null) {
        break missingId;
      }

      id = R.id.my_loc_map_holder;
      RelativeLayout myLocMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (myLocMapHolder == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here once the first four children are found, before the remaining five
      // are checked.
      LinearLayout myLocationFragment = (LinearLayout) rootView;

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_loc_enable_gps_button;
      GFUIButton noLocEnableGpsButton = ViewBindings.findChildViewById(rootView, id);
      if (noLocEnableGpsButton == null) {
        break missingId;
      }

      id = R.id.no_loc_rescue_me_button;
      GFUIButton noLocRescueMeButton = ViewBindings.findChildViewById(rootView, id);
      if (noLocRescueMeButton == null) {
        break missingId;
      }

      id = R.id.rescue_me_btn_1;
      GFUIButton rescueMeBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeBtn1 == null) {
        break missingId;
      }

      id = R.id.title;
      GFUITextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held in
      // myLocationFragment.
      return new MapLocationFragmentBinding((LinearLayout) rootView, bottomDisplay, enableMsg,
          gpsDisabled, myLocMapHolder, myLocationFragment, navigationBar, noLocEnableGpsButton,
          noLocRescueMeButton, rescueMeBtn1, title);
    }
    // Reached only through a break; for example, a layout missing only navigation_bar gives a
    // message ending in id/navigation_bar, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
