/*
 * Binds the fragment_call_your_highway_agency layout, whose root is a ScrollView, and exposes its
 * title bar, text view, rescue button and the linear layouts around them as typed fields. The
 * inflate overloads build the tree from the layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only if all are found. The scroll view field
 * and the root are one object, taken from the root by cast rather than by lookup.
 */
package com.cytanix.motorway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.motorway.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class FragmentCallYourHighwayAgencyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFUIButton arrangeYourRescueButton;

  @NonNull
  public final LinearLayout arrangeYourRescueButtonView;

  /**
   * Same object as rootView; bind never searches for it by id.
   */
  @NonNull
  public final ScrollView scrollViewCallYourHighwayAgency;

  @NonNull
  public final NavigationBar titleBar;

  @NonNull
  public final GFUITextView tvContent;

  @NonNull
  public final LinearLayout viewCallYourHighwayAgency;

  private FragmentCallYourHighwayAgencyBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton arrangeYourRescueButton,
      @NonNull LinearLayout arrangeYourRescueButtonView,
      @NonNull ScrollView scrollViewCallYourHighwayAgency, @NonNull NavigationBar titleBar,
      @NonNull GFUITextView tvContent, @NonNull LinearLayout viewCallYourHighwayAgency) {
    this.rootView = rootView;
    this.arrangeYourRescueButton = arrangeYourRescueButton;
    this.arrangeYourRescueButtonView = arrangeYourRescueButtonView;
    this.scrollViewCallYourHighwayAgency = scrollViewCallYourHighwayAgency;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.viewCallYourHighwayAgency = viewCallYourHighwayAgency;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallYourHighwayAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallYourHighwayAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation, so bind receives the layout's root itself. With
    // attachToParent true, the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_your_highway_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallYourHighwayAgencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Leaving this block by break skips the constructor and reaches the throw, with id still
    // holding the view that was not found. Finding all five children returns from inside the
    // block.
    missingId: {
      id = R.id.arrange_your_rescue_button;
      GFUIButton arrangeYourRescueButton = ViewBindings.findChildViewById(rootView, id);
      if (arrangeYourRescueButton == null) {
        break missingId;
      }

      id = R.id.arrange_your_rescue_button_view;
      LinearLayout arrangeYourRescueButtonView = ViewBindings.findChildViewById(rootView, id);
      if (arrangeYourRescueButtonView == null) {
        break missingId;
      }

      // Taken from the root by cast, so no lookup happens and this step cannot lead to the error
      // path. A root that is not a ScrollView throws ClassCastException here.
      ScrollView scrollViewCallYourHighwayAgency = (ScrollView) rootView;

      id = R.id.title_bar;
      NavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      GFUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_call_your_highway_agency;
      LinearLayout viewCallYourHighwayAgency = ViewBindings.findChildViewById(rootView, id);
      if (viewCallYourHighwayAgency == null) {
        break missingId;
      }

      return new FragmentCallYourHighwayAgencyBinding((ScrollView) rootView,
          arrangeYourRescueButton, arrangeYourRescueButtonView, scrollViewCallYourHighwayAgency,
          titleBar, tvContent, viewCallYourHighwayAgency);
    }
    // Example: if tv_content is absent, id is R.id.tv_content here and the message ends with that
    // resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
