/*
 * Wraps the gps_denied_fragment layout, a LinearLayout root with a message label, an enable button
 * and a title, in an object holding a typed reference to each. Both inflate methods finish in
 * bind, which finds the three children by ID and builds the binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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
 * GpsDeniedFragmentBinding binding = GpsDeniedFragmentBinding.inflate(layoutInflater);
 * View view = binding.getRoot();
 * ...
 */
@SuppressWarnings("unchecked")
public final class GpsDeniedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView enableMsg;

  @NonNull
  public final GFUIButton noLocEnableGpsButton;

  @NonNull
  public final GFUITextView title;

  /**
   * Private, so instances come only from bind once all three lookups have succeeded.
   */
  private GpsDeniedFragmentBinding(@NonNull LinearLayout rootView, @NonNull GFUITextView enableMsg,
      @NonNull GFUIButton noLocEnableGpsButton, @NonNull GFUITextView title) {
    this.rootView = rootView;
    this.enableMsg = enableMsg;
    this.noLocEnableGpsButton = noLocEnableGpsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsDeniedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so the root gets the parent's layout
   * parameters, then adds it to the parent only if attachToParent is true.
   */
  @NonNull
  public static GpsDeniedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gps_denied_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up enable_msg, then the enable button, then title; the first one absent ends the search
   * and becomes the reported ID.
   */
  @NonNull
  public static GpsDeniedFragmentBinding bind(@NonNull View rootView) {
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

      id = R.id.title;
      GFUITextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after the three lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new GpsDeniedFragmentBinding((LinearLayout) rootView, enableMsg, noLocEnableGpsButton,
          title);
    }
    // Reached only through a break; for example, a missing title leaves id at R.id.title, and the
    // message ends with a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
