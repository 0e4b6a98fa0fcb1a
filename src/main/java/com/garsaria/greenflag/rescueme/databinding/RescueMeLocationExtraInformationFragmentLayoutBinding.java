/*
 * Binds the location extra information screen, a ScrollView root with an edit text, a status text
 * and a continue button, to typed fields. inflate creates the tree and passes it to bind, which
 * first casts the root and then finds the three children by id, throwing for the first one
 * missing. The root is kept both as rootView and as locationExtraDetailsFragmentView, which are
 * the same object.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RescueMeLocationExtraInformationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView locationExtraDetailsFragmentView;

  @NonNull
  public final EditText rescueMeAddInfoText;

  @NonNull
  public final GFUITextView rescueMeAddInfoTextStatus;

  @NonNull
  public final GFUIButton rescueMeContinueButton;

  private RescueMeLocationExtraInformationFragmentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView locationExtraDetailsFragmentView,
      @NonNull EditText rescueMeAddInfoText, @NonNull GFUITextView rescueMeAddInfoTextStatus,
      @NonNull GFUIButton rescueMeContinueButton) {
    this.rootView = rootView;
    this.locationExtraDetailsFragmentView = locationExtraDetailsFragmentView;
    this.rescueMeAddInfoText = rescueMeAddInfoText;
    this.rescueMeAddInfoTextStatus = rescueMeAddInfoTextStatus;
    this.rescueMeContinueButton = rescueMeContinueButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueMeLocationExtraInformationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container until the caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueMeLocationExtraInformationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off in the inflater; addView below attaches when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rescue_me_location_extra_information_fragment_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueMeLocationExtraInformationFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the other lookups, the cast comes first, so a root that is not a ScrollView raises
      // ClassCastException before any missing child can be reported.
      ScrollView locationExtraDetailsFragmentView = (ScrollView) rootView;

      // The children are checked in the order rescue_me_add_info_text,
      // rescue_me_add_info_text_status, rescue_me_continue_button; if the edit text and the button
      // are both absent, only the edit text is named.
      id = R.id.rescue_me_add_info_text;
      EditText rescueMeAddInfoText = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeAddInfoText == null) {
        break missingId;
      }

      id = R.id.rescue_me_add_info_text_status;
      GFUITextView rescueMeAddInfoTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeAddInfoTextStatus == null) {
        break missingId;
      }

      id = R.id.rescue_me_continue_button;
      GFUIButton rescueMeContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (rescueMeContinueButton == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through the alias cast at the top of
      // the block.
      return new RescueMeLocationExtraInformationFragmentLayoutBinding((ScrollView) rootView,
          locationExtraDetailsFragmentView, rescueMeAddInfoText, rescueMeAddInfoTextStatus,
          rescueMeContinueButton);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
