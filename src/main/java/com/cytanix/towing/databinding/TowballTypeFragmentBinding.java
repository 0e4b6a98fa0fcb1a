/*
 * Gives typed access to the views of the towball_type_fragment layout, whose ScrollView root holds
 * an icon, a spinner, continue and don't-know buttons, a header, body text and a page label. Each
 * inflate overload builds the view tree and passes its root to bind. bind resolves every required
 * child by id and returns a holder, or throws with the resource name of the first id that came
 * back null. Every field is final and assigned once in the private constructor, so a holder stays
 * tied to one tree.
 */
package com.cytanix.towing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.towing.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uispinner.GFUISpinner;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class TowballTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivTowingTowballIcon;

  @NonNull
  public final GFUISpinner selectTowballTypeSpinner;

  @NonNull
  public final GFUIButton towballTypeContinueButton;

  @NonNull
  public final GFUIButton towballTypeDontKnowButton;

  /**
   * The same object as rootView, obtained in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ScrollView towballTypeScrollview;

  @NonNull
  public final GFUITextView tvTowballTypeContent;

  @NonNull
  public final GFUITextView tvTowballTypeHeader;

  @NonNull
  public final GFUITextView tvTowingPage3Of5;

  /**
   * Private, so instances only come from bind, after each view has been checked non-null.
   */
  private TowballTypeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivTowingTowballIcon, @NonNull GFUISpinner selectTowballTypeSpinner,
      @NonNull GFUIButton towballTypeContinueButton,
      @NonNull GFUIButton towballTypeDontKnowButton,
      @NonNull ScrollView towballTypeScrollview, @NonNull GFUITextView tvTowballTypeContent,
      @NonNull GFUITextView tvTowballTypeHeader, @NonNull GFUITextView tvTowingPage3Of5) {
    this.rootView = rootView;
    this.ivTowingTowballIcon = ivTowingTowballIcon;
    this.selectTowballTypeSpinner = selectTowballTypeSpinner;
    this.towballTypeContinueButton = towballTypeContinueButton;
    this.towballTypeDontKnowButton = towballTypeDontKnowButton;
    this.towballTypeScrollview = towballTypeScrollview;
    this.tvTowballTypeContent = tvTowballTypeContent;
    this.tvTowballTypeHeader = tvTowballTypeHeader;
    this.tvTowingPage3Of5 = tvTowingPage3Of5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TowballTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TowballTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches. A given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.towball_type_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, and the first miss ends the block. If only the don't-know
   * button is missing, the icon, spinner and continue button are found, then id stays at
   * towball_type_dont_know_button and the error names it.
   */
  @NonNull
  public static TowballTypeFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_towing_towball_icon;
      ImageView ivTowingTowballIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTowingTowballIcon == null) {
        break missingId;
      }

      id = R.id.select_towball_type_spinner;
      GFUISpinner selectTowballTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectTowballTypeSpinner == null) {
        break missingId;
      }

      id = R.id.towball_type_continue_button;
      GFUIButton towballTypeContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (towballTypeContinueButton == null) {
        break missingId;
      }

      id = R.id.towball_type_dont_know_button;
      GFUIButton towballTypeDontKnowButton = ViewBindings.findChildViewById(rootView, id);
      if (towballTypeDontKnowButton == null) {
        break missingId;
      }

      // There is no lookup here, since the root is this view. A root that is not a ScrollView
      // fails this cast with a ClassCastException, not the named error.
      ScrollView towballTypeScrollview = (ScrollView) rootView;

      id = R.id.tv_towball_type_content;
      GFUITextView tvTowballTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTowballTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_towball_type_header;
      GFUITextView tvTowballTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTowballTypeHeader == null) {
        break missingId;
      }

      id = R.id.tv_towing_page_3_of_5;
      GFUITextView tvTowingPage3Of5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTowingPage3Of5 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and towballTypeScrollview are
      // the same object.
      return new TowballTypeFragmentBinding((ScrollView) rootView, ivTowingTowballIcon,
          selectTowballTypeSpinner, towballTypeContinueButton, towballTypeDontKnowButton,
          towballTypeScrollview, tvTowballTypeContent, tvTowballTypeHeader, tvTowingPage3Of5);
    }
    // Reached only by a break, so id is the last id tried. getResourceName renders it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
