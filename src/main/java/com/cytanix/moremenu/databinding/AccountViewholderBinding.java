/*
 * Wraps the views of the account_viewholder layout so callers reach them as typed fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and hands it to bind, which
 * finds four child views by id, checks each and passes them to the private constructor. bind can
 * also be called directly on a tree inflated elsewhere. The root RelativeLayout is exposed twice,
 * through getRoot and as acountViewholder, and both hold the same object.
 */
package com.cytanix.moremenu.databinding;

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

import com.cytanix.moremenu.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class AccountViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acountViewholder;

  @NonNull
  public final ImageView ivMyAccountIcon;

  @NonNull
  public final GFUITextView tvAccountEmail;

  @NonNull
  public final GFUITextView tvAccountSetting;

  @NonNull
  public final LinearLayout vehicleMainInfoView;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null.
   */
  private AccountViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acountViewholder, @NonNull ImageView ivMyAccountIcon,
      @NonNull GFUITextView tvAccountEmail, @NonNull GFUITextView tvAccountSetting,
      @NonNull LinearLayout vehicleMainInfoView) {
    this.rootView = rootView;
    this.acountViewholder = acountViewholder;
    this.ivMyAccountIcon = ivMyAccountIcon;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountSetting = tvAccountSetting;
    this.vehicleMainInfoView = vehicleMainInfoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater uses parent only to build layout params, so the root
    // is not added to parent here.
    View root = inflater.inflate(R.layout.account_viewholder, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountViewholderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it cannot trigger the break below; a root of
      // another type throws ClassCastException here instead.
      RelativeLayout acountViewholder = (RelativeLayout) rootView;

      id = R.id.iv_my_account_icon;
      ImageView ivMyAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAccountIcon == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      GFUITextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_setting;
      GFUITextView tvAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSetting == null) {
        break missingId;
      }

      id = R.id.vehicle_main_info_view;
      LinearLayout vehicleMainInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMainInfoView == null) {
        break missingId;
      }

      return new AccountViewholderBinding((RelativeLayout) rootView, acountViewholder, ivMyAccountIcon,
          tvAccountEmail, tvAccountSetting, vehicleMainInfoView);
    }
    // Lookups run in a fixed order, so only the first missing view is named: if both
    // tv_account_email and vehicle_main_info_view are absent, the message names tv_account_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
