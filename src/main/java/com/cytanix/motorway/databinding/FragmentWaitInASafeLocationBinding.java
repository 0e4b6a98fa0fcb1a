/*
 * Binds the fragment_wait_in_a_safe_location layout, whose root is a LinearLayout, and exposes its
 * yes and no buttons, the layout holding them and the title bar. Either inflate overload builds
 * the tree and passes its root to bind, which can also take a tree inflated elsewhere. bind finds
 * every child by id and fails with a NullPointerException naming the first one that is missing.
 */
package com.cytanix.motorway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.motorway.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;

public final class FragmentWaitInASafeLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton buttonNo;

  @NonNull
  public final GFUIButton buttonYes;

  @NonNull
  public final NavigationBar titleBar;

  @NonNull
  public final LinearLayout yesNoButtonViews;

  /**
   * Private, so a binding only exists once bind has found all four children.
   */
  private FragmentWaitInASafeLocationBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton buttonNo, @NonNull GFUIButton buttonYes, @NonNull NavigationBar titleBar,
      @NonNull LinearLayout yesNoButtonViews) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.titleBar = titleBar;
    this.yesNoButtonViews = yesNoButtonViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitInASafeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitInASafeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_wait_in_a_safe_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitInASafeLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Lookups run in the order button_no, button_yes, title_bar, yes_no_button_views. The first
    // null one breaks out with id set to it, so later views are not checked.
    missingId: {
      id = R.id.button_no;
      GFUIButton buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      GFUIButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.yes_no_button_views;
      LinearLayout yesNoButtonViews = ViewBindings.findChildViewById(rootView, id);
      if (yesNoButtonViews == null) {
        break missingId;
      }

      return new FragmentWaitInASafeLocationBinding((LinearLayout) rootView, buttonNo, buttonYes,
          titleBar, yesNoButtonViews);
    }
    // Example: with button_no present but button_yes absent, id is R.id.button_yes, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
