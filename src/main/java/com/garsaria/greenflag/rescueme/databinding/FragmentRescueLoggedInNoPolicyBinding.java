/*
 * Binds the fragment_rescue_logged_in_no_policy layout, whose root is a ScrollView, to typed
 * fields for two GFUIButton views and one GFUITextView. inflate produces the root and bind looks
 * up the three children in order. getRoot is declared to return ScrollView, so callers get the
 * scroll container without a cast.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FragmentRescueLoggedInNoPolicyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFUIButton addAPolicyBtn;

  @NonNull
  public final GFUITextView maintext;

  @NonNull
  public final GFUIButton rescueLoggedInNoPolicyCallButton;

  private FragmentRescueLoggedInNoPolicyBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton addAPolicyBtn, @NonNull GFUITextView maintext,
      @NonNull GFUIButton rescueLoggedInNoPolicyCallButton) {
    this.rootView = rootView;
    this.addAPolicyBtn = addAPolicyBtn;
    this.maintext = maintext;
    this.rescueLoggedInNoPolicyCallButton = rescueLoggedInNoPolicyCallButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRescueLoggedInNoPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRescueLoggedInNoPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true the addView below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_rescue_logged_in_no_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRescueLoggedInNoPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A missing maintext stops the search before the call button is looked up, so each call
    // reports at most one missing view.
    missingId: {
      id = R.id.add_a_policy_btn;
      GFUIButton addAPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAPolicyBtn == null) {
        break missingId;
      }

      id = R.id.maintext;
      GFUITextView maintext = ViewBindings.findChildViewById(rootView, id);
      if (maintext == null) {
        break missingId;
      }

      id = R.id.rescue_logged_in_no_policy_call_button;
      GFUIButton rescueLoggedInNoPolicyCallButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueLoggedInNoPolicyCallButton == null) {
        break missingId;
      }

      // The cast matches the ScrollView root; binding a tree whose root is another type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentRescueLoggedInNoPolicyBinding((ScrollView) rootView, addAPolicyBtn, maintext,
          rescueLoggedInNoPolicyCallButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
