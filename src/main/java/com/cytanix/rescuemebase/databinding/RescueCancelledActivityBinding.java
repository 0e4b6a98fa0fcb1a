/*
 * Gives typed access to the views of the rescue-cancelled screen: a LinearLayout root with two
 * GFUIButtons, an ImageView, a GFUITextView, a NavigationBar and a nested LinearLayout. Callers
 * either inflate the layout through an inflate overload or pass an existing tree to bind. Both
 * paths end in bind, which checks the six required children in turn and builds the object only
 * when every one is found. All fields are final and set once in the private constructor, so a
 * binding always reflects the tree it was built from.
 */
package com.cytanix.rescuemebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.rescuemebase.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RescueCancelledActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton callGreenFlagBtnId;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final GFUITextView rescueCancelledText;

  @NonNull
  public final NavigationBar rescueNavBar;

  @NonNull
  public final GFUIButton rescueReturnToHomepageButton;

  @NonNull
  public final LinearLayout textBoxes;

  private RescueCancelledActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton callGreenFlagBtnId, @NonNull ImageView imageView1,
      @NonNull GFUITextView rescueCancelledText, @NonNull NavigationBar rescueNavBar,
      @NonNull GFUIButton rescueReturnToHomepageButton, @NonNull LinearLayout textBoxes) {
    this.rootView = rootView;
    this.callGreenFlagBtnId = callGreenFlagBtnId;
    this.imageView1 = imageView1;
    this.rescueCancelledText = rescueCancelledText;
    this.rescueNavBar = rescueNavBar;
    this.rescueReturnToHomepageButton = rescueReturnToHomepageButton;
    this.textBoxes = textBoxes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueCancelledActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueCancelledActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false defers attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.rescue_cancelled_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueCancelledActivityBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so on a break id still names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.call_green_flag_btn_id;
      GFUIButton callGreenFlagBtnId = ViewBindings.findChildViewById(rootView, id);
      if (callGreenFlagBtnId == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.rescue_cancelled_text;
      GFUITextView rescueCancelledText = ViewBindings.findChildViewById(rootView, id);
      if (rescueCancelledText == null) {
        break missingId;
      }

      id = R.id.rescue_nav_bar;
      NavigationBar rescueNavBar = ViewBindings.findChildViewById(rootView, id);
      if (rescueNavBar == null) {
        break missingId;
      }

      id = R.id.rescue_return_to_homepage_button;
      GFUIButton rescueReturnToHomepageButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueReturnToHomepageButton == null) {
        break missingId;
      }

      id = R.id.textBoxes;
      LinearLayout textBoxes = ViewBindings.findChildViewById(rootView, id);
      if (textBoxes == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, even when all six children exist.
      return new RescueCancelledActivityBinding((LinearLayout) rootView, callGreenFlagBtnId,
          imageView1, rescueCancelledText, rescueNavBar, rescueReturnToHomepageButton, textBoxes);
    }
    // getResourceName turns the int ID into its full package:type/entry form. For example, a
    // missing rescue_nav_bar yields a message ending in id/rescue_nav_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
