/*
 * Binds the arrange-your-rescue screen, a ScrollView root containing a next button and a recycler
 * view, to typed fields. inflate creates the tree and delegates to bind, which finds both children
 * by id and throws for the first one missing. The root is stored as rootView and again as
 * viewRescueMeArrangeYourRescue, which are one object.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.recyclerview.GFRecyclerView;
import com.cytanix.uikit.uibutton.GFUIButton;

public final class RescueMeArrangeYourRescueFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GFUIButton arrangeYourRescueNextButton;

  @NonNull
  public final GFRecyclerView rvArrangeYourRescueQuestion;

  @NonNull
  public final ScrollView viewRescueMeArrangeYourRescue;

  private RescueMeArrangeYourRescueFragmentBinding(@NonNull ScrollView rootView,
      @NonNull GFUIButton arrangeYourRescueNextButton,
      @NonNull GFRecyclerView rvArrangeYourRescueQuestion,
      @NonNull ScrollView viewRescueMeArrangeYourRescue) {
    this.rootView = rootView;
    this.arrangeYourRescueNextButton = arrangeYourRescueNextButton;
    this.rvArrangeYourRescueQuestion = rvArrangeYourRescueQuestion;
    this.viewRescueMeArrangeYourRescue = viewRescueMeArrangeYourRescue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RescueMeArrangeYourRescueFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescueMeArrangeYourRescueFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off here so that the parent only supplies layout params; the
    // separate addView below does the attaching when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.rescue_me_arrange_your_rescue_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescueMeArrangeYourRescueFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The button is looked up before the recycler view; if both are absent, only
    // arrange_your_rescue_next_button is named because the first break ends the block.
    missingId: {
      id = R.id.arrange_your_rescue_next_button;
      GFUIButton arrangeYourRescueNextButton = ViewBindings.findChildViewById(rootView, id);
      if (arrangeYourRescueNextButton == null) {
        break missingId;
      }

      id = R.id.rv_arrange_your_rescue_question;
      GFRecyclerView rvArrangeYourRescueQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvArrangeYourRescueQuestion == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so a missing child is reported before a root that
      // is not a ScrollView raises ClassCastException.
      ScrollView viewRescueMeArrangeYourRescue = (ScrollView) rootView;

      return new RescueMeArrangeYourRescueFragmentBinding((ScrollView) rootView,
          arrangeYourRescueNextButton, rvArrangeYourRescueQuestion, viewRescueMeArrangeYourRescue);
    }
    // Converts the failed id into its readable resource name so the error message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
