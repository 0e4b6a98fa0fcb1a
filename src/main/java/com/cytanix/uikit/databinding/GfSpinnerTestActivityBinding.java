package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uispinner.GFUISpinner;

/**
 * The type Gf spinner test activity binding.
 */
public final class GfSpinnerTestActivityBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, the same instance as viewSpinners. bind casts the given
   * root to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The Long text spinner.
   */
  @NonNull
  public final GFUISpinner longTextSpinner;

  /**
   * The Occupant spinner.
   */
  @NonNull
  public final GFUISpinner occupantSpinner;

  /**
   * The Title spinner.
   */
  @NonNull
  public final GFUISpinner titleSpinner;

  /**
   * The View spinners.
   */
  @NonNull
  public final ScrollView viewSpinners;

  /**
   * rootView and viewSpinners are always passed the same ScrollView.
   */
  private GfSpinnerTestActivityBinding(@NonNull ScrollView rootView,
      @NonNull GFUISpinner longTextSpinner, @NonNull GFUISpinner occupantSpinner,
      @NonNull GFUISpinner titleSpinner, @NonNull ScrollView viewSpinners) {
    this.rootView = rootView;
    this.longTextSpinner = longTextSpinner;
    this.occupantSpinner = occupantSpinner;
    this.titleSpinner = titleSpinner;
    this.viewSpinners = viewSpinners;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate gf spinner test activity binding.
   *
   * @param inflater the inflater
   * @return the gf spinner test activity binding
   */
  @NonNull
  public static GfSpinnerTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gf spinner test activity binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent attachToParent
   * @return the gf spinner test activity binding
   */
  @NonNull
  public static GfSpinnerTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent. The parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.gf_spinner_test_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gf spinner test activity binding.
   *
   * @param rootView the root view
   * @return the gf spinner test activity binding
   */
  @NonNull
  public static GfSpinnerTestActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one's id is reported.
    int id;
    // id holds the last id tried, so after a break it names the spinner that was not found. The
    // three lookups run in field-name order.
    missingId: {
      id = R.id.long_text_spinner;
      GFUISpinner longTextSpinner = ViewBindings.findChildViewById(rootView, id);
      if (longTextSpinner == null) {
        break missingId;
      }

      id = R.id.occupant_spinner;
      GFUISpinner occupantSpinner = ViewBindings.findChildViewById(rootView, id);
      if (occupantSpinner == null) {
        break missingId;
      }

      id = R.id.title_spinner;
      GFUISpinner titleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinner == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast rather than looked up and can never be
      // reported as missing. A root that is not a ScrollView throws a ClassCastException here,
      // after the spinners have been found.
      ScrollView viewSpinners = (ScrollView) rootView;

      return new GfSpinnerTestActivityBinding((ScrollView) rootView, longTextSpinner,
          occupantSpinner, titleSpinner, viewSpinners);
    }
    // Reached only through a break, so id is always the failed spinner lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
