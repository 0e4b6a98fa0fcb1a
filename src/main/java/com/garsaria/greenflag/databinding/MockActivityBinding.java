/*
 * Binds the mock activity layout, a RelativeLayout root holding one FrameLayout named as a body
 * fragment holder. bind requires that FrameLayout to be found by id beneath the root and otherwise
 * throws a NullPointerException naming it. inflate inflates the layout, optionally attaches it to
 * parent, and then calls bind.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;

public final class MockActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bodyFragmentHolder;

  /**
   * This is the root itself: bind casts rootView to RelativeLayout and stores the same object here
   * and in rootView.
   */
  @NonNull
  public final RelativeLayout viewMainMockScreen;

  private MockActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bodyFragmentHolder, @NonNull RelativeLayout viewMainMockScreen) {
    this.rootView = rootView;
    this.bodyFragmentHolder = bodyFragmentHolder;
    this.viewMainMockScreen = viewMainMockScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.mock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.body_fragment_holder;
      FrameLayout bodyFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (bodyFragmentHolder == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      RelativeLayout viewMainMockScreen = (RelativeLayout) rootView;

      return new MockActivityBinding((RelativeLayout) rootView, bodyFragmentHolder,
          viewMainMockScreen);
    }
    // Only the body_fragment_holder lookup can break out, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
