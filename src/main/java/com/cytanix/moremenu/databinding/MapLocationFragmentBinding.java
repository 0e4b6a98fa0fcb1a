/*
 * Binds map_location_fragment, whose LinearLayout root carries a navigation bar, a title, a map
 * holder, three GFUIButtons and several container views. bind looks up nine children by id in a
 * fixed order and casts the root itself for myLocationFragment, giving ten public views plus the
 * private root. A missing child stops the sequence and raises a NullPointerException naming that
 * id; only when all nine are found does the private constructor run. Both inflate overloads go
 * through bind, so a layout edit that drops one of these ids, or changes its view type, breaks
 * binding at runtime.
 */
package com.cytanix.moremenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.moremenu.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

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

  /**
   * Eleven positional parameters, several sharing a type (four LinearLayouts including the root,
   * two GFUITextViews, three GFUIButtons), so swapped arguments of the same type would still
   * compile.
   */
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

  @NonNull
  public static MapLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only; the root is attached, if at all, just below.
    View root = inflater.inflate(R.layout.map_location_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLocationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order is bottom_display, enable_msg, gps_disabled, my_loc_map_holder, navigation_bar,
      // no_loc_enable_gps_button, no_loc_rescue_me_button, rescue_me_btn_1, title; with enable_msg
      // and title both missing, the message names enable_msg.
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

      // Filled by casting the root, with no id check, so it cannot trigger the break; it is the
      // same object as rootView.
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

      // Reached only when all nine lookups returned non-null.
      return new MapLocationFragmentBinding((LinearLayout) rootView, bottomDisplay, enableMsg,
          gpsDisabled, myLocMapHolder, myLocationFragment, navigationBar, noLocEnableGpsButton,
          noLocRescueMeButton, rescueMeBtn1, title);
    }
    // id still holds the last one assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
