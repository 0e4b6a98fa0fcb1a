/*
 * Wraps the renew-policy layout so callers get typed references to its LinearLayout root and its
 * ComposeView. Both inflate overloads end in bind, which looks up the one required child and fails
 * at once, naming the resource, if it is absent.
 */
package com.cytanix.renewals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.renewals.R;

public final class FragmentRenewPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same object as rootView: bind reuses the root as this container instead of looking it up.
   */
  @NonNull
  public final LinearLayout containerRenewPolicy;

  private FragmentRenewPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull LinearLayout containerRenewPolicy) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.containerRenewPolicy = containerRenewPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenewPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_renew_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewPolicyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last searched for, so the exception after this block names exactly
    // the view that was not found.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      LinearLayout containerRenewPolicy = (LinearLayout) rootView;

      return new FragmentRenewPolicyBinding((LinearLayout) rootView, composeView,
          containerRenewPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
