/*
 * Binds the vehicle banner layout: a LinearLayout root holding an action button, a RelativeLayout
 * title area with an icon, and two GFUITextViews for the information title and content. inflate
 * creates the view tree without attaching it unless asked, then hands it to bind. bind checks five
 * children in a fixed order and returns a binding that holds them, or throws a
 * NullPointerException naming the first absent one. The binding keeps no state beyond these final
 * view references, set once in the private constructor.
 */
package com.cytanix.mygarage.databinding;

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

import com.cytanix.mygarage.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * A view binding class for the layout (R.layout.my_vehicle_banner_layout).
 */
public final class MyVehicleBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton bannerActionButton;

  @NonNull
  public final RelativeLayout bannerTitleView;

  @NonNull
  public final ImageView ivBannerTitleIcon;

  /**
   * This refers to the root LinearLayout itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout myVehicleBanner;

  @NonNull
  public final GFUITextView tvBannerInformationContent;

  @NonNull
  public final GFUITextView tvBannerInformationTitle;

  private MyVehicleBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton bannerActionButton, @NonNull RelativeLayout bannerTitleView,
      @NonNull ImageView ivBannerTitleIcon, @NonNull LinearLayout myVehicleBanner,
      @NonNull GFUITextView tvBannerInformationContent,
      @NonNull GFUITextView tvBannerInformationTitle) {
    this.rootView = rootView;
    this.bannerActionButton = bannerActionButton;
    this.bannerTitleView = bannerTitleView;
    this.ivBannerTitleIcon = ivBannerTitleIcon;
    this.myVehicleBanner = myVehicleBanner;
    this.tvBannerInformationContent = tvBannerInformationContent;
    this.tvBannerInformationTitle = tvBannerInformationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVehicleBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVehicleBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater returns the banner's own root rather than the parent,
    // and bind always receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.my_vehicle_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a view inflated elsewhere, such as the included banner that
   * MyVehicleFragmentBinding finds by id. If the root is a ViewGroup of another type, the child
   * lookups can succeed but the cast below then throws ClassCastException.
   */
  @NonNull
  public static MyVehicleBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_action_button;
      // findChildViewById searches rootView's children and their descendants but never rootView
      // itself, and it returns null when rootView is not a ViewGroup, which leads to the exception
      // path.
      GFUIButton bannerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerActionButton == null) {
        break missingId;
      }

      id = R.id.banner_title_view;
      RelativeLayout bannerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleView == null) {
        break missingId;
      }

      id = R.id.iv_banner_title_icon;
      ImageView ivBannerTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerTitleIcon == null) {
        break missingId;
      }

      // The root is taken without a lookup and sits between the lookups. This cast fails only on a
      // wrong root type, never on a missing view.
      LinearLayout myVehicleBanner = (LinearLayout) rootView;

      id = R.id.tv_banner_information_content;
      GFUITextView tvBannerInformationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerInformationContent == null) {
        break missingId;
      }

      id = R.id.tv_banner_information_title;
      GFUITextView tvBannerInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerInformationTitle == null) {
        break missingId;
      }

      return new MyVehicleBannerLayoutBinding((LinearLayout) rootView, bannerActionButton,
          bannerTitleView, ivBannerTitleIcon, myVehicleBanner, tvBannerInformationContent,
          tvBannerInformationTitle);
    }
    // For example, if only tv_banner_information_title is absent, the four earlier lookups succeed
    // and the message ends in :id/tv_banner_information_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
