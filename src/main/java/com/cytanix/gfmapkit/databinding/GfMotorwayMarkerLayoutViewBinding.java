/*
 * Wraps the motorway marker layout, a LinearLayout root with a snippet text view and a title text
 * view, in a typed holder. Both inflate overloads end in bind. bind finds the two children in turn
 * and throws if either is missing, so a returned holder never has a null view field.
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

public final class GfMotorwayMarkerLayoutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView tvMarkerSnipet;

  @NonNull
  public final GFUITextView tvMarkerTitle;

  private GfMotorwayMarkerLayoutViewBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView tvMarkerSnipet, @NonNull GFUITextView tvMarkerTitle) {
    this.rootView = rootView;
    this.tvMarkerSnipet = tvMarkerSnipet;
    this.tvMarkerTitle = tvMarkerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfMotorwayMarkerLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfMotorwayMarkerLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added to parent by hand, so the returned binding
    // always wraps the inflated layout itself. parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gf_motorway_marker_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfMotorwayMarkerLayoutViewBinding bind(@NonNull View rootView) {
    int id;
    // The snippet is looked up before the title, and id is overwritten before each lookup. If both
    // are missing, the exception reports the snippet ID, because that is the first failure.
    missingId: {
      id = R.id.tv_marker_snipet;
      GFUITextView tvMarkerSnipet = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerSnipet == null) {
        break missingId;
      }

      id = R.id.tv_marker_title;
      GFUITextView tvMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTitle == null) {
        break missingId;
      }

      return new GfMotorwayMarkerLayoutViewBinding((LinearLayout) rootView, tvMarkerSnipet,
          tvMarkerTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
