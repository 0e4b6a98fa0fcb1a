/*
 * Binds the date_picker_widget_test_activity layout, a LinearLayout root with one required
 * GFUIDatePickerWidget child. inflate builds the tree detached and attaches it only on request,
 * and bind finds the widget by id or throws a NullPointerException carrying that id's resource
 * name.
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
import com.cytanix.uikit.datepicker.inputfieldwidget.GFUIDatePickerWidget;

public final class DatePickerWidgetTestActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIDatePickerWidget datePickerWidget;

  private DatePickerWidgetTestActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIDatePickerWidget datePickerWidget) {
    this.rootView = rootView;
    this.datePickerWidget = datePickerWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerWidgetTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerWidgetTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the new root rather than the parent,
    // so bind receives the tree it expects; a true attachToParent with a null parent then throws
    // at addView.
    View root = inflater.inflate(R.layout.date_picker_widget_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerWidgetTestActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_picker_widget;
      GFUIDatePickerWidget datePickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (datePickerWidget == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root; any other type fails here with a
      // ClassCastException.
      return new DatePickerWidgetTestActivityBinding((LinearLayout) rootView, datePickerWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
