/*
 * Binds the customer_information_banner_viewholder layout, a LinearLayout root with a button, an
 * icon, title and content text views and a RelativeLayout title area, to typed fields. inflate
 * builds the tree and calls bind, which mixes id lookups with a cast of the root and stops at the
 * first child it cannot find. The private constructor receives only fully checked views, and
 * getRoot returns the outer LinearLayout.
 */
package com.cytanix.uikit.databinding;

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

import com.cytanix.uikit.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class CustomerInformationBannerViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton btnCustomerInformation;

  @NonNull
  public final ImageView ivCustomerInformationIcon;

  @NonNull
  public final GFUITextView tvCustomerInformationContent;

  @NonNull
  public final GFUITextView tvCustomerInformationTitle;

  /**
   * Not a separate child: bind fills it from the root, so it and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout viewCustomerInformation;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Called only at the end of bind, after the five lookups have succeeded and the root cast has
   * passed.
   */
  private CustomerInformationBannerViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton btnCustomerInformation, @NonNull ImageView ivCustomerInformationIcon,
      @NonNull GFUITextView tvCustomerInformationContent,
      @NonNull GFUITextView tvCustomerInformationTitle,
      @NonNull LinearLayout viewCustomerInformation, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.btnCustomerInformation = btnCustomerInformation;
    this.ivCustomerInformationIcon = ivCustomerInformationIcon;
    this.tvCustomerInformationContent = tvCustomerInformationContent;
    this.tvCustomerInformationTitle = tvCustomerInformationTitle;
    this.viewCustomerInformation = viewCustomerInformation;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationBannerViewholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationBannerViewholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens solely through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.customer_information_banner_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerInformationBannerViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each updates id first, so the reported view is the earliest
    // missing one; for example, with both the title text and view_title absent, the title text is
    // checked first and is the one named.
    missingId: {
      id = R.id.btn_customer_information;
      GFUIButton btnCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerInformation == null) {
        break missingId;
      }

      id = R.id.iv_customer_information_icon;
      ImageView ivCustomerInformationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerInformationIcon == null) {
        break missingId;
      }

      id = R.id.tv_customer_information_content;
      GFUITextView tvCustomerInformationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerInformationContent == null) {
        break missingId;
      }

      id = R.id.tv_customer_information_title;
      GFUITextView tvCustomerInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerInformationTitle == null) {
        break missingId;
      }

      // Placed between lookups, this cast throws ClassCastException for a non-LinearLayout root
      // only after the first four children have been found, and it never triggers the missing-id
      // path.
      LinearLayout viewCustomerInformation = (LinearLayout) rootView;

      // The last check; if only this RelativeLayout is missing, id is left as R.id.view_title when
      // the break runs.
      id = R.id.view_title;
      RelativeLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new CustomerInformationBannerViewholderBinding((LinearLayout) rootView,
          btnCustomerInformation, ivCustomerInformationIcon, tvCustomerInformationContent,
          tvCustomerInformationTitle, viewCustomerInformation, viewTitle);
    }
    // Only a break reaches here; the resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
