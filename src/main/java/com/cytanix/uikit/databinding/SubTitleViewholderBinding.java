/*
 * Wraps the sub_title_viewholder layout, a RelativeLayout root containing a GFUITextView, so
 * callers use fields instead of their own id lookups. Both inflate overloads end in bind, which
 * finds the text view by id and throws if it is absent, so every instance has all fields set.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class SubTitleViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemViewHolderContent;

  @NonNull
  public final GFUITextView tvSubTitle;

  private SubTitleViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemViewHolderContent, @NonNull GFUITextView tvSubTitle) {
    this.rootView = rootView;
    this.itemViewHolderContent = itemViewHolderContent;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_title_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTitleViewholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as itemViewHolderContent, so getRoot and that field are the same
      // view; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout itemViewHolderContent = (RelativeLayout) rootView;

      id = R.id.tv_sub_title;
      GFUITextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        // Jumps past the return with id still holding R.id.tv_sub_title, so the message below
        // names that view.
        break missingId;
      }

      return new SubTitleViewholderBinding((RelativeLayout) rootView, itemViewHolderContent,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
