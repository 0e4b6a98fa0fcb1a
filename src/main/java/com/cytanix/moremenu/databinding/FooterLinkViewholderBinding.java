/*
 * Binds the footer_link_viewholder layout, whose LinearLayout root holds one required text view.
 * inflate builds the tree and passes it to bind, which checks for tv_footer_link before calling
 * the private constructor. The root is reachable both through getRoot and as footerLinkViewholder.
 */
package com.cytanix.moremenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.moremenu.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FooterLinkViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerLinkViewholder;

  @NonNull
  public final GFUITextView tvFooterLink;

  /**
   * Only bind calls this, and only after tvFooterLink has been found.
   */
  private FooterLinkViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLinkViewholder, @NonNull GFUITextView tvFooterLink) {
    this.rootView = rootView;
    this.footerLinkViewholder = footerLinkViewholder;
    this.tvFooterLink = tvFooterLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLinkViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLinkViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is left to the next step.
    View root = inflater.inflate(R.layout.footer_link_viewholder, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLinkViewholderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Cast, not looked up, so a root of another type throws ClassCastException rather than the
      // missing-view error.
      LinearLayout footerLinkViewholder = (LinearLayout) rootView;

      id = R.id.tv_footer_link;
      GFUITextView tvFooterLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterLink == null) {
        break missingId;
      }

      return new FooterLinkViewholderBinding((LinearLayout) rootView, footerLinkViewholder,
          tvFooterLink);
    }
    // With a single lookup, id here can only be tv_footer_link; its name comes from rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
