/*
 * Holds typed references to the views of the fragment_no_location layout: a LinearLayout root,
 * three GFUITextView children and one GFUIButton. Both inflate overloads read the layout and pass
 * the new root to bind, which looks up each child by id and builds the binding only when all four
 * are present. bind can also be called on a root inflated elsewhere.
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
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FragmentNoLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView enableMsg;

  @NonNull
  public final GFUIButton noLocEnableGpsButton;

  @NonNull
  public final GFUITextView noLocationTitleTv;

  @NonNull
  public final GFUITextView title;

  private FragmentNoLocationBinding(@NonNull LinearLayout rootView, @NonNull GFUITextView enableMsg,
      @NonNull GFUIButton noLocEnableGpsButton, @NonNull GFUITextView noLocationTitleTv,
      @NonNull GFUITextView title) {
    this.rootView = rootView;
    this.enableMsg = enableMsg;
    this.noLocEnableGpsButton = noLocEnableGpsButton;
    this.noLocationTitleTv = noLocationTitleTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the parent only supplies layout params and the
    // add below runs once. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_no_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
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

      id = R.id.no_location_title_tv;
      GFUITextView noLocationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noLocationTitleTv == null) {
        break missingId;
      }

      id = R.id.title;
      GFUITextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentNoLocationBinding((LinearLayout) rootView, enableMsg, noLocEnableGpsButton,
          noLocationTitleTv, title);
    }
    // If enable_msg exists but no_loc_enable_gps_button does not, id still holds
    // R.id.no_loc_enable_gps_button, so the message names that button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
