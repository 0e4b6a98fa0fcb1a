/*
 * Binds a single email row with a label, an edit field and an inline error view. inflate creates
 * the row and passes it to bind, which resolves the three children by ID. The container field is
 * filled from the root itself rather than by lookup. A missing child raises a NullPointerException
 * that names its resource ID.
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
import com.cytanix.uikit.textview.GFTextView;

public final class GfFormSingleInputEmailFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFFieldErrorInfoView emailAddressInlineErrorMessage;

  @NonNull
  public final GFEditTextField etEmailAddressTextField;

  /**
   * This field and getRoot return the same object, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout singleEmailFieldView;

  @NonNull
  public final GFTextView tvEmailAddressLabel;

  private GfFormSingleInputEmailFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFFieldErrorInfoView emailAddressInlineErrorMessage,
      @NonNull GFEditTextField etEmailAddressTextField,
      @NonNull LinearLayout singleEmailFieldView, @NonNull GFTextView tvEmailAddressLabel) {
    this.rootView = rootView;
    this.emailAddressInlineErrorMessage = emailAddressInlineErrorMessage;
    this.etEmailAddressTextField = etEmailAddressTextField;
    this.singleEmailFieldView = singleEmailFieldView;
    this.tvEmailAddressLabel = tvEmailAddressLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfFormSingleInputEmailFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfFormSingleInputEmailFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without the inflater
    // adding the view.
    View root = inflater.inflate(R.layout.gf_form_single_input_email_field_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfFormSingleInputEmailFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its lookup, so a break leaves the failed ID behind for the message
    // below.
    missingId: {
      id = R.id.email_address_inline_error_message;
      GFFieldErrorInfoView emailAddressInlineErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressInlineErrorMessage == null) {
        break missingId;
      }

      id = R.id.et_email_address_text_field;
      GFEditTextField etEmailAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddressTextField == null) {
        break missingId;
      }

      // The root view itself is the single email field container.
      LinearLayout singleEmailFieldView = (LinearLayout) rootView;

      // The root cast above runs before this lookup. A non-LinearLayout root therefore throws
      // ClassCastException even when the label is also absent.
      id = R.id.tv_email_address_label;
      GFTextView tvEmailAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddressLabel == null) {
        break missingId;
      }

      // singleEmailFieldView is passed twice, filling both the private root and the public
      // container field.
      return new GfFormSingleInputEmailFieldLayoutBinding(singleEmailFieldView,
          emailAddressInlineErrorMessage, etEmailAddressTextField, singleEmailFieldView,
          tvEmailAddressLabel);
    }
    // Reached only after a lookup returns null, with id naming that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
