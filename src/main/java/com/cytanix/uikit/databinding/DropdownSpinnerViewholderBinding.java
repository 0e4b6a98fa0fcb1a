/*
 * Binds the dropdown_spinner_viewholder layout: a LinearLayout root with a GFUISpinner and a
 * GFUITextView label. It has the same shape as the dialog spinner row but uses a different layout
 * and different ids. bind checks dropdown_spinner first and tv_dropdown_spinner_label second, so
 * when both are absent the error names the spinner.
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
import com.cytanix.uikit.uispinner.GFUISpinner;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class DropdownSpinnerViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUISpinner dropdownSpinner;

  @NonNull
  public final LinearLayout itemViewHolderContent;

  @NonNull
  public final GFUITextView tvDropdownSpinnerLabel;

  private DropdownSpinnerViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull GFUISpinner dropdownSpinner, @NonNull LinearLayout itemViewHolderContent,
      @NonNull GFUITextView tvDropdownSpinnerLabel) {
    this.rootView = rootView;
    this.dropdownSpinner = dropdownSpinner;
    this.itemViewHolderContent = itemViewHolderContent;
    this.tvDropdownSpinnerLabel = tvDropdownSpinnerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownSpinnerViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownSpinnerViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off at inflation so the root View comes back and the parent only supplies
    // layout parameters; addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dropdown_spinner_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownSpinnerViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropdown_spinner;
      GFUISpinner dropdownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinner == null) {
        break missingId;
      }

      // The container field is the root itself, so there is nothing to find, and this step can
      // fail only with a cast error when the root is not a LinearLayout.
      LinearLayout itemViewHolderContent = (LinearLayout) rootView;

      id = R.id.tv_dropdown_spinner_label;
      GFUITextView tvDropdownSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDropdownSpinnerLabel == null) {
        break missingId;
      }

      return new DropdownSpinnerViewholderBinding((LinearLayout) rootView, dropdownSpinner,
          itemViewHolderContent, tvDropdownSpinnerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
