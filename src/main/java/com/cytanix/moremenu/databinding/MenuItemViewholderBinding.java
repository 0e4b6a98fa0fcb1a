/*
 * Binds menu_item_viewholder: a LinearLayout root with an icon ImageView and a label text view.
 * inflate creates the tree, and bind checks both children before the private constructor stores
 * them, stopping at the first missing one. The root appears both through getRoot and as
 * itemViewHolder.
 */
package com.cytanix.moremenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.moremenu.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class MenuItemViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemViewHolder;

  @NonNull
  public final ImageView ivMenuItemIcon;

  @NonNull
  public final GFUITextView tvMenuItemLabel;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private MenuItemViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewHolder, @NonNull ImageView ivMenuItemIcon,
      @NonNull GFUITextView tvMenuItemLabel) {
    this.rootView = rootView;
    this.itemViewHolder = itemViewHolder;
    this.ivMenuItemIcon = ivMenuItemIcon;
    this.tvMenuItemLabel = tvMenuItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.menu_item_viewholder, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemViewholderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root cast happens first and has no id check; a non-LinearLayout root throws
      // ClassCastException before any lookup.
      LinearLayout itemViewHolder = (LinearLayout) rootView;

      // Icon is checked before label, so if both are missing the message names iv_menu_item_icon.
      id = R.id.iv_menu_item_icon;
      ImageView ivMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_item_label;
      GFUITextView tvMenuItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemLabel == null) {
        break missingId;
      }

      return new MenuItemViewholderBinding((LinearLayout) rootView, itemViewHolder, ivMenuItemIcon,
          tvMenuItemLabel);
    }
    // id holds the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
