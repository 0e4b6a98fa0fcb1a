/*
 * Wraps the views of the customer_policy_overview_view_holder layout in one object, so callers
 * reach each child through a typed field instead of repeated lookups. Both inflate overloads build
 * the view tree and hand it to bind. bind finds every required child by id and stops at the first
 * one that is absent, throwing with that id's resource name; otherwise it builds the binding
 * through the private constructor. Every field is final and set once, and getRoot returns the top
 * ConstraintLayout that all the other views sit inside.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class CustomerPolicyOverviewViewHolderBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and exposed only through getRoot; bind stores the
   * same object in itemViewCustomerPolicyOverview.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds a descendant that bind found by its id; a field's declared type
   * must match the view's class in the layout, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final GFUIButton btnRenewPolicy;

  @NonNull
  public final RelativeLayout coveredUntilView;

  /**
   * Not a looked-up child: bind fills it by casting the root itself, so it refers to the same view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemViewCustomerPolicyOverview;

  @NonNull
  public final ImageView ivCoveredUntil;

  @NonNull
  public final ImageView ivPolicyHolder;

  @NonNull
  public final ImageView ivPolicyNumber;

  @NonNull
  public final GFUIButton moreInfoButton;

  @NonNull
  public final RelativeLayout policyHolderView;

  @NonNull
  public final RelativeLayout policyNumberView;

  @NonNull
  public final GFUITextView tvCustomerPolicyHeadingCell;

  @NonNull
  public final GFUITextView tvPolicyFutureMessage;

  @NonNull
  public final GFUITextView tvPolicyStatus;

  @NonNull
  public final GFUITextView tvShowCoveredDate;

  @NonNull
  public final GFUITextView tvShowCoveredDateLbl;

  @NonNull
  public final GFUITextView tvShowPolicyHolder;

  @NonNull
  public final GFUITextView tvShowPolicyHolderLbl;

  @NonNull
  public final GFUITextView tvShowPolicyNumber;

  @NonNull
  public final GFUITextView tvShowPolicyNumberLbl;

  @NonNull
  public final LinearLayout viewShowPolicyContent;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; it only stores the references.
   */
  private CustomerPolicyOverviewViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GFUIButton btnRenewPolicy, @NonNull RelativeLayout coveredUntilView,
      @NonNull ConstraintLayout itemViewCustomerPolicyOverview, @NonNull ImageView ivCoveredUntil,
      @NonNull ImageView ivPolicyHolder, @NonNull ImageView ivPolicyNumber,
      @NonNull GFUIButton moreInfoButton, @NonNull RelativeLayout policyHolderView,
      @NonNull RelativeLayout policyNumberView,
      @NonNull GFUITextView tvCustomerPolicyHeadingCell,
      @NonNull GFUITextView tvPolicyFutureMessage, @NonNull GFUITextView tvPolicyStatus,
      @NonNull GFUITextView tvShowCoveredDate, @NonNull GFUITextView tvShowCoveredDateLbl,
      @NonNull GFUITextView tvShowPolicyHolder, @NonNull GFUITextView tvShowPolicyHolderLbl,
      @NonNull GFUITextView tvShowPolicyNumber, @NonNull GFUITextView tvShowPolicyNumberLbl,
      @NonNull LinearLayout viewShowPolicyContent) {
    this.rootView = rootView;
    this.btnRenewPolicy = btnRenewPolicy;
    this.coveredUntilView = coveredUntilView;
    this.itemViewCustomerPolicyOverview = itemViewCustomerPolicyOverview;
    this.ivCoveredUntil = ivCoveredUntil;
    this.ivPolicyHolder = ivPolicyHolder;
    this.ivPolicyNumber = ivPolicyNumber;
    this.moreInfoButton = moreInfoButton;
    this.policyHolderView = policyHolderView;
    this.policyNumberView = policyNumberView;
    this.tvCustomerPolicyHeadingCell = tvCustomerPolicyHeadingCell;
    this.tvPolicyFutureMessage = tvPolicyFutureMessage;
    this.tvPolicyStatus = tvPolicyStatus;
    this.tvShowCoveredDate = tvShowCoveredDate;
    this.tvShowCoveredDateLbl = tvShowCoveredDateLbl;
    this.tvShowPolicyHolder = tvShowPolicyHolder;
    this.tvShowPolicyHolderLbl = tvShowPolicyHolderLbl;
    this.tvShowPolicyNumber = tvShowPolicyNumber;
    this.tvShowPolicyNumberLbl = tvShowPolicyNumberLbl;
    this.viewShowPolicyContent = viewShowPolicyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static CustomerPolicyOverviewViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerPolicyOverviewViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout parameters and the returned
    // View is the inflated root rather than the parent, which is what bind needs; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.customer_policy_overview_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerPolicyOverviewViewHolderBinding bind(@NonNull View rootView) {
    // Holds the id being searched; each step assigns it before its lookup, so after a break it
    // names exactly the view that was missing.
    int id;
    // Labeled block used as a single failure exit: any missing view breaks out to the shared throw
    // below, and reaching the return inside means all eighteen lookups succeeded.
    missingId: {
      id = R.id.btn_renew_policy;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; its generic return type lets the result be assigned straight to GFUIButton, with the
      // cast checked only at this assignment.
      GFUIButton btnRenewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewPolicy == null) {
        break missingId;
      }

      id = R.id.covered_until_view;
      RelativeLayout coveredUntilView = ViewBindings.findChildViewById(rootView, id);
      if (coveredUntilView == null) {
        break missingId;
      }

      // The root is the item container itself, so this step needs no lookup, cannot break and
      // leaves id unchanged.
      ConstraintLayout itemViewCustomerPolicyOverview = (ConstraintLayout) rootView;

      id = R.id.iv_covered_until;
      ImageView ivCoveredUntil = ViewBindings.findChildViewById(rootView, id);
      if (ivCoveredUntil == null) {
        break missingId;
      }

      id = R.id.iv_policy_holder;
      ImageView ivPolicyHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicyHolder == null) {
        break missingId;
      }

      id = R.id.iv_policy_number;
      ImageView ivPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicyNumber == null) {
        break missingId;
      }

      id = R.id.more_info_button;
      GFUIButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.policy_holder_view;
      RelativeLayout policyHolderView = ViewBindings.findChildViewById(rootView, id);
      if (policyHolderView == null) {
        break missingId;
      }

      id = R.id.policy_number_view;
      RelativeLayout policyNumberView = ViewBindings.findChildViewById(rootView, id);
      if (policyNumberView == null) {
        break missingId;
      }

      id = R.id.tv_customer_policy_heading_cell;
      GFUITextView tvCustomerPolicyHeadingCell = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPolicyHeadingCell == null) {
        break missingId;
      }

      id = R.id.tv_policy_future_message;
      GFUITextView tvPolicyFutureMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyFutureMessage == null) {
        break missingId;
      }

      id = R.id.tv_policy_status;
      GFUITextView tvPolicyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyStatus == null) {
        break missingId;
      }

      id = R.id.tv_show_covered_date;
      GFUITextView tvShowCoveredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCoveredDate == null) {
        break missingId;
      }

      id = R.id.tv_show_covered_date_lbl;
      GFUITextView tvShowCoveredDateLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCoveredDateLbl == null) {
        break missingId;
      }

      id = R.id.tv_show_policy_holder;
      GFUITextView tvShowPolicyHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPolicyHolder == null) {
        break missingId;
      }

      id = R.id.tv_show_policy_holder_lbl;
      GFUITextView tvShowPolicyHolderLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPolicyHolderLbl == null) {
        break missingId;
      }

      id = R.id.tv_show_policy_number;
      GFUITextView tvShowPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPolicyNumber == null) {
        break missingId;
      }

      id = R.id.tv_show_policy_number_lbl;
      GFUITextView tvShowPolicyNumberLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPolicyNumberLbl == null) {
        break missingId;
      }

      id = R.id.view_show_policy_content;
      LinearLayout viewShowPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (viewShowPolicyContent == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since many parameters
      // share a type and a swap would still compile.
      return new CustomerPolicyOverviewViewHolderBinding((ConstraintLayout) rootView,
          btnRenewPolicy, coveredUntilView, itemViewCustomerPolicyOverview, ivCoveredUntil,
          ivPolicyHolder, ivPolicyNumber, moreInfoButton, policyHolderView, policyNumberView,
          tvCustomerPolicyHeadingCell, tvPolicyFutureMessage, tvPolicyStatus, tvShowCoveredDate,
          tvShowCoveredDateLbl, tvShowPolicyHolder, tvShowPolicyHolderLbl, tvShowPolicyNumber,
          tvShowPolicyNumberLbl, viewShowPolicyContent);
    }
    // Turns the numeric id into its resource name, such as package:id/name, so the message says
    // which view is absent; only a break reaches here, so id is always assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
