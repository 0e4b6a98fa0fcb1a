/*
 * Binds the navigation_bar layout, a LinearLayout root with one text view, to typed fields.
 * inflate builds the tree and passes its root to bind, which requires the navigation_bar_tv child
 * and wraps both views in a holder.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView navigationBarTv;

  private NavigationBarBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView navigationBarTv) {
    this.rootView = rootView;
    this.navigationBarTv = navigationBarTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Adding to the parent happens
    // separately, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // If this child is absent, the break leaves id set to R.id.navigation_bar_tv, and the method
      // throws instead of returning a holder.
      id = R.id.navigation_bar_tv;
      GFUITextView navigationBarTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarTv == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing text view is reported before
      // a wrong root type.
      return new NavigationBarBinding((LinearLayout) rootView, navigationBarTv);
    }
    // This is reached only through the break, so id always names the text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
