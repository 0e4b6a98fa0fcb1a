/*
 * Binds the information_viewholder layout, a RelativeLayout with an icon, a title and a content
 * text view, to typed fields. The inflate overloads create the tree and delegate to bind. bind
 * checks the three children in a fixed order and then builds the holder. If a child is absent,
 * bind throws a NullPointerException that names the first id it failed to find. viewInfoText and
 * getRoot both return the root view.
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

public final class InformationViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInformationIcon;

  @NonNull
  public final GFUITextView tvInformationContent;

  @NonNull
  public final GFUITextView tvInformationTitle;

  /**
   * This holds the root itself, assigned from a cast in bind, so changing its layout params
   * changes the whole item.
   */
  @NonNull
  public final RelativeLayout viewInfoText;

  private InformationViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivInformationIcon, @NonNull GFUITextView tvInformationContent,
      @NonNull GFUITextView tvInformationTitle, @NonNull RelativeLayout viewInfoText) {
    this.rootView = rootView;
    this.ivInformationIcon = ivInformationIcon;
    this.tvInformationContent = tvInformationContent;
    this.tvInformationTitle = tvInformationTitle;
    this.viewInfoText = viewInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and false, so the result is detached and the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so inflate
    // always returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.information_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationViewholderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The icon is checked first, so a layout missing both the icon and the title reports
      // iv_information_icon.
      id = R.id.iv_information_icon;
      ImageView ivInformationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInformationIcon == null) {
        break missingId;
      }

      id = R.id.tv_information_content;
      GFUITextView tvInformationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationContent == null) {
        break missingId;
      }

      id = R.id.tv_information_title;
      GFUITextView tvInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a root of the
      // wrong type could raise ClassCastException.
      RelativeLayout viewInfoText = (RelativeLayout) rootView;

      return new InformationViewholderBinding((RelativeLayout) rootView, ivInformationIcon,
          tvInformationContent, tvInformationTitle, viewInfoText);
    }
    // id still holds the value from the lookup that failed, which makes it the id named in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
