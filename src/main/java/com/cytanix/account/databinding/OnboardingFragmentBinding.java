/*
 * Gives typed access to the views of the onboarding_fragment layout. Both inflate overloads end in
 * bind. bind checks six children by id in order and throws, naming the first one absent. The root
 * is not looked up but cast to the ConstraintLayout it must be, and all fields are final and share
 * the tree that getRoot returns.
 */
package com.cytanix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.account.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class OnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GFUIButton accountButton;

  @NonNull
  public final ImageView ivGreenFlagIcon;

  @NonNull
  public final GFUIButton loginButton;

  @NonNull
  public final GFUITextView tvOnboardingContent;

  @NonNull
  public final GFUITextView tvOnboardingTitle;

  /**
   * Not a separate child: bind sets it to the root itself, so this field and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewMainEntryScreen;

  @NonNull
  public final View viewTop;

  private OnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GFUIButton accountButton, @NonNull ImageView ivGreenFlagIcon,
      @NonNull GFUIButton loginButton, @NonNull GFUITextView tvOnboardingContent,
      @NonNull GFUITextView tvOnboardingTitle, @NonNull ConstraintLayout viewMainEntryScreen,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.ivGreenFlagIcon = ivGreenFlagIcon;
    this.loginButton = loginButton;
    this.tvOnboardingContent = tvOnboardingContent;
    this.tvOnboardingTitle = tvOnboardingTitle;
    this.viewMainEntryScreen = viewMainEntryScreen;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, while parent still shapes its layout
    // params. Attaching, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported after the block.
    int id;
    // Breaking out leaves id set to the lookup that failed, and the code after the block turns it
    // into the exception. For instance, a missing login_button stops the scan at the third lookup,
    // so tv_onboarding_content and the ids after it are never checked.
    missingId: {
      id = R.id.account_button;
      GFUIButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.iv_green_flag_icon;
      ImageView ivGreenFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenFlagIcon == null) {
        break missingId;
      }

      id = R.id.login_button;
      GFUIButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_content;
      GFUITextView tvOnboardingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingContent == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_title;
      GFUITextView tvOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast here instead of looked
      // up. A root that is not a ConstraintLayout throws ClassCastException at this point, before
      // viewTop is checked.
      ConstraintLayout viewMainEntryScreen = (ConstraintLayout) rootView;

      id = R.id.viewTop;
      // Typed as plain View, so a view of any class with this id passes.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new OnboardingFragmentBinding((ConstraintLayout) rootView, accountButton, ivGreenFlagIcon,
          loginButton, tvOnboardingContent, tvOnboardingTitle, viewMainEntryScreen, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
