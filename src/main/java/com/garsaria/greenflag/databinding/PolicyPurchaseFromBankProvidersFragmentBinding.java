/*
 * Binds the policy_purchase_from_bank_providers_fragment layout, whose root LinearLayout holds one
 * looked-up view, the rv_bank_providers GFRecyclerView. inflate creates the tree and hands it to
 * bind. bind either returns a binding with both references set or throws a NullPointerException
 * naming the missing list.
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

public final class PolicyPurchaseFromBankProvidersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFRecyclerView rvBankProviders;

  private PolicyPurchaseFromBankProvidersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFRecyclerView rvBankProviders) {
    this.rootView = rootView;
    this.rvBankProviders = rvBankProviders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyPurchaseFromBankProvidersFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyPurchaseFromBankProvidersFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, and parent, when given, only supplies
    // layout params. If attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.policy_purchase_from_bank_providers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyPurchaseFromBankProvidersFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.rv_bank_providers;
      GFRecyclerView rvBankProviders = ViewBindings.findChildViewById(rootView, id);
      if (rvBankProviders == null) {
        break missingId;
      }

      // The cast happens only after the list is found, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new PolicyPurchaseFromBankProvidersFragmentBinding((LinearLayout) rootView,
          rvBankProviders);
    }
    // Only rv_bank_providers can be named here, since it is the one lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
