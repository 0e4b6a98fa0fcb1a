/*
 * Gives typed access to the heading_viewholder tree: a LinearLayout root holding a GFUITextView
 * heading label. bind uses the root as itemViewHolderContent and looks up only tv_heading_label.
 * The binding's two LinearLayout references are therefore one view.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class HeadingViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemViewHolderContent;

  @NonNull
  public final GFUITextView tvHeadingLabel;

  private HeadingViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewHolderContent, @NonNull GFUITextView tvHeadingLabel) {
    this.rootView = rootView;
    this.itemViewHolderContent = itemViewHolderContent;
    this.tvHeadingLabel = tvHeadingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadingViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadingViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the new root is returned, then adds it by hand.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.heading_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadingViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is set or searched, so a root of another type fails here with
      // ClassCastException. The missing-view error can only ever name tv_heading_label.
      LinearLayout itemViewHolderContent = (LinearLayout) rootView;

      id = R.id.tv_heading_label;
      GFUITextView tvHeadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingLabel == null) {
        break missingId;
      }

      return new HeadingViewholderBinding((LinearLayout) rootView, itemViewHolderContent, tvHeadingLabel);
    }
    // Reached only when tv_heading_label is not found; its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
