/*
 * Binds yes_no_radio_button_viewholder: a LinearLayout root containing a question icon, a label
 * and sub-label, a RelativeLayout and a GFUIRadioGroup, plus two GFUIRadioButtons. Each inflate
 * call funnels into bind, which looks up the seven children by id. It either returns a binding
 * with every field non-null or throws a NullPointerException naming the first missing id. The
 * binding only holds views: its fields are final and set once in the private constructor.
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

public final class YesNoRadioButtonViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRadioGroupQuestionIcon;

  @NonNull
  public final GFUIRadioButton radioButtonOne;

  @NonNull
  public final GFUIRadioButton radioButtonTwo;

  @NonNull
  public final GFUITextView tvRadioGroupQuestionLabel;

  @NonNull
  public final GFUITextView tvRadioGroupQuestionSubLabel;

  @NonNull
  public final RelativeLayout viewRadioQuestionLabel;

  @NonNull
  public final GFUIRadioGroup yesNoRadioButtonGroup;

  private YesNoRadioButtonViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRadioGroupQuestionIcon, @NonNull GFUIRadioButton radioButtonOne,
      @NonNull GFUIRadioButton radioButtonTwo, @NonNull GFUITextView tvRadioGroupQuestionLabel,
      @NonNull GFUITextView tvRadioGroupQuestionSubLabel,
      @NonNull RelativeLayout viewRadioQuestionLabel,
      @NonNull GFUIRadioGroup yesNoRadioButtonGroup) {
    this.rootView = rootView;
    this.ivRadioGroupQuestionIcon = ivRadioGroupQuestionIcon;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.tvRadioGroupQuestionLabel = tvRadioGroupQuestionLabel;
    this.tvRadioGroupQuestionSubLabel = tvRadioGroupQuestionSubLabel;
    this.viewRadioQuestionLabel = viewRadioQuestionLabel;
    this.yesNoRadioButtonGroup = yesNoRadioButtonGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoRadioButtonViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoRadioButtonViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below does the attaching, and
    // attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.yes_no_radio_button_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoRadioButtonViewholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return, so the throw after it runs with id still set to
    // the lookup that failed.
    missingId: {
      // Order matters for the error message: only the first missing view in this sequence is
      // reported. For example, with radio_button_one and radio_button_two both absent, the message
      // names radio_button_one.
      id = R.id.iv_radio_group_question_icon;
      ImageView ivRadioGroupQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioGroupQuestionIcon == null) {
        break missingId;
      }

      id = R.id.radio_button_one;
      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException instead of the missing-view error.
      GFUIRadioButton radioButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radio_button_two;
      GFUIRadioButton radioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      id = R.id.tv_radio_group_question_label;
      GFUITextView tvRadioGroupQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioGroupQuestionLabel == null) {
        break missingId;
      }

      id = R.id.tv_radio_group_question_sub_label;
      GFUITextView tvRadioGroupQuestionSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioGroupQuestionSubLabel == null) {
        break missingId;
      }

      id = R.id.view_radio_question_label;
      RelativeLayout viewRadioQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioQuestionLabel == null) {
        break missingId;
      }

      id = R.id.yes_no_radio_button_group;
      GFUIRadioGroup yesNoRadioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (yesNoRadioButtonGroup == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded; the root cast requires a
      // LinearLayout root.
      return new YesNoRadioButtonViewholderBinding((LinearLayout) rootView,
          ivRadioGroupQuestionIcon, radioButtonOne, radioButtonTwo, tvRadioGroupQuestionLabel,
          tvRadioGroupQuestionSubLabel, viewRadioQuestionLabel, yesNoRadioButtonGroup);
    }
    // getResourceName gives the readable package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
