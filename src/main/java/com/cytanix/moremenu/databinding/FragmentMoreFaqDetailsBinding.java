/*
 * Binds the fragment_more_faq_details layout: a ScrollView root holding the faqAnsList
 * LinearLayout and a NavigationBar header. Inflating and binding an existing tree both end in
 * bind, which looks up the two children in order and throws naming the first absent one. Unlike
 * the view-holder bindings, the root is not also exposed as its own field, only through getRoot.
 */
package com.cytanix.moremenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.moremenu.R;
import com.cytanix.uikit.toolbar.NavigationBar;

public final class FragmentMoreFaqDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout faqAnsList;

  @NonNull
  public final NavigationBar viewHeaderFaqsDetail;

  /**
   * Private; instances come only from bind, once both children are found.
   */
  private FragmentMoreFaqDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout faqAnsList, @NonNull NavigationBar viewHeaderFaqsDetail) {
    this.rootView = rootView;
    this.faqAnsList = faqAnsList;
    this.viewHeaderFaqsDetail = viewHeaderFaqsDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreFaqDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreFaqDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params; the view is not attached by this call.
    View root = inflater.inflate(R.layout.fragment_more_faq_details, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreFaqDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // faq_ans_list is checked first, so if both ids are missing the error names faq_ans_list.
      id = R.id.faq_ans_list;
      LinearLayout faqAnsList = ViewBindings.findChildViewById(rootView, id);
      if (faqAnsList == null) {
        break missingId;
      }

      id = R.id.view_header_faqs_detail;
      NavigationBar viewHeaderFaqsDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderFaqsDetail == null) {
        break missingId;
      }

      // The ScrollView cast runs only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when the children exist.
      return new FragmentMoreFaqDetailsBinding((ScrollView) rootView, faqAnsList,
          viewHeaderFaqsDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
