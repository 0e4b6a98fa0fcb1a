/*
 * Binds the policy_cover_purchase_selection_fragment layout, whose root LinearLayout appears
 * twice: as the private rootView behind getRoot and as the public viewMoreUserOptions field. bind
 * looks up only the rv_cover_providers list, so its absence is the only way to raise the
 * missing-view exception.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;

public final class PolicyCoverPurchaseSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFRecyclerView rvCoverProviders;

  @NonNull
  public final LinearLayout viewMoreUserOptions;

  private PolicyCoverPurchaseSelectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFRecyclerView rvCoverProviders, @NonNull LinearLayout viewMoreUserOptions) {
    this.rootView = rootView;
    this.rvCoverProviders = rvCoverProviders;
    this.viewMoreUserOptions = viewMoreUserOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyCoverPurchaseSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyCoverPurchaseSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root. When attachToParent is true, parent
    // must be non-null because the manual addView dereferences it.
    View root = inflater.inflate(R.layout.policy_cover_purchase_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyCoverPurchaseSelectionFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.rv_cover_providers;
      GFRecyclerView rvCoverProviders = ViewBindings.findChildViewById(rootView, id);
      if (rvCoverProviders == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, so viewMoreUserOptions and getRoot() always
      // return the same object.
      LinearLayout viewMoreUserOptions = (LinearLayout) rootView;

      return new PolicyCoverPurchaseSelectionFragmentBinding((LinearLayout) rootView,
          rvCoverProviders, viewMoreUserOptions);
    }
    // id can only be R.id.rv_cover_providers here, because that is the single lookup able to break
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
