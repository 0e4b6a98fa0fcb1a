/*
 * Gives typed access to the views of the towing_measurements_fragment layout. Its ScrollView root
 * holds an icon, a header, body text, a page label, and a LinearLayout followed by yes, no and
 * don't-know buttons. The inflate overloads build the view tree and send its root to bind. bind
 * checks each required child by id and returns a holder, or throws naming the first id that could
 * not be found. Fields are final and assigned once in the private constructor.
 */
package com.cytanix.towing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.towing.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class TowingMeasurementsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A container found by its own id, checked like any other child. bind finds the three buttons by
   * id directly, not through this container.
   */
  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageView ivTowingMeasureIcon;

  @NonNull
  public final GFUIButton towingMeasurementDontKnowButton;

  @NonNull
  public final GFUIButton towingMeasurementNoButton;

  /**
   * The same object as rootView, since bind takes it from the root by a cast, not by id.
   */
  @NonNull
  public final ScrollView towingMeasurementScrollview;

  @NonNull
  public final GFUIButton towingMeasurementYesButton;

  @NonNull
  public final GFUITextView tvTowingMeasureContent;

  @NonNull
  public final GFUITextView tvTowingMeasureHeader;

  @NonNull
  public final GFUITextView tvTowingPage2Of5;

  /**
   * Private, so a holder can only be built by bind once all views are found.
   */
  private TowingMeasurementsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomButtons, @NonNull ImageView ivTowingMeasureIcon,
      @NonNull GFUIButton towingMeasurementDontKnowButton,
      @NonNull GFUIButton towingMeasurementNoButton,
      @NonNull ScrollView towingMeasurementScrollview,
      @NonNull GFUIButton towingMeasurementYesButton,
      @NonNull GFUITextView tvTowingMeasureContent, @NonNull GFUITextView tvTowingMeasureHeader,
      @NonNull GFUITextView tvTowingPage2Of5) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.ivTowingMeasureIcon = ivTowingMeasureIcon;
    this.towingMeasurementDontKnowButton = towingMeasurementDontKnowButton;
    this.towingMeasurementNoButton = towingMeasurementNoButton;
    this.towingMeasurementScrollview = towingMeasurementScrollview;
    this.towingMeasurementYesButton = towingMeasurementYesButton;
    this.tvTowingMeasureContent = tvTowingMeasureContent;
    this.tvTowingMeasureHeader = tvTowingMeasureHeader;
    this.tvTowingPage2Of5 = tvTowingPage2Of5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TowingMeasurementsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TowingMeasurementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. A parent, if given, only supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.towing_measurements_fragment, parent, false);
    // Adding the root by hand needs a non-null parent when attachToParent is true, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks follow field order and stop at the first null. For example, with only the yes button
   * missing, the container, icon and the no and don't-know buttons are found, id ends at
   * towing_measurement_yes_button, and the exception names it.
   */
  @NonNull
  public static TowingMeasurementsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // bottom_buttons is checked first, so if it is missing the error names it even when other
      // views are absent too.
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.iv_towing_measure_icon;
      ImageView ivTowingMeasureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTowingMeasureIcon == null) {
        break missingId;
      }

      id = R.id.towing_measurement_dont_know_button;
      GFUIButton towingMeasurementDontKnowButton = ViewBindings.findChildViewById(rootView, id);
      if (towingMeasurementDontKnowButton == null) {
        break missingId;
      }

      id = R.id.towing_measurement_no_button;
      GFUIButton towingMeasurementNoButton = ViewBindings.findChildViewById(rootView, id);
      if (towingMeasurementNoButton == null) {
        break missingId;
      }

      // No lookup is done here, because the root doubles as this view. A root that is not a
      // ScrollView fails this cast with a ClassCastException instead of the named error.
      ScrollView towingMeasurementScrollview = (ScrollView) rootView;

      id = R.id.towing_measurement_yes_button;
      GFUIButton towingMeasurementYesButton = ViewBindings.findChildViewById(rootView, id);
      if (towingMeasurementYesButton == null) {
        break missingId;
      }

      id = R.id.tv_towing_measure_content;
      GFUITextView tvTowingMeasureContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTowingMeasureContent == null) {
        break missingId;
      }

      id = R.id.tv_towing_measure_header;
      GFUITextView tvTowingMeasureHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTowingMeasureHeader == null) {
        break missingId;
      }

      id = R.id.tv_towing_page_2_of_5;
      GFUITextView tvTowingPage2Of5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTowingPage2Of5 == null) {
        break missingId;
      }

      return new TowingMeasurementsFragmentBinding((ScrollView) rootView, bottomButtons,
          ivTowingMeasureIcon, towingMeasurementDontKnowButton, towingMeasurementNoButton,
          towingMeasurementScrollview, towingMeasurementYesButton, tvTowingMeasureContent,
          tvTowingMeasureHeader, tvTowingPage2Of5);
    }
    // Only a break reaches here, so id holds the view that was not found. getResourceName converts
    // it to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
