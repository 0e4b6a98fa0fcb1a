/*
 * Instances come only from bind, called either directly on an existing view or through inflate.
 * bind returns an instance only when every required child is found, so each field is non-null
 * afterwards. It casts the root to LinearLayout and looks up the other five views by id, throwing
 * on the first one that is missing.
 */
package com.garsaria.greenflag.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.common.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * Typed references for gf_error_fragment. rootView and errorView are the same LinearLayout.
 */
public final class GfErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearLayout gfErrorButtonLayout;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final GFUITextView tvInlineErrorContent;

  @NonNull
  public final GFUITextView tvInlineErrorHeader;

  private GfErrorFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorView,
      @NonNull LinearLayout gfErrorButtonLayout, @NonNull ImageView ivErrorIcon,
      @NonNull NavigationBar navigationBar, @NonNull GFUITextView tvInlineErrorContent,
      @NonNull GFUITextView tvInlineErrorHeader) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.gfErrorButtonLayout = gfErrorButtonLayout;
    this.ivErrorIcon = ivErrorIcon;
    this.navigationBar = navigationBar;
    this.tvInlineErrorContent = tvInlineErrorContent;
    this.tvInlineErrorHeader = tvInlineErrorHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gf_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so break missingId leaves id naming the
    // first missing view and jumps to the throw after the block.
    missingId: {
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout errorView = (LinearLayout) rootView;

      id = R.id.gf_error_button_layout;
      // findChildViewById searches only the root's descendants, not the root itself.
      LinearLayout gfErrorButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (gfErrorButtonLayout == null) {
        break missingId;
      }

      id = R.id.iv_error_icon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_inline_error_content;
      GFUITextView tvInlineErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInlineErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_inline_error_header;
      GFUITextView tvInlineErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInlineErrorHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new GfErrorFragmentBinding((LinearLayout) rootView, errorView, gfErrorButtonLayout,
          ivErrorIcon, navigationBar, tvInlineErrorContent, tvInlineErrorHeader);
    }
    // getResourceName gives the full name, e.g. com.garsaria.greenflag.common:id/iv_error_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
