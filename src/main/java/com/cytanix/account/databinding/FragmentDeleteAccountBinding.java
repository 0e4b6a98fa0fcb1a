/*
 * Binds the delete-account layout, whose root must be a LinearLayout, to its button, message text
 * view and navigation bar. The inflate overloads inflate the layout and pass it to bind. bind
 * looks up the three views in order and throws if any is missing.
 */
package com.cytanix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.account.R;
import com.cytanix.uikit.toolbar.NavigationBar;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * Provides direct references to all views in a single resource without
 * going through the ID lookup process.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton buttonDeleteAccount;

  @NonNull
  public final GFUITextView deleteAccountMessage;

  @NonNull
  public final NavigationBar deleteAccountNavigationBar;

  /**
   * Private, so only bind creates instances, and only after all three views were found.
   */
  private FragmentDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton buttonDeleteAccount, @NonNull GFUITextView deleteAccountMessage,
      @NonNull NavigationBar deleteAccountNavigationBar) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.deleteAccountMessage = deleteAccountMessage;
    this.deleteAccountNavigationBar = deleteAccountNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so the inflated root is
    // returned; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's ID. For example, if
    // button_delete_account exists but delete_account_message does not, the error names
    // delete_account_message and the navigation bar is never looked up.
    missingId: {
      id = R.id.button_delete_account;
      GFUIButton buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account_message;
      GFUITextView deleteAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountMessage == null) {
        break missingId;
      }

      id = R.id.delete_account_navigation_bar;
      NavigationBar deleteAccountNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountNavigationBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentDeleteAccountBinding((LinearLayout) rootView, buttonDeleteAccount,
          deleteAccountMessage, deleteAccountNavigationBar);
    }
    // getResourceName gives the full package:type/entry name for the ID, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
