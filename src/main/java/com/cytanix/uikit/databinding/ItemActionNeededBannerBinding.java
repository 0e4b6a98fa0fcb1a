/*
 * Binds the item_action_needed_banner layout to typed fields. The root ConstraintLayout holds an
 * icon, a title, a content text view and a left indicator view. inflate creates the tree and hands
 * it to bind. bind resolves the four children in order, takes viewContainerBanner from the root
 * itself, and builds the holder. Any missing child makes bind throw with that child's resource
 * name.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class ItemActionNeededBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCustomerInformationIcon;

  @NonNull
  public final GFUITextView tvCustomerInformationContent;

  @NonNull
  public final GFUITextView tvCustomerInformationTitle;

  /**
   * This is the root layout again, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewContainerBanner;

  /**
   * This is typed only as View, so bind accepts any view class that has this id.
   */
  @NonNull
  public final View viewLeftIndicator;

  private ItemActionNeededBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCustomerInformationIcon,
      @NonNull GFUITextView tvCustomerInformationContent,
      @NonNull GFUITextView tvCustomerInformationTitle,
      @NonNull ConstraintLayout viewContainerBanner, @NonNull View viewLeftIndicator) {
    this.rootView = rootView;
    this.ivCustomerInformationIcon = ivCustomerInformationIcon;
    this.tvCustomerInformationContent = tvCustomerInformationContent;
    this.tvCustomerInformationTitle = tvCustomerInformationTitle;
    this.viewContainerBanner = viewContainerBanner;
    this.viewLeftIndicator = viewLeftIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionNeededBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller is responsible for adding the returned root to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionNeededBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and adding the root to the parent is done
    // separately below when it is requested.
    View root = inflater.inflate(R.layout.item_action_needed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionNeededBannerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. If only the title and the indicator
      // are missing, the message names tv_customer_information_title.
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

      // This cast sits between the lookups, so a wrong root type is reported only when the icon
      // and both text views were all found first.
      ConstraintLayout viewContainerBanner = (ConstraintLayout) rootView;

      id = R.id.view_left_indicator;
      // The indicator is the last required child. A failure here still leaves id set to
      // R.id.view_left_indicator for the message below.
      View viewLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftIndicator == null) {
        break missingId;
      }

      return new ItemActionNeededBannerBinding((ConstraintLayout) rootView, ivCustomerInformationIcon, tvCustomerInformationContent, tvCustomerInformationTitle, viewContainerBanner, viewLeftIndicator);
    }
    // This runs only after a break, and id is then the resource id of the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
