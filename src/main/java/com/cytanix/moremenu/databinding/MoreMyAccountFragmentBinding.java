/*
 * Wraps the more_my_account_fragment layout so callers reach its recycler view and navigation bar
 * as typed fields. Either inflate overload builds the tree and hands its root to bind, which finds
 * both children by id and passes them to the private constructor. bind can also take a tree
 * inflated elsewhere. The root must be a RelativeLayout, or the cast in bind throws
 * ClassCastException.
 */
package com.cytanix.moremenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.moremenu.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class MoreMyAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GFRecyclerView rvMoreMenuMyAccount;

  @NonNull
  public final NavigationBar viewHeader;

  private MoreMyAccountFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull GFRecyclerView rvMoreMenuMyAccount, @NonNull NavigationBar viewHeader) {
    this.rootView = rootView;
    this.rvMoreMenuMyAccount = rvMoreMenuMyAccount;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's own root and parent only supplies
    // layout parameters. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.more_my_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMyAccountFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // If the recycler view is missing, the break leaves id at R.id.rv_more_menu_my_account and the
    // throw below names that resource. The navigation bar is then never looked up.
    missingId: {
      id = R.id.rv_more_menu_my_account;
      GFRecyclerView rvMoreMenuMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreMenuMyAccount == null) {
        break missingId;
      }

      id = R.id.view_header;
      NavigationBar viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new MoreMyAccountFragmentBinding((RelativeLayout) rootView, rvMoreMenuMyAccount,
          viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
