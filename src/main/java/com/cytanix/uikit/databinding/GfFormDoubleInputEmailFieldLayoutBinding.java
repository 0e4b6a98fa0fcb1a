/*
 * Binds the views of a layout with two email rows, each with a label, an edit field and an inline
 * error view. Callers either use one of the two inflate methods or pass an already inflated root
 * to bind. bind looks up all six children by ID and throws at the first one that is absent. The
 * result holds final references, so lookups happen once and later code reads the public fields
 * directly.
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

/**
 * The constructor is private, so instances come only from bind, and every field is assigned
 * exactly once there.
 */
public final class GfFormDoubleInputEmailFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFEditTextField etFirstEmailTextField;

  @NonNull
  public final GFEditTextField etSecondEmailTextField;

  @NonNull
  public final GFFieldErrorInfoView firstEmailInlineErrorMessage;

  @NonNull
  public final GFFieldErrorInfoView secondEmailInlineErrorMessage;

  @NonNull
  public final GFUITextView tvFirstEmailLabel;

  @NonNull
  public final GFUITextView tvSecondEmailLabel;

  private GfFormDoubleInputEmailFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFEditTextField etFirstEmailTextField, @NonNull GFEditTextField etSecondEmailTextField,
      @NonNull GFFieldErrorInfoView firstEmailInlineErrorMessage,
      @NonNull GFFieldErrorInfoView secondEmailInlineErrorMessage,
      @NonNull GFUITextView tvFirstEmailLabel, @NonNull GFUITextView tvSecondEmailLabel) {
    this.rootView = rootView;
    this.etFirstEmailTextField = etFirstEmailTextField;
    this.etSecondEmailTextField = etSecondEmailTextField;
    this.firstEmailInlineErrorMessage = firstEmailInlineErrorMessage;
    this.secondEmailInlineErrorMessage = secondEmailInlineErrorMessage;
    this.tvFirstEmailLabel = tvFirstEmailLabel;
    this.tvSecondEmailLabel = tvSecondEmailLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfFormDoubleInputEmailFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfFormDoubleInputEmailFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached here, so the inflater can build layout params from it.
    // Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.gf_form_double_input_email_field_layout, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; a null parent would throw
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfFormDoubleInputEmailFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the ID that failed. Because checks run in this order, only the first missing view is
    // reported when several are absent.
    missingId: {
      id = R.id.et_first_email_text_field;
      // findChildViewById searches beneath the root's children. The generic result is cast to the
      // declared type, so a view of another class at this ID throws ClassCastException here.
      GFEditTextField etFirstEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (etFirstEmailTextField == null) {
        break missingId;
      }

      id = R.id.et_second_email_text_field;
      GFEditTextField etSecondEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (etSecondEmailTextField == null) {
        break missingId;
      }

      id = R.id.first_email_inline_error_message;
      GFFieldErrorInfoView firstEmailInlineErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstEmailInlineErrorMessage == null) {
        break missingId;
      }

      id = R.id.second_email_inline_error_message;
      GFFieldErrorInfoView secondEmailInlineErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondEmailInlineErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_first_email_label;
      GFUITextView tvFirstEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_email_label;
      GFUITextView tvSecondEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondEmailLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new GfFormDoubleInputEmailFieldLayoutBinding((LinearLayout) rootView,
          etFirstEmailTextField, etSecondEmailTextField, firstEmailInlineErrorMessage,
          secondEmailInlineErrorMessage, tvFirstEmailLabel, tvSecondEmailLabel);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
