/*
 * Binds the activity_rescue_me_question layout, a RelativeLayout root with six required children.
 * They are a FrameLayout fragment holder, a NavigationBar, a RelativeLayout map slot, a
 * ProgressBar with its GFUITextView title, and a FrameLayout loading container. inflate builds the
 * tree and delegates to bind, which checks the children in a fixed order and stops at the first
 * absent one. getRoot returns the RelativeLayout root itself.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class ActivityRescueMeQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bodyFragmentHolder;

  @NonNull
  public final NavigationBar rescueNavBar;

  /**
   * Typed RelativeLayout here, while ActivityRescueMeMapQuestionBinding types
   * rescue_ques_map_fragment as a FrameLayout, so code used with both layouts cannot assume one
   * type.
   */
  @NonNull
  public final RelativeLayout rescueQuesMapFragment;

  @NonNull
  public final ProgressBar rescueQuesProgressBar;

  @NonNull
  public final GFUITextView tvRescueQuesProgressBarTitle;

  @NonNull
  public final FrameLayout viewLoadingContainerRescue;

  private ActivityRescueMeQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bodyFragmentHolder, @NonNull NavigationBar rescueNavBar,
      @NonNull RelativeLayout rescueQuesMapFragment, @NonNull ProgressBar rescueQuesProgressBar,
      @NonNull GFUITextView tvRescueQuesProgressBarTitle,
      @NonNull FrameLayout viewLoadingContainerRescue) {
    this.rootView = rootView;
    this.bodyFragmentHolder = bodyFragmentHolder;
    this.rescueNavBar = rescueNavBar;
    this.rescueQuesMapFragment = rescueQuesMapFragment;
    this.rescueQuesProgressBar = rescueQuesProgressBar;
    this.tvRescueQuesProgressBarTitle = tvRescueQuesProgressBarTitle;
    this.viewLoadingContainerRescue = viewLoadingContainerRescue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRescueMeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRescueMeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching happens below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_rescue_me_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRescueMeQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Lookup order matters only for the error: with several children missing, the first one in
    // this order is the one reported.
    missingId: {
      id = R.id.body_fragment_holder;
      FrameLayout bodyFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (bodyFragmentHolder == null) {
        break missingId;
      }

      id = R.id.rescue_nav_bar;
      NavigationBar rescueNavBar = ViewBindings.findChildViewById(rootView, id);
      if (rescueNavBar == null) {
        break missingId;
      }

      id = R.id.rescue_ques_map_fragment;
      RelativeLayout rescueQuesMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (rescueQuesMapFragment == null) {
        break missingId;
      }

      // For example, if the progress bar and its title are both missing, id holds
      // R.id.rescue_ques_progress_bar when the break happens, and the title is never searched.
      id = R.id.rescue_ques_progress_bar;
      ProgressBar rescueQuesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rescueQuesProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_rescue_ques_progress_bar_title;
      GFUITextView tvRescueQuesProgressBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRescueQuesProgressBarTitle == null) {
        break missingId;
      }

      id = R.id.view_loading_container_rescue;
      FrameLayout viewLoadingContainerRescue = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingContainerRescue == null) {
        break missingId;
      }

      // Every reference passed here is non-null, matching the @NonNull fields; a root that is not
      // a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityRescueMeQuestionBinding((RelativeLayout) rootView, bodyFragmentHolder,
          rescueNavBar, rescueQuesMapFragment, rescueQuesProgressBar, tvRescueQuesProgressBarTitle,
          viewLoadingContainerRescue);
    }
    // The unchecked NullPointerException surfaces the failure at bind time, before any field could
    // be used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
