/*
 * Binds a radio-button form row with a label icon and text, the RelativeLayout holding them, a
 * radio group and a left and a right radio button. inflate creates the row from its layout and
 * passes the root to bind. bind resolves the six children by ID in order and throws a
 * NullPointerException naming the first missing one. The root must be a LinearLayout.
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

public final class GfFormRadioButtonFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gfLabelIcon;

  @NonNull
  public final GFUITextView gfLabelTv;

  /**
   * Both buttons are found by searching from the root, not from radioButtonGroup. bind therefore
   * succeeds wherever they sit under the root.
   */
  @NonNull
  public final GFUIRadioButton leftRadioButton;

  @NonNull
  public final GFUIRadioGroup radioButtonGroup;

  @NonNull
  public final GFUIRadioButton rightRadioButton;

  /**
   * A RelativeLayout is expected at this ID. Another view class there fails the cast during bind.
   */
  @NonNull
  public final RelativeLayout viewLabel;

  private GfFormRadioButtonFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gfLabelIcon, @NonNull GFUITextView gfLabelTv,
      @NonNull GFUIRadioButton leftRadioButton, @NonNull GFUIRadioGroup radioButtonGroup,
      @NonNull GFUIRadioButton rightRadioButton, @NonNull RelativeLayout viewLabel) {
    this.rootView = rootView;
    this.gfLabelIcon = gfLabelIcon;
    this.gfLabelTv = gfLabelTv;
    this.leftRadioButton = leftRadioButton;
    this.radioButtonGroup = radioButtonGroup;
    this.rightRadioButton = rightRadioButton;
    this.viewLabel = viewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfFormRadioButtonFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfFormRadioButtonFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is controlled by the flag below, while the parent
    // can still supply layout params.
    View root = inflater.inflate(R.layout.gf_form_radio_button_field_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfFormRadioButtonFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block on a null lookup skips construction, and the throw after it uses the id
    // assigned just before that lookup.
    missingId: {
      id = R.id.gf_label_icon;
      ImageView gfLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (gfLabelIcon == null) {
        break missingId;
      }

      id = R.id.gf_label_tv;
      GFUITextView gfLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (gfLabelTv == null) {
        break missingId;
      }

      id = R.id.left_radio_button;
      GFUIRadioButton leftRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (leftRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_button_group;
      GFUIRadioGroup radioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGroup == null) {
        break missingId;
      }

      id = R.id.right_radio_button;
      GFUIRadioButton rightRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rightRadioButton == null) {
        break missingId;
      }

      id = R.id.view_label;
      RelativeLayout viewLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      // Construction runs only after all six lookups return non-null views.
      return new GfFormRadioButtonFieldLayoutBinding((LinearLayout) rootView, gfLabelIcon,
          gfLabelTv, leftRadioButton, radioButtonGroup, rightRadioButton, viewLabel);
    }
    // The numeric id becomes its resource name so the exception identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
