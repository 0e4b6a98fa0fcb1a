/*
 * Binds more_contact_us_fragment, a LinearLayout root holding one GFRecyclerView, rvContactUsList.
 * Inflating or binding an existing tree both go through bind, which checks that the list is
 * present and otherwise throws with its resource name.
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
import com.cytanix.uikit.recyclerview.GFRecyclerView;

public final class MoreContactUsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFRecyclerView rvContactUsList;

  /**
   * Private; only bind constructs instances, after the list is found.
   */
  private MoreContactUsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFRecyclerView rvContactUsList) {
    this.rootView = rootView;
    this.rvContactUsList = rvContactUsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params here.
    View root = inflater.inflate(R.layout.more_contact_us_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreContactUsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Single lookup, so a missing-view error from this class always names rv_contact_us_list.
      id = R.id.rv_contact_us_list;
      GFRecyclerView rvContactUsList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactUsList == null) {
        break missingId;
      }

      // The root cast comes after the lookup; a root of another type throws ClassCastException.
      return new MoreContactUsFragmentBinding((LinearLayout) rootView, rvContactUsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
