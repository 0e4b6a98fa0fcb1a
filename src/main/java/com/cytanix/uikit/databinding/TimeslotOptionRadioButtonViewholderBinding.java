/*
 * Binds the timeslot_option_radio_button_viewholder layout: a LinearLayout root with a question
 * icon, a label, a sub-label, a RelativeLayout and a GFUIRadioGroup, plus two GFUIRadioButtons.
 * Every inflate call routes through bind, which resolves the seven child views by id in a fixed
 * order. It either returns a binding with all of them set or throws, naming the first id it could
 * not find. Callers then read the public fields directly, and nothing is looked up again after
 * bind.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uiradiobutton.GFUIRadioButton;
import com.cytanix.uikit.uiradiobutton.GFUIRadioGroup;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class TimeslotOptionRadioButtonViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOptionRadioGroupQuestionIcon;

  @NonNull
  public final GFUIRadioGroup optionRadioButtonGroup;

  @NonNull
  public final GFUIRadioButton optionRadioButtonOne;

  @NonNull
  public final GFUIRadioButton optionRadioButtonTwo;

  @NonNull
  public final GFUITextView tvOptionRadioGroupQuestionLabel;

  @NonNull
  public final GFUITextView tvOptionRadioGroupQuestionSubLabel;

  @NonNull
  public final RelativeLayout viewOptionRadioQuestionLabel;

  private TimeslotOptionRadioButtonViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOptionRadioGroupQuestionIcon,
      @NonNull GFUIRadioGroup optionRadioButtonGroup,
      @NonNull GFUIRadioButton optionRadioButtonOne,
      @NonNull GFUIRadioButton optionRadioButtonTwo,
      @NonNull GFUITextView tvOptionRadioGroupQuestionLabel,
      @NonNull GFUITextView tvOptionRadioGroupQuestionSubLabel,
      @NonNull RelativeLayout viewOptionRadioQuestionLabel) {
    this.rootView = rootView;
    this.ivOptionRadioGroupQuestionIcon = ivOptionRadioGroupQuestionIcon;
    this.optionRadioButtonGroup = optionRadioButtonGroup;
    this.optionRadioButtonOne = optionRadioButtonOne;
    this.optionRadioButtonTwo = optionRadioButtonTwo;
    this.tvOptionRadioGroupQuestionLabel = tvOptionRadioGroupQuestionLabel;
    this.tvOptionRadioGroupQuestionSubLabel = tvOptionRadioGroupQuestionSubLabel;
    this.viewOptionRadioQuestionLabel = viewOptionRadioQuestionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotOptionRadioButtonViewholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params derived from a
    // container, so the caller must size and attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotOptionRadioButtonViewholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params suited to it. Attaching
    // is done by the explicit addView below, which fails with NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.timeslot_option_radio_button_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotOptionRadioButtonViewholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still
    // holding the id that failed, so the code after the block reports exactly that view.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both the icon and the group
      // were missing, only iv_option_radio_group_question_icon would be named.
      id = R.id.iv_option_radio_group_question_icon;
      ImageView ivOptionRadioGroupQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionRadioGroupQuestionIcon == null) {
        break missingId;
      }

      id = R.id.option_radio_button_group;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // assignment casts to the declared type, so a view with this id but another class fails with
      // ClassCastException rather than yielding null.
      GFUIRadioGroup optionRadioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioButtonGroup == null) {
        break missingId;
      }

      id = R.id.option_radio_button_one;
      GFUIRadioButton optionRadioButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioButtonOne == null) {
        break missingId;
      }

      id = R.id.option_radio_button_two;
      GFUIRadioButton optionRadioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioButtonTwo == null) {
        break missingId;
      }

      id = R.id.tv_option_radio_group_question_label;
      GFUITextView tvOptionRadioGroupQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionRadioGroupQuestionLabel == null) {
        break missingId;
      }

      id = R.id.tv_option_radio_group_question_sub_label;
      GFUITextView tvOptionRadioGroupQuestionSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionRadioGroupQuestionSubLabel == null) {
        break missingId;
      }

      id = R.id.view_option_radio_question_label;
      RelativeLayout viewOptionRadioQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionRadioQuestionLabel == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null views; the root cast assumes
      // the layout's root is a LinearLayout.
      return new TimeslotOptionRadioButtonViewholderBinding((LinearLayout) rootView,
          ivOptionRadioGroupQuestionIcon, optionRadioButtonGroup, optionRadioButtonOne,
          optionRadioButtonTwo, tvOptionRadioGroupQuestionLabel, tvOptionRadioGroupQuestionSubLabel,
          viewOptionRadioQuestionLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
