/*
 * Binds the rescue API status dialog layout, whose root is a RelativeLayout, to seven typed child
 * fields. inflate creates the tree and delegates to bind, which looks up every child by id in a
 * fixed order and stops at the first one that is missing. None of the fields is taken from the
 * root itself, so every field except rootView comes from an id lookup.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RescueApiStatusDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GFUIButton btnCall;

  @NonNull
  public final GFUIButton btnCancel;

  @NonNull
  public final ImageView ivGreenFlag;

  @NonNull
  public final GFUITextView tvRescueApiStatusMessage;

  @NonNull
  public final LinearLayout viewButton;

  @NonNull
  public final LinearLayout viewIcon;

  @NonNull
  public final LinearLayout viewText;

  private RescueApiStatusDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull GFUIButton btnCall, @NonNull GFUIButton btnCancel, @NonNull ImageView ivGreenFlag,
      @NonNull GFUITextView tvRescueApiStatusMessage, @NonNull LinearLayout viewButton,
      @NonNull LinearLayout viewIcon, @NonNull LinearLayout viewText) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.ivGreenFlag = ivGreenFlag;
    this.tvRescueApiStatusMessage = tvRescueApiStatusMessage;
    this.viewButton = viewButton;
    this.viewIcon = viewIcon;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueApiStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to place the
    // root, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueApiStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attachToParent is honoured by the
    // addView call below instead, so passing true with a null parent is not supported.
    View root = inflater.inflate(R.layout.rescue_api_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueApiStatusDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order btn_call, btn_cancel, iv_green_flag, tv_rescue_api_status_message,
    // view_button, view_icon, view_text; for example, if both btn_cancel and view_text are absent,
    // only btn_cancel is named in the error because the block breaks at the second check.
    missingId: {
      id = R.id.btn_call;
      GFUIButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      GFUIButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_green_flag;
      ImageView ivGreenFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenFlag == null) {
        break missingId;
      }

      id = R.id.tv_rescue_api_status_message;
      GFUITextView tvRescueApiStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRescueApiStatusMessage == null) {
        break missingId;
      }

      id = R.id.view_button;
      LinearLayout viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.view_icon;
      LinearLayout viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_text;
      LinearLayout viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The root is cast here, after all seven lookups, so a wrong root type only surfaces as
      // ClassCastException once every child has been found.
      return new RescueApiStatusDialogBinding((RelativeLayout) rootView, btnCall, btnCancel,
          ivGreenFlag, tvRescueApiStatusMessage, viewButton, viewIcon, viewText);
    }
    // Reached only through a break; id holds the failed lookup's id, and getResourceName gives its
    // readable name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
