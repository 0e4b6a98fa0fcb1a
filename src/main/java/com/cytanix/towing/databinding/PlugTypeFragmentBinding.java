/*
 * Gives typed access to the views of the plug_type_fragment layout, whose ScrollView root holds an
 * icon, two buttons, a spinner, a header, body text and a page label. The inflate overloads build
 * the tree and hand its root to bind. bind fetches each required child by id and returns a holder,
 * or throws an exception naming the first id that was absent. Fields are final and assigned once
 * in the private constructor.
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

public final class PlugTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivTowingPlugIcon;

  @NonNull
  public final GFUIButton plugTypeContinueButton;

  @NonNull
  public final GFUIButton plugTypeDontKnowButton;

  /**
   * Holds the root itself, the same object as rootView, taken by a cast in bind rather than by id.
   */
  @NonNull
  public final ScrollView plugTypeScrollview;

  @NonNull
  public final GFUISpinner selectPlugTypeSpinner;

  @NonNull
  public final GFUITextView tvPlugTypeContent;

  @NonNull
  public final GFUITextView tvPlugTypeHeader;

  @NonNull
  public final GFUITextView tvTowingPage4Of5;

  /**
   * Private, so a holder exists only after bind has found every view.
   */
  private PlugTypeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivTowingPlugIcon, @NonNull GFUIButton plugTypeContinueButton,
      @NonNull GFUIButton plugTypeDontKnowButton, @NonNull ScrollView plugTypeScrollview,
      @NonNull GFUISpinner selectPlugTypeSpinner, @NonNull GFUITextView tvPlugTypeContent,
      @NonNull GFUITextView tvPlugTypeHeader, @NonNull GFUITextView tvTowingPage4Of5) {
    this.rootView = rootView;
    this.ivTowingPlugIcon = ivTowingPlugIcon;
    this.plugTypeContinueButton = plugTypeContinueButton;
    this.plugTypeDontKnowButton = plugTypeDontKnowButton;
    this.plugTypeScrollview = plugTypeScrollview;
    this.selectPlugTypeSpinner = selectPlugTypeSpinner;
    this.tvPlugTypeContent = tvPlugTypeContent;
    this.tvPlugTypeHeader = tvPlugTypeHeader;
    this.tvTowingPage4Of5 = tvTowingPage4Of5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.plug_type_fragment, parent, false);
    // Attaching by hand needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in field order and stop at the first miss. If the header alone is absent, id is
   * left at tv_plug_type_header, and later lookups such as the page label never run.
   */
  @NonNull
  public static PlugTypeFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_towing_plug_icon;
      ImageView ivTowingPlugIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTowingPlugIcon == null) {
        break missingId;
      }

      id = R.id.plug_type_continue_button;
      GFUIButton plugTypeContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (plugTypeContinueButton == null) {
        break missingId;
      }

      id = R.id.plug_type_dont_know_button;
      GFUIButton plugTypeDontKnowButton = ViewBindings.findChildViewById(rootView, id);
      if (plugTypeDontKnowButton == null) {
        break missingId;
      }

      // The root stands in for this view with no lookup. A non-ScrollView root throws a
      // ClassCastException here, not the named error.
      ScrollView plugTypeScrollview = (ScrollView) rootView;

      id = R.id.select_plug_type_spinner;
      GFUISpinner selectPlugTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectPlugTypeSpinner == null) {
        break missingId;
      }

      id = R.id.tv_plug_type_content;
      GFUITextView tvPlugTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPlugTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_plug_type_header;
      GFUITextView tvPlugTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPlugTypeHeader == null) {
        break missingId;
      }

      id = R.id.tv_towing_page_4_of_5;
      GFUITextView tvTowingPage4Of5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTowingPage4Of5 == null) {
        break missingId;
      }

      return new PlugTypeFragmentBinding((ScrollView) rootView, ivTowingPlugIcon,
          plugTypeContinueButton, plugTypeDontKnowButton, plugTypeScrollview,
          selectPlugTypeSpinner, tvPlugTypeContent, tvPlugTypeHeader, tvTowingPage4Of5);
    }
    // Only a break reaches this point, so id names the view that was not found. getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
