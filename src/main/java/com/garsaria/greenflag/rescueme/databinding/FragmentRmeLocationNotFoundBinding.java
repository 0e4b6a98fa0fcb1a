/*
 * Wraps the fragment_rme_location_not_found layout, a LinearLayout root with two text labels, two
 * buttons and a title, in an object holding a typed reference to each. Inflating through either
 * inflate method leads to bind, which looks the five children up by ID in order and only then
 * builds the binding. The first ID not found is reported by name in a NullPointerException, so a
 * returned binding has every field set.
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
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * A view binding holds references to the views in a layout and provides a more
 * streamlined way to access them.
 *
 * Usage:
 * FragmentRmeLocationNotFoundBinding binding = FragmentRmeLocationNotFoundBinding.inflate(layoutInflater);
 * View view = binding.getRoot();
 * ...
 */
@SuppressWarnings("unchecked")
public final class FragmentRmeLocationNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView enableMsg;

  @NonNull
  public final GFUIButton noLocEnableGpsButton;

  @NonNull
  public final GFUIButton noLocRescueMeButton;

  @NonNull
  public final GFUITextView noLocationTitleTv;

  @NonNull
  public final GFUITextView title;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private FragmentRmeLocationNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView enableMsg, @NonNull GFUIButton noLocEnableGpsButton,
      @NonNull GFUIButton noLocRescueMeButton, @NonNull GFUITextView noLocationTitleTv,
      @NonNull GFUITextView title) {
    this.rootView = rootView;
    this.enableMsg = enableMsg;
    this.noLocEnableGpsButton = noLocEnableGpsButton;
    this.noLocRescueMeButton = noLocRescueMeButton;
    this.noLocationTitleTv = noLocationTitleTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRmeLocationNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's layout parameters during inflation; the root
   * joins the parent only when attachToParent is true.
   */
  @NonNull
  public static FragmentRmeLocationNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rme_location_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks enable_msg, the two buttons, the title text and title in that order; when several are
   * missing, only the first in this order is reported.
   */
  @NonNull
  public static FragmentRmeLocationNotFoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enable_msg;
      GFUITextView enableMsg = ViewBindings.findChildViewById(rootView, id);
      if (enableMsg == null) {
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

      id = R.id.no_location_title_tv;
      GFUITextView noLocationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noLocationTitleTv == null) {
        break missingId;
      }

      // R.id.title and R.id.enable_msg are also looked up by other bindings here, and such IDs
      // share one value across the app; only the tree under rootView is searched, so each binding
      // finds the title in its own layout.
      id = R.id.title;
      GFUITextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // five children were found.
      return new FragmentRmeLocationNotFoundBinding((LinearLayout) rootView, enableMsg,
          noLocEnableGpsButton, noLocRescueMeButton, noLocationTitleTv, title);
    }
    // For example, a layout lacking only the rescue button breaks with id set to
    // R.id.no_loc_rescue_me_button, and the message ends with a name ending in
    // id/no_loc_rescue_me_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
