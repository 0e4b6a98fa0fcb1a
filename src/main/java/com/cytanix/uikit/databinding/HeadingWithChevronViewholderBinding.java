/*
 * Gives typed access to the heading_with_chevron_viewholder tree: a ConstraintLayout root with a
 * GFUITextView heading. bind takes the root as itemViewHolder and searches only for tv_heading, so
 * itemViewHolder and getRoot return the same object.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class HeadingWithChevronViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemViewHolder;

  @NonNull
  public final GFUITextView tvHeading;

  private HeadingWithChevronViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemViewHolder, @NonNull GFUITextView tvHeading) {
    this.rootView = rootView;
    this.itemViewHolder = itemViewHolder;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadingWithChevronViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadingWithChevronViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is then attached by hand, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.heading_with_chevron_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadingWithChevronViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before id is assigned or anything is searched. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, and the missing-view path below
      // can only report tv_heading.
      ConstraintLayout itemViewHolder = (ConstraintLayout) rootView;

      id = R.id.tv_heading;
      GFUITextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      return new HeadingWithChevronViewholderBinding((ConstraintLayout) rootView, itemViewHolder,
          tvHeading);
    }
    // Reached only when tv_heading is absent; getResourceName turns its ID into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
