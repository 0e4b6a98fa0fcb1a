/*
 * Gives typed access to the gf_ui_link_banner_layout tree: a LinearLayout root with an error icon
 * and a banner message text. bind looks up those two children by ID and then uses the root itself
 * as viewFieldError, so viewFieldError and getRoot return the same view.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class GfUiLinkBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLinkInformationErrorIcon;

  @NonNull
  public final GFUITextView tvBannerMessage;

  /**
   * Not found by ID; bind assigns the cast root here, so changes to this view, such as visibility,
   * apply to the whole banner.
   */
  @NonNull
  public final LinearLayout viewFieldError;

  private GfUiLinkBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLinkInformationErrorIcon, @NonNull GFUITextView tvBannerMessage,
      @NonNull LinearLayout viewFieldError) {
    this.rootView = rootView;
    this.ivLinkInformationErrorIcon = ivLinkInformationErrorIcon;
    this.tvBannerMessage = tvBannerMessage;
    this.viewFieldError = viewFieldError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfUiLinkBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfUiLinkBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching happens separately; passing attachToParent true
    // with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.gf_ui_link_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfUiLinkBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The two children are searched in order, with id set first each time. If tv_banner_message is
    // absent, id holds R.id.tv_banner_message when the block is left, and the thrown message names
    // it.
    missingId: {
      id = R.id.iv_link_information_error_icon;
      ImageView ivLinkInformationErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkInformationErrorIcon == null) {
        break missingId;
      }

      id = R.id.tv_banner_message;
      GFUITextView tvBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerMessage == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a root of the wrong type that has both children
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout viewFieldError = (LinearLayout) rootView;

      return new GfUiLinkBannerLayoutBinding((LinearLayout) rootView, ivLinkInformationErrorIcon,
          tvBannerMessage, viewFieldError);
    }
    // Reached only by a break; getResourceName gives the readable name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
