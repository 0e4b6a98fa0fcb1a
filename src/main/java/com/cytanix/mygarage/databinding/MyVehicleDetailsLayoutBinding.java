/*
 * Holds references to nine child views of a LinearLayout root: containers for the labels, two
 * RelativeLayout reminder areas, and GFUITextViews for the tax and mot expiry labels and dates.
 * bind looks the nine ids up in alphabetical order of id name and returns a binding only when all
 * are present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id. MyVehicleFragmentBinding calls bind on an included view it finds by id, so this class
 * serves nested use as well as inflate.
 */
package com.cytanix.mygarage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.mygarage.R;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * A view binding class for the layout (R.layout.my_vehicle_details_layout).
 */
public final class MyVehicleDetailsLayoutBinding implements ViewBinding {
  /**
   * No public field in this class aliases the root, so it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout motExpiryLabelView;

  @NonNull
  public final RelativeLayout motReminderButton;

  /**
   * This view is found as a descendant by id, so it is a separate view from the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout taxAndMotView;

  @NonNull
  public final LinearLayout taxExpiryLabelView;

  @NonNull
  public final RelativeLayout taxReminderButton;

  @NonNull
  public final GFUITextView tvMotExpiryDate;

  @NonNull
  public final GFUITextView tvMotExpiryLabel;

  @NonNull
  public final GFUITextView tvTaxExpiryDate;

  @NonNull
  public final GFUITextView tvTaxExpiryLabel;

  /**
   * The constructor is private, so instances come only from bind, which passes an argument only
   * after confirming it is non-null.
   */
  private MyVehicleDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout motExpiryLabelView, @NonNull RelativeLayout motReminderButton,
      @NonNull LinearLayout taxAndMotView, @NonNull LinearLayout taxExpiryLabelView,
      @NonNull RelativeLayout taxReminderButton, @NonNull GFUITextView tvMotExpiryDate,
      @NonNull GFUITextView tvMotExpiryLabel, @NonNull GFUITextView tvTaxExpiryDate,
      @NonNull GFUITextView tvTaxExpiryLabel) {
    this.rootView = rootView;
    this.motExpiryLabelView = motExpiryLabelView;
    this.motReminderButton = motReminderButton;
    this.taxAndMotView = taxAndMotView;
    this.taxExpiryLabelView = taxExpiryLabelView;
    this.taxReminderButton = taxReminderButton;
    this.tvMotExpiryDate = tvMotExpiryDate;
    this.tvMotExpiryLabel = tvMotExpiryLabel;
    this.tvTaxExpiryDate = tvTaxExpiryDate;
    this.tvTaxExpiryLabel = tvTaxExpiryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVehicleDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVehicleDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root; attaching,
    // if asked for, happens afterwards with addView.
    View root = inflater.inflate(R.layout.my_vehicle_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVehicleDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any of the nine failed lookups breaks to the code after this block, with id left at the id
    // that was not found.
    missingId: {
      id = R.id.mot_expiry_label_view;
      LinearLayout motExpiryLabelView = ViewBindings.findChildViewById(rootView, id);
      if (motExpiryLabelView == null) {
        break missingId;
      }

      id = R.id.mot_reminder_button;
      RelativeLayout motReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (motReminderButton == null) {
        break missingId;
      }

      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here rather than taking the null path.
      id = R.id.tax_and_mot_view;
      LinearLayout taxAndMotView = ViewBindings.findChildViewById(rootView, id);
      if (taxAndMotView == null) {
        break missingId;
      }

      id = R.id.tax_expiry_label_view;
      LinearLayout taxExpiryLabelView = ViewBindings.findChildViewById(rootView, id);
      if (taxExpiryLabelView == null) {
        break missingId;
      }

      id = R.id.tax_reminder_button;
      RelativeLayout taxReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (taxReminderButton == null) {
        break missingId;
      }

      id = R.id.tv_mot_expiry_date;
      GFUITextView tvMotExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMotExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_mot_expiry_label;
      GFUITextView tvMotExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMotExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_expiry_date;
      GFUITextView tvTaxExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_tax_expiry_label;
      GFUITextView tvTaxExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxExpiryLabel == null) {
        break missingId;
      }

      // This cast is the first check of the root's type. A ViewGroup root of another type passes
      // all nine lookups and then throws ClassCastException here.
      return new MyVehicleDetailsLayoutBinding((LinearLayout) rootView, motExpiryLabelView,
          motReminderButton, taxAndMotView, taxExpiryLabelView, taxReminderButton, tvMotExpiryDate,
          tvMotExpiryLabel, tvTaxExpiryDate, tvTaxExpiryLabel);
    }
    // For example, if tax_reminder_button is absent, the four ids before it pass and the message
    // ends in :id/tax_reminder_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
