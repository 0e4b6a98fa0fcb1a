/*
 * Binds the views of the my_cover_policy_service_detail_fragment layout to typed fields. inflate
 * creates the layout and passes its root to bind, which looks up six descendants by id and reports
 * the first missing one by name; otherwise it builds the binding. The root does double duty: it
 * backs the private rootView returned by getRoot and is also the public
 * viewPolicyServiceInformation field.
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
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class MyCoverPolicyServiceDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton buttonCallGreenFlag;

  @NonNull
  public final GFUITextView tvMyCoverPolicyHintBody;

  @NonNull
  public final GFUITextView tvMyCoverPolicyHintCallToUpgradeInfo;

  @NonNull
  public final GFUITextView tvMyCoverPolicyHintTitle;

  @NonNull
  public final GFUITextView tvNotIncludedInCover;

  /**
   * The same object as rootView; bind assigns it from the root rather than searching, because a
   * child lookup never returns the root.
   */
  @NonNull
  public final LinearLayout viewPolicyServiceInformation;

  @NonNull
  public final LinearLayout viewUpgradable;

  /**
   * Stores references only. The argument order must follow the call in bind, because five
   * neighbouring parameters share the GFUITextView type and two share LinearLayout.
   */
  private MyCoverPolicyServiceDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton buttonCallGreenFlag, @NonNull GFUITextView tvMyCoverPolicyHintBody,
      @NonNull GFUITextView tvMyCoverPolicyHintCallToUpgradeInfo,
      @NonNull GFUITextView tvMyCoverPolicyHintTitle, @NonNull GFUITextView tvNotIncludedInCover,
      @NonNull LinearLayout viewPolicyServiceInformation, @NonNull LinearLayout viewUpgradable) {
    this.rootView = rootView;
    this.buttonCallGreenFlag = buttonCallGreenFlag;
    this.tvMyCoverPolicyHintBody = tvMyCoverPolicyHintBody;
    this.tvMyCoverPolicyHintCallToUpgradeInfo = tvMyCoverPolicyHintCallToUpgradeInfo;
    this.tvMyCoverPolicyHintTitle = tvMyCoverPolicyHintTitle;
    this.tvNotIncludedInCover = tvNotIncludedInCover;
    this.viewPolicyServiceInformation = viewPolicyServiceInformation;
    this.viewUpgradable = viewUpgradable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCoverPolicyServiceDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCoverPolicyServiceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, false keeps the inflater returning this layout's root. parent only
    // provides layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_cover_policy_service_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup in field order ends the block, so id names that view and any later
   * missing views go unreported.
   */
  @NonNull
  public static MyCoverPolicyServiceDetailFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.button_call_green_flag;
      GFUIButton buttonCallGreenFlag = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallGreenFlag == null) {
        break missingId;
      }

      id = R.id.tv_my_cover_policy_hint_body;
      GFUITextView tvMyCoverPolicyHintBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoverPolicyHintBody == null) {
        break missingId;
      }

      id = R.id.tv_my_cover_policy_hint_call_to_upgrade_info;
      GFUITextView tvMyCoverPolicyHintCallToUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoverPolicyHintCallToUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_cover_policy_hint_title;
      GFUITextView tvMyCoverPolicyHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoverPolicyHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_included_in_cover;
      GFUITextView tvNotIncludedInCover = ViewBindings.findChildViewById(rootView, id);
      if (tvNotIncludedInCover == null) {
        break missingId;
      }

      // Needs no null check: rootView is non-null, so this field is always set. It sits between
      // lookups without touching id.
      LinearLayout viewPolicyServiceInformation = (LinearLayout) rootView;

      // id is overwritten before this lookup, so a missing view_upgradable is reported under its
      // own name and not as tv_not_included_in_cover.
      id = R.id.view_upgradable;
      LinearLayout viewUpgradable = ViewBindings.findChildViewById(rootView, id);
      if (viewUpgradable == null) {
        break missingId;
      }

      return new MyCoverPolicyServiceDetailFragmentBinding((LinearLayout) rootView,
          buttonCallGreenFlag, tvMyCoverPolicyHintBody, tvMyCoverPolicyHintCallToUpgradeInfo,
          tvMyCoverPolicyHintTitle, tvNotIncludedInCover, viewPolicyServiceInformation,
          viewUpgradable);
    }
    // getResourceName gives the full package:id/entry form of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
