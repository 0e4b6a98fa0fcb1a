/*
 * Binds gf_date_picker_test_activity, a layout whose ScrollView root holds a
 * GFFormDatePickerInputField. bind looks up that one field by ID and throws NullPointerException
 * if it is missing. The root is exposed twice: through getRoot and through the viewSpinners field.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.formdatepickerfield.GFFormDatePickerInputField;

public final class GfDatePickerTestActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFFormDatePickerInputField dpFormInputField;

  /**
   * This field refers to the same object as rootView; both are the layout root.
   */
  @NonNull
  public final ScrollView viewSpinners;

  private GfDatePickerTestActivityBinding(@NonNull ScrollView rootView,
      @NonNull GFFormDatePickerInputField dpFormInputField, @NonNull ScrollView viewSpinners) {
    this.rootView = rootView;
    this.dpFormInputField = dpFormInputField;
    this.viewSpinners = viewSpinners;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GfDatePickerTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfDatePickerTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gf_date_picker_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfDatePickerTestActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dp_form_input_field;
      GFFormDatePickerInputField dpFormInputField = ViewBindings.findChildViewById(rootView, id);
      if (dpFormInputField == null) {
        break missingId;
      }

      // viewSpinners is the root itself, so it is taken by casting rootView rather than by a child
      // lookup. A root that is not a ScrollView throws ClassCastException here.
      ScrollView viewSpinners = (ScrollView) rootView;

      return new GfDatePickerTestActivityBinding((ScrollView) rootView, dpFormInputField,
          viewSpinners);
    }
    // Only dp_form_input_field can reach this point, since it is the single lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
