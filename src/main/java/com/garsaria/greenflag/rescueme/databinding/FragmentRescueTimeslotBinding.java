/*
 * Wraps the fragment_rescue_timeslot layout, whose root is a ScrollView, in an object holding a
 * typed reference to each of its eleven required child views plus the root. Callers either inflate
 * the layout with one of the two inflate methods or pass an existing tree to bind. Both paths end
 * in bind, which looks up every child by ID before calling the private constructor. A missing
 * child stops binding with a NullPointerException naming the first ID not found, so a returned
 * binding never holds a null field.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uispinner.GFUISpinner;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * A view binding holds references to the views in a layout and provides a more
 * streamlined way to access them.
 *
 * Usage:
 * FragmentRescueTimeslotBinding binding = FragmentRescueTimeslotBinding.inflate(layoutInflater);
 * View view = binding.getRoot();
 * ...
 */
@SuppressWarnings("unchecked")
public final class FragmentRescueTimeslotBinding implements ViewBinding {
  /**
   * The top view of the bound tree; bind fills it by casting the view it was given, and getRoot
   * returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout rescueArrangeCancelBtnId;

  @NonNull
  public final GFUISpinner rescueDaySpinner;

  @NonNull
  public final RelativeLayout rescueDaySpinnerHolder;

  @NonNull
  public final GFUISpinner rescueHrSpinner;

  @NonNull
  public final RelativeLayout rescueHrSpinnerHolder;

  @NonNull
  public final GFUIButton rescueMeNoLaterButton;

  @NonNull
  public final GFUITextView rescueMePrefOrLabel;

  @NonNull
  public final GFUIButton rescueMeSpecificButton;

  @NonNull
  public final GFUIButton rescueMeTimeslotNextButton;

  @NonNull
  public final GFUITextView rescueTimePrefDayLbl;

  @NonNull
  public final GFUITextView rescueTimePrefTimeLbl;

  /**
   * Not a child lookup: bind sets this to the same ScrollView object as rootView, so both fields
   * always refer to one view.
   */
  @NonNull
  public final ScrollView viewTimeslot;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private FragmentRescueTimeslotBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout rescueArrangeCancelBtnId, @NonNull GFUISpinner rescueDaySpinner,
      @NonNull RelativeLayout rescueDaySpinnerHolder, @NonNull GFUISpinner rescueHrSpinner,
      @NonNull RelativeLayout rescueHrSpinnerHolder, @NonNull GFUIButton rescueMeNoLaterButton,
      @NonNull GFUITextView rescueMePrefOrLabel, @NonNull GFUIButton rescueMeSpecificButton,
      @NonNull GFUIButton rescueMeTimeslotNextButton, @NonNull GFUITextView rescueTimePrefDayLbl,
      @NonNull GFUITextView rescueTimePrefTimeLbl, @NonNull ScrollView viewTimeslot) {
    this.rootView = rootView;
    this.rescueArrangeCancelBtnId = rescueArrangeCancelBtnId;
    this.rescueDaySpinner = rescueDaySpinner;
    this.rescueDaySpinnerHolder = rescueDaySpinnerHolder;
    this.rescueHrSpinner = rescueHrSpinner;
    this.rescueHrSpinnerHolder = rescueHrSpinnerHolder;
    this.rescueMeNoLaterButton = rescueMeNoLaterButton;
    this.rescueMePrefOrLabel = rescueMePrefOrLabel;
    this.rescueMeSpecificButton = rescueMeSpecificButton;
    this.rescueMeTimeslotNextButton = rescueMeTimeslotNextButton;
    this.rescueTimePrefDayLbl = rescueTimePrefDayLbl;
    this.rescueTimePrefTimeLbl = rescueTimePrefTimeLbl;
    this.viewTimeslot = viewTimeslot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRescueTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRescueTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, but attach is
    // always false here; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_rescue_timeslot, parent, false);
    // When attachToParent is true, the root is added as the parent's last child before binding, so
    // the returned binding's root already sits in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, from the cancel-button holder to the time label; when
   * several are missing, this order decides which one is reported, because only the first gap is
   * named.
   */
  @NonNull
  public static FragmentRescueTimeslotBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    int id;
    // Each failed lookup breaks out of this block and skips the return, landing on the error path
    // below; a full pass returns from inside it.
    missingId: {
      id = R.id.rescue_arrange_cancel_btn_id;
      LinearLayout rescueArrangeCancelBtnId = ViewBindings.findChildViewById(rootView, id);
      if (rescueArrangeCancelBtnId == null) {
        break missingId;
      }

      id = R.id.rescue_day_spinner;
      GFUISpinner rescueDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (rescueDaySpinner == null) {
        break missingId;
      }

      id = R.id.rescue_day_spinner_holder;
      RelativeLayout rescueDaySpinnerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rescueDaySpinnerHolder == null) {
        break missingId;
      }

      id = R.id.rescue_hr_spinner;
      GFUISpinner rescueHrSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rescueHrSpinner == null) {
        break missingId;
      }

      id = R.id.rescue_hr_spinner_holder;
      RelativeLayout rescueHrSpinnerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rescueHrSpinnerHolder == null) {
        break missingId;
      }

      id = R.id.rescue_me_no_later_button;
      GFUIButton rescueMeNoLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeNoLaterButton == null) {
        break missingId;
      }

      id = R.id.rescue_me_pref_or_label;
      GFUITextView rescueMePrefOrLabel = ViewBindings.findChildViewById(rootView, id);
      if (rescueMePrefOrLabel == null) {
        break missingId;
      }

      id = R.id.rescue_me_specific_button;
      GFUIButton rescueMeSpecificButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeSpecificButton == null) {
        break missingId;
      }

      id = R.id.rescue_me_timeslot_next_button;
      GFUIButton rescueMeTimeslotNextButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeTimeslotNextButton == null) {
        break missingId;
      }

      id = R.id.rescue_time_pref_day_lbl;
      GFUITextView rescueTimePrefDayLbl = ViewBindings.findChildViewById(rootView, id);
      if (rescueTimePrefDayLbl == null) {
        break missingId;
      }

      id = R.id.rescue_time_pref_time_lbl;
      GFUITextView rescueTimePrefTimeLbl = ViewBindings.findChildViewById(rootView, id);
      if (rescueTimePrefTimeLbl == null) {
        break missingId;
      }

      // viewTimeslot is the root itself, so it is taken by a cast rather than a lookup; a root of
      // another type throws ClassCastException here.
      ScrollView viewTimeslot = (ScrollView) rootView;

      return new FragmentRescueTimeslotBinding((ScrollView) rootView,
          rescueArrangeCancelBtnId, rescueDaySpinner, rescueDaySpinnerHolder, rescueHrSpinner,
          rescueHrSpinnerHolder, rescueMeNoLaterButton, rescueMePrefOrLabel, rescueMeSpecificButton,
          rescueMeTimeslotNextButton, rescueTimePrefDayLbl, rescueTimePrefTimeLbl,
          viewTimeslot);
    }
    // Reached only through a break, so id names the missing view; getResourceName turns the
    // integer into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the cancel-button holder is found but the day spinner is not, id still holds
    // R.id.rescue_day_spinner and the message ends with a name ending in id/rescue_day_spinner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
