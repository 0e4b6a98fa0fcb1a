/*
 * Wraps the junction marker layout, whose root is a LinearLayout, in a typed holder that exposes
 * its single title text view. Both inflate overloads finish in bind. bind can also be called
 * directly on a view inflated elsewhere. It looks up the title child by ID and builds the holder
 * only when that child exists.
 */
package com.cytanix.gfmapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.gfmapkit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class GfJunctionMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView tvJunctionMarkerTitle;

  private GfJunctionMarkerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView tvJunctionMarkerTitle) {
    this.rootView = rootView;
    this.tvJunctionMarkerTitle = tvJunctionMarkerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfJunctionMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfJunctionMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is requested, and the
    // view is then added by hand. This makes the method return the inflated layout rather than the
    // parent. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.gf_junction_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfJunctionMarkerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. id still holds
    // the ID that failed, so the exception below can name the missing view.
    missingId: {
      id = R.id.tv_junction_marker_title;
      GFUITextView tvJunctionMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJunctionMarkerTitle == null) {
        break missingId;
      }

      return new GfJunctionMarkerLayoutBinding((LinearLayout) rootView, tvJunctionMarkerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
