/*
 * Gives typed access to the activity_rescue_me_map_question layout, whose LinearLayout root holds
 * one FrameLayout with the id rescue_ques_map_fragment. inflate produces the root and bind
 * resolves the single child, throwing when it is absent.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;

public final class ActivityRescueMeMapQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rescueQuesMapFragment;

  private ActivityRescueMeMapQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rescueQuesMapFragment) {
    this.rootView = rootView;
    this.rescueQuesMapFragment = rescueQuesMapFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRescueMeMapQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRescueMeMapQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below attaches only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_rescue_me_map_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRescueMeMapQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.rescue_ques_map_fragment;
      // In ActivityRescueMeQuestionBinding the same id resolves to a RelativeLayout, so the
      // declared type follows each layout, not the id.
      FrameLayout rescueQuesMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (rescueQuesMapFragment == null) {
        break missingId;
      }

      return new ActivityRescueMeMapQuestionBinding((LinearLayout) rootView, rescueQuesMapFragment);
    }
    // Only one lookup exists, so a failure here always names rescue_ques_map_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
