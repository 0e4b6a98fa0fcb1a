/*
 * Binds the phone fix row layout to typed view fields: inflate builds the view tree and passes it
 * to bind, which looks up each required child by id and throws if one is absent. The root
 * LinearLayout is held twice, as rootView for getRoot() and as phoneFixViewHolder, and both refer
 * to the same object.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class PhoneFixViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoneFix;

  @NonNull
  public final LinearLayout phoneFixViewHolder;

  @NonNull
  public final GFUITextView tvPhoneFix;

  private PhoneFixViewHolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoneFix,
      @NonNull LinearLayout phoneFixViewHolder, @NonNull GFUITextView tvPhoneFix) {
    this.rootView = rootView;
    this.ivPhoneFix = ivPhoneFix;
    this.phoneFixViewHolder = phoneFixViewHolder;
    this.tvPhoneFix = tvPhoneFix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFixViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to supply layout params, so the root's own
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneFixViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done by addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.phone_fix_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFixViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Success leaves the block by return; any break falls through to the error with id still
    // holding the id whose lookup failed, so only the first missing view is reported, checking
    // iv_phone_fix before tv_phone_fix.
    missingId: {
      id = R.id.iv_phone_fix;
      ImageView ivPhoneFix = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneFix == null) {
        break missingId;
      }

      // The cast comes after the image lookup, so a missing image is reported before a root that
      // is not a LinearLayout raises ClassCastException.
      LinearLayout phoneFixViewHolder = (LinearLayout) rootView;

      id = R.id.tv_phone_fix;
      GFUITextView tvPhoneFix = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneFix == null) {
        break missingId;
      }

      return new PhoneFixViewHolderBinding((LinearLayout) rootView, ivPhoneFix, phoneFixViewHolder,
          tvPhoneFix);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
