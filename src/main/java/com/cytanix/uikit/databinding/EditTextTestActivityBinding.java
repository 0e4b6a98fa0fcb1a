/*
 * Binds the edit_text_test_activity layout, a LinearLayout root holding five GFEditTextField
 * children: default, error with and without cross, and success with and without tick. inflate
 * creates the tree detached and attaches it only on request. bind resolves the five ids in a fixed
 * order, and at the first one missing it throws a NullPointerException naming that id's resource.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.edittext.GFEditTextField;

public final class EditTextTestActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields share one type, so the compiler cannot catch two of them being swapped in the
   * constructor call; each is tied to its id only by the lookup in bind.
   */
  @NonNull
  public final GFEditTextField etTextFieldDefault;

  @NonNull
  public final GFEditTextField etTextFieldErrorWithCross;

  @NonNull
  public final GFEditTextField etTextFieldErrorWithOutCross;

  @NonNull
  public final GFEditTextField etTextFieldSuccessWithOutTick;

  @NonNull
  public final GFEditTextField etTextFieldSuccessWithTick;

  private EditTextTestActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GFEditTextField etTextFieldDefault,
      @NonNull GFEditTextField etTextFieldErrorWithCross,
      @NonNull GFEditTextField etTextFieldErrorWithOutCross,
      @NonNull GFEditTextField etTextFieldSuccessWithOutTick,
      @NonNull GFEditTextField etTextFieldSuccessWithTick) {
    this.rootView = rootView;
    this.etTextFieldDefault = etTextFieldDefault;
    this.etTextFieldErrorWithCross = etTextFieldErrorWithCross;
    this.etTextFieldErrorWithOutCross = etTextFieldErrorWithOutCross;
    this.etTextFieldSuccessWithOutTick = etTextFieldSuccessWithOutTick;
    this.etTextFieldSuccessWithTick = etTextFieldSuccessWithTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextTestActivityBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup so that, on a break, the throw below reports the one
    // view that was not found.
    int id;
    missingId: {
      id = R.id.et_text_field_default;
      // Returns null when no descendant has this id; a view with the id but of a class other than
      // GFEditTextField fails with a ClassCastException at this assignment instead.
      GFEditTextField etTextFieldDefault = ViewBindings.findChildViewById(rootView, id);
      if (etTextFieldDefault == null) {
        break missingId;
      }

      id = R.id.et_text_field_error_with_cross;
      GFEditTextField etTextFieldErrorWithCross = ViewBindings.findChildViewById(rootView, id);
      if (etTextFieldErrorWithCross == null) {
        break missingId;
      }

      id = R.id.et_text_field_error_with_out_cross;
      GFEditTextField etTextFieldErrorWithOutCross = ViewBindings.findChildViewById(rootView, id);
      if (etTextFieldErrorWithOutCross == null) {
        break missingId;
      }

      id = R.id.et_text_field_success_with_out_tick;
      GFEditTextField etTextFieldSuccessWithOutTick = ViewBindings.findChildViewById(rootView, id);
      if (etTextFieldSuccessWithOutTick == null) {
        break missingId;
      }

      id = R.id.et_text_field_success_with_tick;
      GFEditTextField etTextFieldSuccessWithTick = ViewBindings.findChildViewById(rootView, id);
      if (etTextFieldSuccessWithTick == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; because all five share a type,
      // a reordering here would compile and bind fields to the wrong views without any error.
      return new EditTextTestActivityBinding((LinearLayout) rootView, etTextFieldDefault,
          etTextFieldErrorWithCross, etTextFieldErrorWithOutCross, etTextFieldSuccessWithOutTick,
          etTextFieldSuccessWithTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
