/*
 * Binds fragment_more_faqs: a ScrollView root with a RelativeLayout for the no-network state, a
 * GFRecyclerView list and a NavigationBar header. Both inflate overloads end in bind, which looks
 * up the three children by id in that order, stops at the first absent one and throws naming it.
 * Otherwise it passes them to the private constructor, and callers then use these final fields for
 * the binding's lifetime.
 */
package com.cytanix.moremenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.moremenu.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class FragmentMoreFaqsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout faqsNoNetworkError;

  @NonNull
  public final GFRecyclerView rvFaqOptions;

  @NonNull
  public final NavigationBar viewFaqHeader;

  /**
   * Private; bind calls it only after all three lookups return non-null.
   */
  private FragmentMoreFaqsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout faqsNoNetworkError, @NonNull GFRecyclerView rvFaqOptions,
      @NonNull NavigationBar viewFaqHeader) {
    this.rootView = rootView;
    this.faqsNoNetworkError = faqsNoNetworkError;
    this.rvFaqOptions = rvFaqOptions;
    this.viewFaqHeader = viewFaqHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attachment is the next step's job.
    View root = inflater.inflate(R.layout.fragment_more_faqs, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreFaqsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is faqs_no_network_error, rv_faq_options, view_faq_header; e.g. if the last
      // two are missing, only rv_faq_options appears in the message.
      id = R.id.faqs_no_network_error;
      RelativeLayout faqsNoNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (faqsNoNetworkError == null) {
        break missingId;
      }

      id = R.id.rv_faq_options;
      GFRecyclerView rvFaqOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqOptions == null) {
        break missingId;
      }

      id = R.id.view_faq_header;
      NavigationBar viewFaqHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewFaqHeader == null) {
        break missingId;
      }

      // The root is cast last, so a non-ScrollView root fails with ClassCastException only after
      // all children are found.
      return new FragmentMoreFaqsBinding((ScrollView) rootView, faqsNoNetworkError, rvFaqOptions,
          viewFaqHeader);
    }
    // Turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
