/*
 * Binds gf_field_error_info_view_layout: an error icon and an error message text view inside a
 * LinearLayout root, which is also exposed as viewFieldError. bind requires both children by ID
 * and throws NullPointerException naming the first one missing. The root is taken directly rather
 * than searched for.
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

public final class GfFieldErrorInfoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gfErrorIconIv;

  @NonNull
  public final GFUITextView gfErrorMessageTv;

  /**
   * This field is the same object as rootView. It is public, while rootView is private and
   * otherwise reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout viewFieldError;

  private GfFieldErrorInfoViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gfErrorIconIv, @NonNull GFUITextView gfErrorMessageTv,
      @NonNull LinearLayout viewFieldError) {
    this.rootView = rootView;
    this.gfErrorIconIv = gfErrorIconIv;
    this.gfErrorMessageTv = gfErrorMessageTv;
    this.viewFieldError = viewFieldError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfFieldErrorInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfFieldErrorInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment happens below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gf_field_error_info_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfFieldErrorInfoViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gf_error_icon_iv;
      ImageView gfErrorIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gfErrorIconIv == null) {
        break missingId;
      }

      id = R.id.gf_error_message_tv;
      GFUITextView gfErrorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (gfErrorMessageTv == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById searches only below rootView, so it
      // is cast instead. This cast runs only after both children were found.
      LinearLayout viewFieldError = (LinearLayout) rootView;

      return new GfFieldErrorInfoViewLayoutBinding((LinearLayout) rootView, gfErrorIconIv,
          gfErrorMessageTv, viewFieldError);
    }
    // Here id is gf_error_icon_iv or gf_error_message_tv, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
