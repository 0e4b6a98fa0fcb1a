/*
 * Binds gf_form_code_entry_field_layout: six GFEditTextField code inputs and a padlock image
 * inside a LinearLayout root, which is also exposed as codeEntryView. The inflate overloads
 * inflate the layout and delegate to bind. bind finds the seven children by ID and throws
 * NullPointerException for the first one that is absent. Only when all seven are found does it
 * build the binding through the private constructor.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.edittext.GFEditTextField;

public final class GfFormCodeEntryFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the same object as rootView, taken by cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout codeEntryView;

  /**
   * The six input fields are declared and checked in alphabetical order of their names (fifth,
   * first, fourth, second, sixth, third), not in entry order. Code that walks the inputs in
   * sequence has to list them in its own order.
   */
  @NonNull
  public final GFEditTextField etFifthCodeInput;

  @NonNull
  public final GFEditTextField etFirstCodeInput;

  @NonNull
  public final GFEditTextField etFourthCodeInput;

  @NonNull
  public final GFEditTextField etSecondCodeInput;

  @NonNull
  public final GFEditTextField etSixthCodeInput;

  @NonNull
  public final GFEditTextField etThirdCodeInput;

  @NonNull
  public final ImageView ivPadLock;

  /**
   * There are nine parameters, six of them the same type, so the argument order in bind must match
   * this order exactly. A swap between two GFEditTextField arguments compiles but silently assigns
   * views to the wrong fields.
   */
  private GfFormCodeEntryFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout codeEntryView, @NonNull GFEditTextField etFifthCodeInput,
      @NonNull GFEditTextField etFirstCodeInput, @NonNull GFEditTextField etFourthCodeInput,
      @NonNull GFEditTextField etSecondCodeInput, @NonNull GFEditTextField etSixthCodeInput,
      @NonNull GFEditTextField etThirdCodeInput, @NonNull ImageView ivPadLock) {
    this.rootView = rootView;
    this.codeEntryView = codeEntryView;
    this.etFifthCodeInput = etFifthCodeInput;
    this.etFirstCodeInput = etFirstCodeInput;
    this.etFourthCodeInput = etFourthCodeInput;
    this.etSecondCodeInput = etSecondCodeInput;
    this.etSixthCodeInput = etSixthCodeInput;
    this.etThirdCodeInput = etThirdCodeInput;
    this.ivPadLock = ivPadLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfFormCodeEntryFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached and has no parent layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfFormCodeEntryFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.gf_form_code_entry_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfFormCodeEntryFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-ID check.
      LinearLayout codeEntryView = (LinearLayout) rootView;

      // Because the checks run in this order, if both the first and fifth inputs are missing, the
      // error reports et_fifth_code_input.
      id = R.id.et_fifth_code_input;
      GFEditTextField etFifthCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etFifthCodeInput == null) {
        break missingId;
      }

      id = R.id.et_first_code_input;
      GFEditTextField etFirstCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etFirstCodeInput == null) {
        break missingId;
      }

      id = R.id.et_fourth_code_input;
      GFEditTextField etFourthCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etFourthCodeInput == null) {
        break missingId;
      }

      id = R.id.et_second_code_input;
      GFEditTextField etSecondCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etSecondCodeInput == null) {
        break missingId;
      }

      id = R.id.et_sixth_code_input;
      GFEditTextField etSixthCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etSixthCodeInput == null) {
        break missingId;
      }

      id = R.id.et_third_code_input;
      GFEditTextField etThirdCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etThirdCodeInput == null) {
        break missingId;
      }

      // The padlock image is checked last, so it is reported only when all six inputs were
      // present.
      id = R.id.iv_pad_lock;
      ImageView ivPadLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPadLock == null) {
        break missingId;
      }

      return new GfFormCodeEntryFieldLayoutBinding((LinearLayout) rootView, codeEntryView,
          etFifthCodeInput, etFirstCodeInput, etFourthCodeInput, etSecondCodeInput, etSixthCodeInput,
          etThirdCodeInput, ivPadLock);
    }
    // id holds the single ID that failed, turned into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
