/*
 * Binds the emergency question screen, a LinearLayout root around one recycler view, to typed
 * fields. inflate creates the tree and calls bind, which finds the recycler view by id and throws
 * if it is absent. The root is also stored as viewRescueEmergencyQuestions, the same object as
 * rootView.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;

public final class RescueMeEmergencyQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFRecyclerView rvRescueEmergencyQuestions;

  @NonNull
  public final LinearLayout viewRescueEmergencyQuestions;

  private RescueMeEmergencyQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFRecyclerView rvRescueEmergencyQuestions,
      @NonNull LinearLayout viewRescueEmergencyQuestions) {
    this.rootView = rootView;
    this.rvRescueEmergencyQuestions = rvRescueEmergencyQuestions;
    this.viewRescueEmergencyQuestions = viewRescueEmergencyQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueMeEmergencyQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueMeEmergencyQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rescue_me_emergency_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueMeEmergencyQuestionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, the only way to reach the error is a missing
    // rv_rescue_emergency_questions.
    missingId: {
      id = R.id.rv_rescue_emergency_questions;
      GFRecyclerView rvRescueEmergencyQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvRescueEmergencyQuestions == null) {
        break missingId;
      }

      // The cast runs only after the recycler view is found, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      LinearLayout viewRescueEmergencyQuestions = (LinearLayout) rootView;

      return new RescueMeEmergencyQuestionFragmentBinding((LinearLayout) rootView,
          rvRescueEmergencyQuestions, viewRescueEmergencyQuestions);
    }
    // Resolves the id to its readable package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
