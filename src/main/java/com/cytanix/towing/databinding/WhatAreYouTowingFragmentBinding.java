/*
 * Binds the what_are_you_towing_fragment layout to typed fields. inflate builds the view tree from
 * the layout, bind finds and checks each required child by id, and the private constructor stores
 * what bind found. Callers start at inflate, or at bind when they already hold a tree, and read
 * views through the public fields or getRoot. Every field is final and set once, so a binding
 * stays tied to the single tree it was built from, and each new tree needs its own inflate or
 * bind.
 */
package com.cytanix.towing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.towing.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uispinner.GFUISpinner;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class WhatAreYouTowingFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind stores this same object in whatAreYouTowingScrollview, so both
   * names refer to one ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivMultipleCaravanIcon;

  @NonNull
  public final GFUISpinner selectWhatAreYouTowingSpinner;

  @NonNull
  public final GFUITextView tvTowingPage1Of5;

  @NonNull
  public final GFUITextView tvWhatAreYouTowingContent;

  @NonNull
  public final GFUITextView tvWhatAreYouTowingHeader;

  @NonNull
  public final GFUIButton whatAreYouTowingContinueButton;

  @NonNull
  public final ScrollView whatAreYouTowingScrollview;

  /**
   * Only bind calls this, and only after every lookup has found its view, so no argument arrives
   * here as null.
   */
  private WhatAreYouTowingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivMultipleCaravanIcon, @NonNull GFUISpinner selectWhatAreYouTowingSpinner,
      @NonNull GFUITextView tvTowingPage1Of5, @NonNull GFUITextView tvWhatAreYouTowingContent,
      @NonNull GFUITextView tvWhatAreYouTowingHeader,
      @NonNull GFUIButton whatAreYouTowingContinueButton,
      @NonNull ScrollView whatAreYouTowingScrollview) {
    this.rootView = rootView;
    this.ivMultipleCaravanIcon = ivMultipleCaravanIcon;
    this.selectWhatAreYouTowingSpinner = selectWhatAreYouTowingSpinner;
    this.tvTowingPage1Of5 = tvTowingPage1Of5;
    this.tvWhatAreYouTowingContent = tvWhatAreYouTowingContent;
    this.tvWhatAreYouTowingHeader = tvWhatAreYouTowingHeader;
    this.whatAreYouTowingContinueButton = whatAreYouTowingContinueButton;
    this.whatAreYouTowingScrollview = whatAreYouTowingScrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatAreYouTowingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params from a container and detached from
    // any view, so the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatAreYouTowingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while false stops it from
    // attaching, so attachment happens only in the check below. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.what_are_you_towing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatAreYouTowingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before the search, so a break leaves id holding the first
    // missing view; for example, if both the spinner and the continue button are absent, the
    // spinner is checked first and is the one reported.
    missingId: {
      id = R.id.iv_multiple_caravan_icon;
      // The result takes the type of the left-hand variable; if the layout puts some other view
      // class at this id, the assignment throws ClassCastException instead of yielding null.
      ImageView ivMultipleCaravanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleCaravanIcon == null) {
        break missingId;
      }

      id = R.id.select_what_are_you_towing_spinner;
      GFUISpinner selectWhatAreYouTowingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectWhatAreYouTowingSpinner == null) {
        break missingId;
      }

      id = R.id.tv_towing_page_1_of_5;
      GFUITextView tvTowingPage1Of5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTowingPage1Of5 == null) {
        break missingId;
      }

      id = R.id.tv_what_are_you_towing_content;
      GFUITextView tvWhatAreYouTowingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatAreYouTowingContent == null) {
        break missingId;
      }

      id = R.id.tv_what_are_you_towing_header;
      GFUITextView tvWhatAreYouTowingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatAreYouTowingHeader == null) {
        break missingId;
      }

      id = R.id.what_are_you_towing_continue_button;
      GFUIButton whatAreYouTowingContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (whatAreYouTowingContinueButton == null) {
        break missingId;
      }

      // The scroll view field is the root itself, not a lookup, so it needs no null check; this
      // cast throws ClassCastException when bind is handed a root that is not a ScrollView.
      ScrollView whatAreYouTowingScrollview = (ScrollView) rootView;

      return new WhatAreYouTowingFragmentBinding((ScrollView) rootView, ivMultipleCaravanIcon,
          selectWhatAreYouTowingSpinner, tvTowingPage1Of5, tvWhatAreYouTowingContent,
          tvWhatAreYouTowingHeader, whatAreYouTowingContinueButton, whatAreYouTowingScrollview);
    }
    // Reached only through a break; turning the numeric id into its resource name lets the
    // exception message name the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
