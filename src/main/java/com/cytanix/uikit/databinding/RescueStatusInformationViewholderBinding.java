/*
 * Binds the rescue_status_information_viewholder layout to typed fields. The root RelativeLayout
 * holds a status icon, a title and a content text view. inflate builds the tree and calls bind.
 * bind resolves the three children in order, then exposes the root both through getRoot and as
 * viewRescueStatus. If a child is absent, bind throws with the name of the first id it could not
 * find.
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

public final class RescueStatusInformationViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRescueStatusIcon;

  @NonNull
  public final GFUITextView tvRescueStatusContent;

  @NonNull
  public final GFUITextView tvRescueStatusTitle;

  /**
   * This is the root view, not a child, and it is identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewRescueStatus;

  private RescueStatusInformationViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRescueStatusIcon, @NonNull GFUITextView tvRescueStatusContent,
      @NonNull GFUITextView tvRescueStatusTitle, @NonNull RelativeLayout viewRescueStatus) {
    this.rootView = rootView;
    this.ivRescueStatusIcon = ivRescueStatusIcon;
    this.tvRescueStatusContent = tvRescueStatusContent;
    this.tvRescueStatusTitle = tvRescueStatusTitle;
    this.viewRescueStatus = viewRescueStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueStatusInformationViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueStatusInformationViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, and the parent serves only to
    // build layout params.
    View root = inflater.inflate(R.layout.rescue_status_information_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueStatusInformationViewholderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The icon is checked first. If the icon is present but both text views are missing, id ends
      // at R.id.tv_rescue_status_content.
      id = R.id.iv_rescue_status_icon;
      ImageView ivRescueStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRescueStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_rescue_status_content;
      GFUITextView tvRescueStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRescueStatusContent == null) {
        break missingId;
      }

      id = R.id.tv_rescue_status_title;
      GFUITextView tvRescueStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRescueStatusTitle == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a missing child takes precedence over a wrong root
      // type.
      RelativeLayout viewRescueStatus = (RelativeLayout) rootView;

      return new RescueStatusInformationViewholderBinding((RelativeLayout) rootView,
          ivRescueStatusIcon, tvRescueStatusContent, tvRescueStatusTitle, viewRescueStatus);
    }
    // id keeps the value from the failed lookup, and getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
