/*
 * Binds the dialog_spinner_viewholder layout, whose LinearLayout root holds a GFUISpinner and a
 * label GFUITextView. bind looks up the spinner, then the label, and at the first one missing it
 * throws a NullPointerException naming its resource. Otherwise it passes both views and the root
 * to the private constructor. The no-parent inflate leaves the row detached, and the
 * three-argument form attaches it to the parent only when asked.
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

public final class DialogSpinnerViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUISpinner dialogSpinner;

  /**
   * Same object as the root, exposed under a second name; it is not a separate child.
   */
  @NonNull
  public final LinearLayout itemViewHolderContent;

  @NonNull
  public final GFUITextView tvDialogSpinnerLabel;

  private DialogSpinnerViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull GFUISpinner dialogSpinner, @NonNull LinearLayout itemViewHolderContent,
      @NonNull GFUITextView tvDialogSpinnerLabel) {
    this.rootView = rootView;
    this.dialogSpinner = dialogSpinner;
    this.itemViewHolderContent = itemViewHolderContent;
    this.tvDialogSpinnerLabel = tvDialogSpinnerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinnerViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_spinner_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinnerViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_spinner;
      GFUISpinner dialogSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpinner == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup, so it cannot reach the missing-id path; id
      // still holds dialog_spinner here, which is fine because only a later break reads it.
      LinearLayout itemViewHolderContent = (LinearLayout) rootView;

      id = R.id.tv_dialog_spinner_label;
      GFUITextView tvDialogSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSpinnerLabel == null) {
        break missingId;
      }

      return new DialogSpinnerViewholderBinding((LinearLayout) rootView, dialogSpinner,
          itemViewHolderContent, tvDialogSpinnerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
