/*
 * Gives typed access to the views of the axle_type_fragment layout, whose ScrollView root holds a
 * header, body text, an icon, a spinner, two buttons and a page label. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up each required child by id. bind
 * then returns a holder, or throws naming the first id it could not find. All fields are final and
 * set once by the private constructor, so one holder refers to one tree.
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

public final class AxleTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFUIButton axleTypeContinueButton;

  @NonNull
  public final GFUIButton axleTypeDontKnowButton;

  @NonNull
  public final ImageView ivTowingAxleIcon;

  /**
   * Set to the same object as rootView, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final ScrollView plugTypeScrollview;

  @NonNull
  public final GFUISpinner selectAxleTypeSpinner;

  @NonNull
  public final GFUITextView tvAxleTypeContent;

  @NonNull
  public final GFUITextView tvAxleTypeHeader;

  @NonNull
  public final GFUITextView tvTowingPage5Of5;

  /**
   * Private, so instances only come from bind after every lookup has returned non-null.
   */
  private AxleTypeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton axleTypeContinueButton, @NonNull GFUIButton axleTypeDontKnowButton,
      @NonNull ImageView ivTowingAxleIcon, @NonNull ScrollView plugTypeScrollview,
      @NonNull GFUISpinner selectAxleTypeSpinner, @NonNull GFUITextView tvAxleTypeContent,
      @NonNull GFUITextView tvAxleTypeHeader, @NonNull GFUITextView tvTowingPage5Of5) {
    this.rootView = rootView;
    this.axleTypeContinueButton = axleTypeContinueButton;
    this.axleTypeDontKnowButton = axleTypeDontKnowButton;
    this.ivTowingAxleIcon = ivTowingAxleIcon;
    this.plugTypeScrollview = plugTypeScrollview;
    this.selectAxleTypeSpinner = selectAxleTypeSpinner;
    this.tvAxleTypeContent = tvAxleTypeContent;
    this.tvAxleTypeHeader = tvAxleTypeHeader;
    this.tvTowingPage5Of5 = tvTowingPage5Of5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AxleTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxleTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. A parent, when given, only supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.axle_type_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order. If only the spinner is missing, the button and icon lookups
   * succeed, id is left at select_axle_type_spinner, the break is taken and the exception names
   * that id.
   */
  @NonNull
  public static AxleTypeFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.axle_type_continue_button;
      GFUIButton axleTypeContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (axleTypeContinueButton == null) {
        break missingId;
      }

      id = R.id.axle_type_dont_know_button;
      GFUIButton axleTypeDontKnowButton = ViewBindings.findChildViewById(rootView, id);
      if (axleTypeDontKnowButton == null) {
        break missingId;
      }

      id = R.id.iv_towing_axle_icon;
      ImageView ivTowingAxleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTowingAxleIcon == null) {
        break missingId;
      }

      // No lookup here, since the root doubles as this view. A root that is not a ScrollView fails
      // this cast with a ClassCastException instead of the named error.
      ScrollView plugTypeScrollview = (ScrollView) rootView;

      id = R.id.select_axle_type_spinner;
      GFUISpinner selectAxleTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectAxleTypeSpinner == null) {
        break missingId;
      }

      id = R.id.tv_axle_type_content;
      GFUITextView tvAxleTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAxleTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_axle_type_header;
      GFUITextView tvAxleTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAxleTypeHeader == null) {
        break missingId;
      }

      id = R.id.tv_towing_page_5_of_5;
      GFUITextView tvTowingPage5Of5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTowingPage5Of5 == null) {
        break missingId;
      }

      return new AxleTypeFragmentBinding((ScrollView) rootView, axleTypeContinueButton,
          axleTypeDontKnowButton, ivTowingAxleIcon, plugTypeScrollview, selectAxleTypeSpinner,
          tvAxleTypeContent, tvAxleTypeHeader, tvTowingPage5Of5);
    }
    // Reached only through a break, so id holds the last id tried. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
