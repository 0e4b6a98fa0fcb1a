/*
 * Binds the my cover layout: a LinearLayout root with a ComposeView, a list view and a navigation
 * bar. bind checks the three children in that order, throws a NullPointerException naming the
 * first one missing, and then casts the root and builds the holder. inflate creates the layout and
 * defers to bind. Unlike the other bindings here, no public field exposes the root, so getRoot is
 * the only way to reach it.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class MyCoverFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the view that hosts Compose content; the binding only locates it and sets no content
   * on it.
   */
  @NonNull
  public final ComposeView containerComposeView;

  @NonNull
  public final GFRecyclerView rvMyPolicies;

  @NonNull
  public final NavigationBar viewHeader;

  private MyCoverFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView containerComposeView, @NonNull GFRecyclerView rvMyPolicies,
      @NonNull NavigationBar viewHeader) {
    this.rootView = rootView;
    this.containerComposeView = containerComposeView;
    this.rvMyPolicies = rvMyPolicies;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.my_cover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCoverFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.container_compose_view;
      ComposeView containerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (containerComposeView == null) {
        break missingId;
      }

      id = R.id.rv_my_policies;
      GFRecyclerView rvMyPolicies = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPolicies == null) {
        break missingId;
      }

      id = R.id.view_header;
      NavigationBar viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type could be.
      return new MyCoverFragmentBinding((LinearLayout) rootView, containerComposeView, rvMyPolicies,
          viewHeader);
    }
    // id holds whichever of the three ids broke out; for example, with no view_header present, the
    // message names view_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
