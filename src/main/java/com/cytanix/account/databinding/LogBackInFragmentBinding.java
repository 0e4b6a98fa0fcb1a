/*
 * Holds typed references into the log-back-in layout: a ConstraintLayout root with an account
 * icon, two text views for the recently used account, a LinearLayout, and the log-back-in and
 * use-a-different-account buttons. The inflate overloads create the view tree and pass its root to
 * bind, which is also the entry point for views inflated elsewhere. bind checks all six children
 * before the private constructor stores them, so the final fields are set once and never hold
 * null.
 */
package com.cytanix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.account.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class LogBackInFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLoggedInBackMyAccountIcon;

  @NonNull
  public final GFUIButton logBackInButton;

  @NonNull
  public final LinearLayout logBackInButtonViews;

  @NonNull
  public final GFUIButton notYouUseADifferentAccountButton;

  @NonNull
  public final GFUITextView tvRecentlyLoggedInAsHeader;

  @NonNull
  public final GFUITextView tvRecentlyLoggedInEmail;

  /**
   * Private so that instances come only from bind, after every view has been checked.
   */
  private LogBackInFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icLoggedInBackMyAccountIcon, @NonNull GFUIButton logBackInButton,
      @NonNull LinearLayout logBackInButtonViews,
      @NonNull GFUIButton notYouUseADifferentAccountButton,
      @NonNull GFUITextView tvRecentlyLoggedInAsHeader,
      @NonNull GFUITextView tvRecentlyLoggedInEmail) {
    this.rootView = rootView;
    this.icLoggedInBackMyAccountIcon = icLoggedInBackMyAccountIcon;
    this.logBackInButton = logBackInButton;
    this.logBackInButtonViews = logBackInButtonViews;
    this.notYouUseADifferentAccountButton = notYouUseADifferentAccountButton;
    this.tvRecentlyLoggedInAsHeader = tvRecentlyLoggedInAsHeader;
    this.tvRecentlyLoggedInEmail = tvRecentlyLoggedInEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogBackInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the result is detached and its root has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogBackInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The inflater's own attach flag stays false and
    // addView attaches the root afterwards, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.log_back_in_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogBackInFragmentBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants, not the root itself, so views nested
    // inside the LinearLayout are still found. The lookup order decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.ic_logged_in_back_my_account_icon;
      ImageView icLoggedInBackMyAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (icLoggedInBackMyAccountIcon == null) {
        break missingId;
      }

      id = R.id.log_back_in_button;
      GFUIButton logBackInButton = ViewBindings.findChildViewById(rootView, id);
      if (logBackInButton == null) {
        break missingId;
      }

      id = R.id.log_back_in_button_views;
      LinearLayout logBackInButtonViews = ViewBindings.findChildViewById(rootView, id);
      if (logBackInButtonViews == null) {
        break missingId;
      }

      id = R.id.not_you_use_a_different_account_button;
      GFUIButton notYouUseADifferentAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (notYouUseADifferentAccountButton == null) {
        break missingId;
      }

      id = R.id.tv_recently_logged_in_as_header;
      GFUITextView tvRecentlyLoggedInAsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyLoggedInAsHeader == null) {
        break missingId;
      }

      id = R.id.tv_recently_logged_in_email;
      GFUITextView tvRecentlyLoggedInEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyLoggedInEmail == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup has succeeded, and it throws
      // ClassCastException if the layout's root is of another type.
      return new LogBackInFragmentBinding((ConstraintLayout) rootView, icLoggedInBackMyAccountIcon,
          logBackInButton, logBackInButtonViews, notYouUseADifferentAccountButton,
          tvRecentlyLoggedInAsHeader, tvRecentlyLoggedInEmail);
    }
    // getResourceName renders the failing id in package:type/entry form. For example, if only the
    // email text view is absent, the message ends in ":id/tv_recently_logged_in_email", and it is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
