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

/**
 * The type Gf form single input password field layout binding.
 */
public final class GfFormSingleInputPasswordFieldLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view. It is the same instance as singleEmailFieldView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Et password text field.
   */
  @NonNull
  public final GFEditTextField etPasswordTextField;

  /**
   * The Password inline error message.
   */
  @NonNull
  public final GFFieldErrorInfoView passwordInlineErrorMessage;

  /**
   * The Single email field view.
   */
  @NonNull
  public final LinearLayout singleEmailFieldView;

  /**
   * The Tv password label.
   */
  @NonNull
  public final GFTextView tvPasswordLabel;

  /**
   * rootView and singleEmailFieldView are always passed the same LinearLayout.
   */
  private GfFormSingleInputPasswordFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFEditTextField etPasswordTextField,
      @NonNull GFFieldErrorInfoView passwordInlineErrorMessage,
      @NonNull LinearLayout singleEmailFieldView, @NonNull GFTextView tvPasswordLabel) {
    this.rootView = rootView;
    this.etPasswordTextField = etPasswordTextField;
    this.passwordInlineErrorMessage = passwordInlineErrorMessage;
    this.singleEmailFieldView = singleEmailFieldView;
    this.tvPasswordLabel = tvPasswordLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gf form single input password field layout binding.
   *
   * @param inflater the inflater
   * @return the gf form single input password field layout binding
   */
  @NonNull
  public static GfFormSingleInputPasswordFieldLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gf form single input password field layout binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent attachToParent
   * @return the gf form single input password field layout binding
   */
  @NonNull
  public static GfFormSingleInputPasswordFieldLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.gf_form_single_input_password_field_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gf form single input password field layout binding.
   *
   * @param rootView the root view
   * @return the gf form single input password field layout binding
   */
  @NonNull
  public static GfFormSingleInputPasswordFieldLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one's id is reported.
    int id;
    // id holds the last id tried, so after a break it names the missing view. The first missing
    // view is the only one reported.
    missingId: {
      id = R.id.et_password_text_field;
      GFEditTextField etPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordTextField == null) {
        break missingId;
      }

      id = R.id.password_inline_error_message;
      GFFieldErrorInfoView passwordInlineErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordInlineErrorMessage == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by casting rather than looked up.
      // findChildViewById searches only below the root, so a lookup would not find it. It can
      // never be reported as missing.
      LinearLayout singleEmailFieldView = (LinearLayout) rootView;

      id = R.id.tv_password_label;
      GFTextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      return new GfFormSingleInputPasswordFieldLayoutBinding((LinearLayout) rootView,
          etPasswordTextField, passwordInlineErrorMessage, singleEmailFieldView, tvPasswordLabel);
    }
    // Reached only through a break, so id is always the failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
