/*
 * Wraps the track marker layout, a LinearLayout root holding a pointer image and a title text
 * view, in a typed holder. inflate builds the view tree and passes it to bind. bind may also
 * receive a view inflated elsewhere, as long as its root is a LinearLayout; any other root type
 * makes the cast fail with a ClassCastException.
 */
package com.cytanix.gfmapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.gfmapkit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class GfTrackMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTrackMarkerPointer;

  @NonNull
  public final GFUITextView tvTrackMarkerTitle;

  private GfTrackMarkerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTrackMarkerPointer, @NonNull GFUITextView tvTrackMarkerTitle) {
    this.rootView = rootView;
    this.ivTrackMarkerPointer = ivTrackMarkerPointer;
    this.tvTrackMarkerTitle = tvTrackMarkerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfTrackMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfTrackMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the binding always wraps the inflated
    // layout, not the parent. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.gf_track_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfTrackMarkerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The pointer image is checked before the title. Whichever lookup fails first leaves its ID in
    // id, and the thrown message names that view.
    missingId: {
      id = R.id.iv_track_marker_pointer;
      ImageView ivTrackMarkerPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackMarkerPointer == null) {
        break missingId;
      }

      id = R.id.tv_track_marker_title;
      GFUITextView tvTrackMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMarkerTitle == null) {
        break missingId;
      }

      return new GfTrackMarkerLayoutBinding((LinearLayout) rootView, ivTrackMarkerPointer,
          tvTrackMarkerTitle);
    }
    // The missing ID is turned into its resource name, so the exception names the view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
