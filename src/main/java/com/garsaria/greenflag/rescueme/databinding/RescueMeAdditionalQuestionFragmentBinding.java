/*
 * Binds the additional question screen, a ScrollView root holding two buttons, a LinearLayout and
 * two text views, to typed fields. inflate creates the tree and passes it to bind, which finds
 * each child by id in a fixed order and throws for the first one that is absent. The root
 * ScrollView is stored both as rootView and as rescueMeAdditionalQuestionView, which are the same
 * object.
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
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RescueMeAdditionalQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFUIButton actionButton;

  @NonNull
  public final GFUIButton dismissButton;

  @NonNull
  public final LinearLayout rescueArrangeCancelBtnId;

  @NonNull
  public final ScrollView rescueMeAdditionalQuestionView;

  @NonNull
  public final GFUITextView tvMainContent;

  @NonNull
  public final GFUITextView tvMainSubContent;

  private RescueMeAdditionalQuestionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton actionButton, @NonNull GFUIButton dismissButton,
      @NonNull LinearLayout rescueArrangeCancelBtnId,
      @NonNull ScrollView rescueMeAdditionalQuestionView, @NonNull GFUITextView tvMainContent,
      @NonNull GFUITextView tvMainSubContent) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dismissButton = dismissButton;
    this.rescueArrangeCancelBtnId = rescueArrangeCancelBtnId;
    this.rescueMeAdditionalQuestionView = rescueMeAdditionalQuestionView;
    this.tvMainContent = tvMainContent;
    this.tvMainSubContent = tvMainSubContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueMeAdditionalQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueMeAdditionalQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; a true attachToParent
    // then adds the root below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.rescue_me_additional_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueMeAdditionalQuestionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed check jump to the shared error with id set to the
    // lookup that failed; the return inside is the only way to skip that error.
    missingId: {
      id = R.id.action_button;
      GFUIButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      GFUIButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.rescue_arrange_cancel_btn_id;
      LinearLayout rescueArrangeCancelBtnId = ViewBindings.findChildViewById(rootView, id);
      if (rescueArrangeCancelBtnId == null) {
        break missingId;
      }

      // The cast sits between the third and fourth lookups, so a missing action_button,
      // dismiss_button or rescue_arrange_cancel_btn_id is reported before a non-ScrollView root
      // raises ClassCastException, while a missing text view is reported only after the cast has
      // passed.
      ScrollView rescueMeAdditionalQuestionView = (ScrollView) rootView;

      id = R.id.tv_main_content;
      GFUITextView tvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainContent == null) {
        break missingId;
      }

      id = R.id.tv_main_sub_content;
      GFUITextView tvMainSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainSubContent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through the alias cast above.
      return new RescueMeAdditionalQuestionFragmentBinding((ScrollView) rootView, actionButton,
          dismissButton, rescueArrangeCancelBtnId, rescueMeAdditionalQuestionView, tvMainContent,
          tvMainSubContent);
    }
    // For example, if tv_main_sub_content is absent, id still holds that value and the message
    // ends with its package:id/tv_main_sub_content name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
