/*
 * Binds the apprate_dialog_fragment layout to typed fields: two buttons, an image, two text views
 * and three LinearLayout containers, all held under a RelativeLayout root. inflate builds the tree
 * and then calls bind, which looks up all eight children by id in a fixed order and fails on the
 * first absent one before the constructor ever runs. getRoot returns the RelativeLayout so the
 * caller can display or attach it.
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

public final class ApprateDialogFragmentBinding implements ViewBinding {
  /**
   * Every child field comes from an id lookup, so unlike some of the other bindings, no field here
   * is a second name for this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GFUIButton btnCancelAppRate;

  @NonNull
  public final GFUIButton btnOkRateApp;

  @NonNull
  public final ImageView ivGreenFlag;

  @NonNull
  public final GFUITextView tvDialogAppRateMessage;

  @NonNull
  public final GFUITextView tvDialogAppRateTitle;

  @NonNull
  public final LinearLayout viewButton;

  @NonNull
  public final LinearLayout viewIcon;

  @NonNull
  public final LinearLayout viewText;

  private ApprateDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull GFUIButton btnCancelAppRate, @NonNull GFUIButton btnOkRateApp,
      @NonNull ImageView ivGreenFlag, @NonNull GFUITextView tvDialogAppRateMessage,
      @NonNull GFUITextView tvDialogAppRateTitle, @NonNull LinearLayout viewButton,
      @NonNull LinearLayout viewIcon, @NonNull LinearLayout viewText) {
    this.rootView = rootView;
    this.btnCancelAppRate = btnCancelAppRate;
    this.btnOkRateApp = btnOkRateApp;
    this.ivGreenFlag = ivGreenFlag;
    this.tvDialogAppRateMessage = tvDialogAppRateMessage;
    this.tvDialogAppRateTitle = tvDialogAppRateTitle;
    this.viewButton = viewButton;
    this.viewIcon = viewIcon;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no layout params
    // from a container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is left to the explicit addView
    // below; attachToParent true with a null parent throws on that call.
    View root = inflater.inflate(R.layout.apprate_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprateDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the return with id still set to the view that was not
    // found; for example, if only view_icon is absent, the first six lookups pass and the seventh
    // breaks with id equal to R.id.view_icon.
    missingId: {
      id = R.id.btn_cancel_app_rate;
      GFUIButton btnCancelAppRate = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAppRate == null) {
        break missingId;
      }

      id = R.id.btn_ok_rate_app;
      GFUIButton btnOkRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOkRateApp == null) {
        break missingId;
      }

      id = R.id.iv_green_flag;
      ImageView ivGreenFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenFlag == null) {
        break missingId;
      }

      id = R.id.tv_dialog_app_rate_message;
      GFUITextView tvDialogAppRateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAppRateMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_app_rate_title;
      GFUITextView tvDialogAppRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAppRateTitle == null) {
        break missingId;
      }

      id = R.id.view_button;
      LinearLayout viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.view_icon;
      LinearLayout viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_text;
      LinearLayout viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a RelativeLayout fails
      // with ClassCastException only after all eight children have been found.
      return new ApprateDialogFragmentBinding((RelativeLayout) rootView, btnCancelAppRate,
          btnOkRateApp, ivGreenFlag, tvDialogAppRateMessage, tvDialogAppRateTitle, viewButton,
          viewIcon, viewText);
    }
    // Only a missing child reaches this point; its resource name goes into the
    // NullPointerException message so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
