/*
 * Gives typed access to the gf_ui_dialog_layout tree: a RelativeLayout root containing a main
 * LinearLayout, a ScrollView, an icon ImageView, header and content GFUITextViews, and a
 * LinearLayout that holds the dialog buttons. inflate produces the tree and bind resolves the six
 * children by ID. The private constructor then stores them once in final fields. If any child is
 * absent, no binding is built and bind throws instead.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class GfUiDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gfUiDialogMainView;

  @NonNull
  public final ScrollView gfUiDialogScrollView;

  @NonNull
  public final ImageView ivGfUiDialogIcon;

  @NonNull
  public final GFUITextView tvUiDialogContent;

  @NonNull
  public final GFUITextView tvUiDialogHeader;

  @NonNull
  public final LinearLayout uiDialogButtonView;

  private GfUiDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gfUiDialogMainView, @NonNull ScrollView gfUiDialogScrollView,
      @NonNull ImageView ivGfUiDialogIcon, @NonNull GFUITextView tvUiDialogContent,
      @NonNull GFUITextView tvUiDialogHeader, @NonNull LinearLayout uiDialogButtonView) {
    this.rootView = rootView;
    this.gfUiDialogMainView = gfUiDialogMainView;
    this.gfUiDialogScrollView = gfUiDialogScrollView;
    this.ivGfUiDialogIcon = ivGfUiDialogIcon;
    this.tvUiDialogContent = tvUiDialogContent;
    this.tvUiDialogHeader = tvUiDialogHeader;
    this.uiDialogButtonView = uiDialogButtonView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfUiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfUiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false. The root is added by
    // hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gf_ui_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfUiDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it naming the first child not found.
    // For example, if tv_ui_dialog_content is missing, the main view, scroll view and icon have
    // been found, id holds R.id.tv_ui_dialog_content, and the header and button container are not
    // searched.
    missingId: {
      id = R.id.gf_ui_dialog_main_view;
      LinearLayout gfUiDialogMainView = ViewBindings.findChildViewById(rootView, id);
      if (gfUiDialogMainView == null) {
        break missingId;
      }

      id = R.id.gf_ui_dialog_scroll_view;
      ScrollView gfUiDialogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (gfUiDialogScrollView == null) {
        break missingId;
      }

      id = R.id.iv_gf_ui_dialog_icon;
      ImageView ivGfUiDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGfUiDialogIcon == null) {
        break missingId;
      }

      id = R.id.tv_ui_dialog_content;
      GFUITextView tvUiDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUiDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_ui_dialog_header;
      GFUITextView tvUiDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvUiDialogHeader == null) {
        break missingId;
      }

      id = R.id.ui_dialog_button_view;
      LinearLayout uiDialogButtonView = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogButtonView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups succeed. A root of another type
      // that does contain every child fails here with ClassCastException, not with the
      // missing-view error.
      return new GfUiDialogLayoutBinding((RelativeLayout) rootView, gfUiDialogMainView,
          gfUiDialogScrollView, ivGfUiDialogIcon, tvUiDialogContent, tvUiDialogHeader,
          uiDialogButtonView);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
