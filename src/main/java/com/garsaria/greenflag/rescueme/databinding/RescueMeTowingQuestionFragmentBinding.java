/*
 * Binds the views of the towing question layout to typed fields, so callers reach the call button
 * row, the yes and no buttons and the question label without their own lookups. Both inflate
 * overloads build the tree and pass it to bind, which resolves each required child by id and fails
 * with the missing id's resource name. bind can also wrap a tree inflated elsewhere, and an
 * instance exists only when every required view was found.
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
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RescueMeTowingQuestionFragmentBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind stores the same object in viewTowingQuestion.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callGreenFlagBtnId;

  @NonNull
  public final GFUIButton rescueEmgQuesTowingNoBtn;

  @NonNull
  public final GFUIButton rescueEmgQuesTowingYesBtn;

  @NonNull
  public final GFUITextView tvAreYouTowingQuestionLbl;

  /**
   * Never looked up by id: bind fills it with the root view itself, so it can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout viewTowingQuestion;

  private RescueMeTowingQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callGreenFlagBtnId, @NonNull GFUIButton rescueEmgQuesTowingNoBtn,
      @NonNull GFUIButton rescueEmgQuesTowingYesBtn,
      @NonNull GFUITextView tvAreYouTowingQuestionLbl, @NonNull LinearLayout viewTowingQuestion) {
    this.rootView = rootView;
    this.callGreenFlagBtnId = callGreenFlagBtnId;
    this.rescueEmgQuesTowingNoBtn = rescueEmgQuesTowingNoBtn;
    this.rescueEmgQuesTowingYesBtn = rescueEmgQuesTowingYesBtn;
    this.tvAreYouTowingQuestionLbl = tvAreYouTowingQuestionLbl;
    this.viewTowingQuestion = viewTowingQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueMeTowingQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueMeTowingQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit the parent's type, while false
    // leaves attaching to the addView below; attachToParent true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.rescue_me_towing_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueMeTowingQuestionFragmentBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view; e.g.
    // with no yes button the label is never searched and the message carries the resource name of
    // R.id.rescue_emg_ques_towing_yes_btn.
    missingId: {
      id = R.id.call_green_flag_btn_id;
      LinearLayout callGreenFlagBtnId = ViewBindings.findChildViewById(rootView, id);
      if (callGreenFlagBtnId == null) {
        break missingId;
      }

      id = R.id.rescue_emg_ques_towing_no_btn;
      GFUIButton rescueEmgQuesTowingNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescueEmgQuesTowingNoBtn == null) {
        break missingId;
      }

      id = R.id.rescue_emg_ques_towing_yes_btn;
      GFUIButton rescueEmgQuesTowingYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescueEmgQuesTowingYesBtn == null) {
        break missingId;
      }

      id = R.id.tv_are_you_towing_question_lbl;
      GFUITextView tvAreYouTowingQuestionLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAreYouTowingQuestionLbl == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here instead of
      // the missing-view error.
      LinearLayout viewTowingQuestion = (LinearLayout) rootView;

      return new RescueMeTowingQuestionFragmentBinding((LinearLayout) rootView,
          callGreenFlagBtnId, rescueEmgQuesTowingNoBtn, rescueEmgQuesTowingYesBtn,
          tvAreYouTowingQuestionLbl, viewTowingQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
