/*
 * Gives typed access to the vehicle registration question layout: the call button row, the
 * registration text field, the send button and its label, all under a scrolling root. inflate
 * creates the tree from rescue_me_vehicle_registration_question_fragment and delegates to bind,
 * which checks the four children in a fixed order and stops at the first one absent. The fields
 * are final and set only through the private constructor, so a binding never holds a partial set
 * of views.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.edittext.GFEditTextField;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RescueMeVehicleRegistrationQuestionFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same ScrollView that viewVehicleRegistrationQuestion holds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout callGreenFlagBtnId;

  @NonNull
  public final GFEditTextField etRescueVehicleRegistrationNumber;

  @NonNull
  public final GFUIButton sendDetailsButton;

  @NonNull
  public final GFUITextView tvEnterVehicleRegistrationNumberLbl;

  /**
   * Filled from the root itself in bind rather than by an id search, so it has no missing-view
   * case.
   */
  @NonNull
  public final ScrollView viewVehicleRegistrationQuestion;

  private RescueMeVehicleRegistrationQuestionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout callGreenFlagBtnId,
      @NonNull GFEditTextField etRescueVehicleRegistrationNumber,
      @NonNull GFUIButton sendDetailsButton,
      @NonNull GFUITextView tvEnterVehicleRegistrationNumberLbl,
      @NonNull ScrollView viewVehicleRegistrationQuestion) {
    this.rootView = rootView;
    this.callGreenFlagBtnId = callGreenFlagBtnId;
    this.etRescueVehicleRegistrationNumber = etRescueVehicleRegistrationNumber;
    this.sendDetailsButton = sendDetailsButton;
    this.tvEnterVehicleRegistrationNumberLbl = tvEnterVehicleRegistrationNumberLbl;
    this.viewVehicleRegistrationQuestion = viewVehicleRegistrationQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueMeVehicleRegistrationQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent, leaving the caller to add getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueMeVehicleRegistrationQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately below,
    // and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rescue_me_vehicle_registration_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueMeVehicleRegistrationQuestionFragmentBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Lookups run in field order: call row, text field, send button, label; e.g. if the text field
    // and the label are both absent, only the text field's id is reported, because the first break
    // ends the search.
    missingId: {
      id = R.id.call_green_flag_btn_id;
      LinearLayout callGreenFlagBtnId = ViewBindings.findChildViewById(rootView, id);
      if (callGreenFlagBtnId == null) {
        break missingId;
      }

      id = R.id.et_rescue_vehicle_registration_number;
      GFEditTextField etRescueVehicleRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRescueVehicleRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.send_details_button;
      GFUIButton sendDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendDetailsButton == null) {
        break missingId;
      }

      id = R.id.tv_enter_vehicle_registration_number_lbl;
      GFUITextView tvEnterVehicleRegistrationNumberLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterVehicleRegistrationNumberLbl == null) {
        break missingId;
      }

      // Requires a ScrollView root; another root type fails with ClassCastException after all four
      // children were found.
      ScrollView viewVehicleRegistrationQuestion = (ScrollView) rootView;

      return new RescueMeVehicleRegistrationQuestionFragmentBinding((ScrollView) rootView,
          callGreenFlagBtnId, etRescueVehicleRegistrationNumber, sendDetailsButton,
          tvEnterVehicleRegistrationNumberLbl, viewVehicleRegistrationQuestion);
    }
    // Turns the int id into its resource name, so the exception message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
