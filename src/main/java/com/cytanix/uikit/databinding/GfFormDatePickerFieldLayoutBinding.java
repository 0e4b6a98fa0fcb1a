/*
 * Binds gf_form_date_picker_field_layout: an edit text field, a GFFieldErrorInfoView and a label
 * text view inside a LinearLayout root. The inflate overloads inflate the layout and call bind,
 * which resolves each child by ID in turn. If any child is absent, bind throws
 * NullPointerException naming that ID; otherwise it builds the binding with all three references
 * set.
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
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class GfFormDatePickerFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFEditTextField gfDatePickerEditTextField;

  /**
   * The lookup result is assigned to this custom view type, so a view with this ID but of another
   * class throws ClassCastException at that assignment rather than returning null.
   */
  @NonNull
  public final GFFieldErrorInfoView gfDatePickerFieldErrorInfoView;

  @NonNull
  public final GFUITextView gfDatePickerLabelTv;

  private GfFormDatePickerFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFEditTextField gfDatePickerEditTextField,
      @NonNull GFFieldErrorInfoView gfDatePickerFieldErrorInfoView,
      @NonNull GFUITextView gfDatePickerLabelTv) {
    this.rootView = rootView;
    this.gfDatePickerEditTextField = gfDatePickerEditTextField;
    this.gfDatePickerFieldErrorInfoView = gfDatePickerFieldErrorInfoView;
    this.gfDatePickerLabelTv = gfDatePickerLabelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfFormDatePickerFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfFormDatePickerFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params matching parent while deferring
    // attachment to the check below.
    View root = inflater.inflate(R.layout.gf_form_date_picker_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfFormDatePickerFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by returning the binding or by a break, so the throw below runs
    // only when a lookup failed.
    missingId: {
      id = R.id.gf_date_picker_edit_text_field;
      GFEditTextField gfDatePickerEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (gfDatePickerEditTextField == null) {
        break missingId;
      }

      id = R.id.gf_date_picker_field_error_info_view;
      GFFieldErrorInfoView gfDatePickerFieldErrorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (gfDatePickerFieldErrorInfoView == null) {
        break missingId;
      }

      // The label is checked last, so a message naming gf_date_picker_label_tv means the edit
      // field and error view were both found.
      id = R.id.gf_date_picker_label_tv;
      GFUITextView gfDatePickerLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (gfDatePickerLabelTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and a different root type throws ClassCastException
      // here.
      return new GfFormDatePickerFieldLayoutBinding((LinearLayout) rootView,
          gfDatePickerEditTextField, gfDatePickerFieldErrorInfoView, gfDatePickerLabelTv);
    }
    // getResourceName resolves the failed numeric ID into its resource name, so the message
    // identifies the view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
