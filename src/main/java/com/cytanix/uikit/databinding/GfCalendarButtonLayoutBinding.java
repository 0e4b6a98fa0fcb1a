/*
 * Binds the gf_calendar_button_layout layout, whose RelativeLayout root holds an icon image and a
 * label text view. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing tree to bind. Both paths end in bind, which finds the two children by ID and
 * builds the binding only when both exist.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class GfCalendarButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCalendarButtonIcon;

  @NonNull
  public final GFUITextView tvCalendarButtonLabel;

  private GfCalendarButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCalendarButtonIcon, @NonNull GFUITextView tvCalendarButtonLabel) {
    this.rootView = rootView;
    this.ivCalendarButtonIcon = ivCalendarButtonIcon;
    this.tvCalendarButtonLabel = tvCalendarButtonLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows ViewBinding's View to RelativeLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static GfCalendarButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the view is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfCalendarButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gf_calendar_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfCalendarButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first so that, on a null result, the code after the labeled block
      // reports exactly this ID.
      id = R.id.iv_calendar_button_icon;
      ImageView ivCalendarButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarButtonIcon == null) {
        break missingId;
      }

      id = R.id.tv_calendar_button_label;
      GFUITextView tvCalendarButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarButtonLabel == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeeded, so the @NonNull fields hold real
      // views.
      return new GfCalendarButtonLayoutBinding((RelativeLayout) rootView, ivCalendarButtonIcon,
          tvCalendarButtonLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
