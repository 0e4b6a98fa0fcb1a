/*
 * Binds the views of the my_cover_policy_details_fragment layout to typed final fields, so callers
 * can reach each view without doing their own lookups. Either inflate overload creates the layout
 * and hands its root to bind. bind searches for twenty-four descendant views by resource id and
 * stops at the first one that is absent. If all are found, it passes them with the root to the
 * private constructor, which only stores the references. A binding therefore exists only when
 * every field is non-null, and getRoot returns the same LinearLayout that bind received.
 */
package com.garsaria.greenflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * Holds nothing but view references, so each instance belongs to exactly one inflated view tree; a
 * new tree needs its own bind call.
 */
public final class MyCoverPolicyDetailsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView, which hosts Jetpack Compose content inside this classic view hierarchy.
   */
  @NonNull
  public final ComposeView containerComposeView;

  @NonNull
  public final LinearLayout coverHolder;

  @NonNull
  public final LinearLayout coverServicesLayout;

  @NonNull
  public final LinearLayout dotView;

  @NonNull
  public final RelativeLayout multiCoverNav;

  @NonNull
  public final ImageView policyDtlsLeftArrow;

  @NonNull
  public final ImageView policyDtlsRightArrow;

  @NonNull
  public final LinearLayout policyDtlsVehicleCover;

  /**
   * bind only checks that this list is present; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final GFRecyclerView rvMyPoliciesDetail;

  @NonNull
  public final LinearLayout spouseHolder;

  @NonNull
  public final GFUITextView tvAlsoCoveredLabel;

  @NonNull
  public final GFUITextView tvCoverType;

  @NonNull
  public final GFUITextView tvEntitlementFrom;

  @NonNull
  public final GFUITextView tvEntitlementTo;

  @NonNull
  public final GFUITextView tvPolicyHolder;

  @NonNull
  public final GFUITextView tvPolicyNumber;

  @NonNull
  public final GFUITextView tvProvidedBy;

  @NonNull
  public final GFUITextView tvSpouseName;

  @NonNull
  public final GFUITextView tvUpdateYourAddressLink;

  @NonNull
  public final GFUITextView tvUpdateYourVehicleLink;

  @NonNull
  public final GFUITextView tvUpgradeYourNameOrContactDetailsLink;

  @NonNull
  public final GFUITextView tvVehicleCovered;

  @NonNull
  public final NavigationBar viewHeaderPolicyInformation;

  /**
   * Found by id like the other fields, so it is a descendant of the root and not the root itself.
   */
  @NonNull
  public final ScrollView viewPolicyDetails;

  /**
   * Private so that instances come only from bind, which has already proved every argument
   * non-null; the constructor does no checks of its own. Argument order must match the call in
   * bind: many neighbouring parameters share a type, so a swap would still compile and silently
   * wire the wrong view.
   */
  private MyCoverPolicyDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView containerComposeView, @NonNull LinearLayout coverHolder,
      @NonNull LinearLayout coverServicesLayout, @NonNull LinearLayout dotView,
      @NonNull RelativeLayout multiCoverNav, @NonNull ImageView policyDtlsLeftArrow,
      @NonNull ImageView policyDtlsRightArrow, @NonNull LinearLayout policyDtlsVehicleCover,
      @NonNull GFRecyclerView rvMyPoliciesDetail, @NonNull LinearLayout spouseHolder,
      @NonNull GFUITextView tvAlsoCoveredLabel, @NonNull GFUITextView tvCoverType,
      @NonNull GFUITextView tvEntitlementFrom, @NonNull GFUITextView tvEntitlementTo,
      @NonNull GFUITextView tvPolicyHolder, @NonNull GFUITextView tvPolicyNumber,
      @NonNull GFUITextView tvProvidedBy, @NonNull GFUITextView tvSpouseName,
      @NonNull GFUITextView tvUpdateYourAddressLink,
      @NonNull GFUITextView tvUpdateYourVehicleLink,
      @NonNull GFUITextView tvUpgradeYourNameOrContactDetailsLink,
      @NonNull GFUITextView tvVehicleCovered, @NonNull NavigationBar viewHeaderPolicyInformation,
      @NonNull ScrollView viewPolicyDetails) {
    this.rootView = rootView;
    this.containerComposeView = containerComposeView;
    this.coverHolder = coverHolder;
    this.coverServicesLayout = coverServicesLayout;
    this.dotView = dotView;
    this.multiCoverNav = multiCoverNav;
    this.policyDtlsLeftArrow = policyDtlsLeftArrow;
    this.policyDtlsRightArrow = policyDtlsRightArrow;
    this.policyDtlsVehicleCover = policyDtlsVehicleCover;
    this.rvMyPoliciesDetail = rvMyPoliciesDetail;
    this.spouseHolder = spouseHolder;
    this.tvAlsoCoveredLabel = tvAlsoCoveredLabel;
    this.tvCoverType = tvCoverType;
    this.tvEntitlementFrom = tvEntitlementFrom;
    this.tvEntitlementTo = tvEntitlementTo;
    this.tvPolicyHolder = tvPolicyHolder;
    this.tvPolicyNumber = tvPolicyNumber;
    this.tvProvidedBy = tvProvidedBy;
    this.tvSpouseName = tvSpouseName;
    this.tvUpdateYourAddressLink = tvUpdateYourAddressLink;
    this.tvUpdateYourVehicleLink = tvUpdateYourVehicleLink;
    this.tvUpgradeYourNameOrContactDetailsLink = tvUpgradeYourNameOrContactDetailsLink;
    this.tvVehicleCovered = tvVehicleCovered;
    this.viewHeaderPolicyInformation = viewHeaderPolicyInformation;
    this.viewPolicyDetails = viewPolicyDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static MyCoverPolicyDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCoverPolicyDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns this layout's own
    // root rather than the parent, which is what bind needs; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.my_cover_policy_details_fragment, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here. The
    // view is added before bind runs, so if an id is missing the view stays attached when the
    // exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first null ends the search, so when several views are
   * absent only the first in this order is reported. For example, if cover_holder and dotView are
   * both missing, id holds R.id.cover_holder at the break and the message names cover_holder.
   */
  @NonNull
  public static MyCoverPolicyDetailsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that came back null.
      id = R.id.container_compose_view;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A view found with the wrong class fails at this assignment with ClassCastException.
      ComposeView containerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (containerComposeView == null) {
        break missingId;
      }

      id = R.id.cover_holder;
      LinearLayout coverHolder = ViewBindings.findChildViewById(rootView, id);
      if (coverHolder == null) {
        break missingId;
      }

      id = R.id.cover_services_layout;
      LinearLayout coverServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverServicesLayout == null) {
        break missingId;
      }

      id = R.id.dotView;
      LinearLayout dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.multiCoverNav;
      RelativeLayout multiCoverNav = ViewBindings.findChildViewById(rootView, id);
      if (multiCoverNav == null) {
        break missingId;
      }

      id = R.id.policy_dtls_leftArrow;
      ImageView policyDtlsLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (policyDtlsLeftArrow == null) {
        break missingId;
      }

      id = R.id.policy_dtls_rightArrow;
      ImageView policyDtlsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (policyDtlsRightArrow == null) {
        break missingId;
      }

      id = R.id.policy_dtls_vehicle_cover;
      LinearLayout policyDtlsVehicleCover = ViewBindings.findChildViewById(rootView, id);
      if (policyDtlsVehicleCover == null) {
        break missingId;
      }

      id = R.id.rv_my_policies_detail;
      GFRecyclerView rvMyPoliciesDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPoliciesDetail == null) {
        break missingId;
      }

      id = R.id.spouse_holder;
      LinearLayout spouseHolder = ViewBindings.findChildViewById(rootView, id);
      if (spouseHolder == null) {
        break missingId;
      }

      id = R.id.tv_also_covered_label;
      GFUITextView tvAlsoCoveredLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlsoCoveredLabel == null) {
        break missingId;
      }

      id = R.id.tv_cover_type;
      GFUITextView tvCoverType = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverType == null) {
        break missingId;
      }

      id = R.id.tv_entitlement_from;
      GFUITextView tvEntitlementFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvEntitlementFrom == null) {
        break missingId;
      }

      id = R.id.tv_entitlement_to;
      GFUITextView tvEntitlementTo = ViewBindings.findChildViewById(rootView, id);
      if (tvEntitlementTo == null) {
        break missingId;
      }

      id = R.id.tv_policy_holder;
      GFUITextView tvPolicyHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyHolder == null) {
        break missingId;
      }

      id = R.id.tv_policy_number;
      GFUITextView tvPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNumber == null) {
        break missingId;
      }

      id = R.id.tv_provided_by;
      GFUITextView tvProvidedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvProvidedBy == null) {
        break missingId;
      }

      id = R.id.tv_spouse_name;
      GFUITextView tvSpouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpouseName == null) {
        break missingId;
      }

      id = R.id.tv_update_your_address_link;
      GFUITextView tvUpdateYourAddressLink = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateYourAddressLink == null) {
        break missingId;
      }

      id = R.id.tv_update_your_vehicle_link;
      GFUITextView tvUpdateYourVehicleLink = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateYourVehicleLink == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_your_name_or_contact_details_link;
      GFUITextView tvUpgradeYourNameOrContactDetailsLink = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeYourNameOrContactDetailsLink == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_covered;
      GFUITextView tvVehicleCovered = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleCovered == null) {
        break missingId;
      }

      id = R.id.view_header_policy_information;
      NavigationBar viewHeaderPolicyInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderPolicyInformation == null) {
        break missingId;
      }

      id = R.id.view_policy_details;
      ScrollView viewPolicyDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewPolicyDetails == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a LinearLayout is
      // caught only once all children have been found.
      return new MyCoverPolicyDetailsFragmentBinding((LinearLayout) rootView, containerComposeView,
          coverHolder, coverServicesLayout, dotView, multiCoverNav, policyDtlsLeftArrow,
          policyDtlsRightArrow, policyDtlsVehicleCover, rvMyPoliciesDetail, spouseHolder,
          tvAlsoCoveredLabel, tvCoverType, tvEntitlementFrom, tvEntitlementTo, tvPolicyHolder,
          tvPolicyNumber, tvProvidedBy, tvSpouseName, tvUpdateYourAddressLink,
          tvUpdateYourVehicleLink, tvUpgradeYourNameOrContactDetailsLink, tvVehicleCovered,
          viewHeaderPolicyInformation, viewPolicyDetails);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, in
    // the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, so callers can tell this case apart from
    // other null errors only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
