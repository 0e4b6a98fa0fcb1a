/*
 * Binds the pending_policy_view_holder layout to typed fields. The root ConstraintLayout holds a
 * heading, a content text view and two buttons. inflate builds the tree and hands it to bind. bind
 * checks the four children in a fixed order, takes itemViewPendingPolicyCell from the root, and
 * builds the holder. The first child that cannot be found stops binding with an exception that
 * carries its resource name.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uibutton.GFUIButton;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class PendingPolicyViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This button and the one below share the type GFUIButton, so code that picks the wrong field
   * still compiles.
   */
  @NonNull
  public final GFUIButton buttonRemovePendingPolicy;

  @NonNull
  public final GFUIButton buttonRetrievePendingPolicy;

  /**
   * This is the root layout itself, assigned in bind by a cast.
   */
  @NonNull
  public final ConstraintLayout itemViewPendingPolicyCell;

  @NonNull
  public final GFUITextView tvPendingPolicyContent;

  @NonNull
  public final GFUITextView tvPendingPolicyHeadingCell;

  private PendingPolicyViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GFUIButton buttonRemovePendingPolicy,
      @NonNull GFUIButton buttonRetrievePendingPolicy,
      @NonNull ConstraintLayout itemViewPendingPolicyCell,
      @NonNull GFUITextView tvPendingPolicyContent,
      @NonNull GFUITextView tvPendingPolicyHeadingCell) {
    this.rootView = rootView;
    this.buttonRemovePendingPolicy = buttonRemovePendingPolicy;
    this.buttonRetrievePendingPolicy = buttonRetrievePendingPolicy;
    this.itemViewPendingPolicyCell = itemViewPendingPolicyCell;
    this.tvPendingPolicyContent = tvPendingPolicyContent;
    this.tvPendingPolicyHeadingCell = tvPendingPolicyHeadingCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingPolicyViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a container, so the caller must add the root to a hierarchy before it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingPolicyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The explicit addView below performs the
    // attachment when it is requested.
    View root = inflater.inflate(R.layout.pending_policy_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingPolicyViewHolderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The two buttons are checked before the text views. If every child is missing, the message
      // names button_remove_pending_policy.
      id = R.id.button_remove_pending_policy;
      GFUIButton buttonRemovePendingPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemovePendingPolicy == null) {
        break missingId;
      }

      id = R.id.button_retrieve_pending_policy;
      GFUIButton buttonRetrievePendingPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetrievePendingPolicy == null) {
        break missingId;
      }

      // The cast happens after both buttons are found and before the text views are searched for,
      // so a wrong root type is reported only once both buttons exist.
      ConstraintLayout itemViewPendingPolicyCell = (ConstraintLayout) rootView;

      id = R.id.tv_pending_policy_content;
      GFUITextView tvPendingPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPolicyContent == null) {
        break missingId;
      }

      // The heading is the last child checked. Reaching the constructor means all four lookups
      // returned non-null views.
      id = R.id.tv_pending_policy_heading_cell;
      GFUITextView tvPendingPolicyHeadingCell = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPolicyHeadingCell == null) {
        break missingId;
      }

      return new PendingPolicyViewHolderBinding((ConstraintLayout) rootView,
          buttonRemovePendingPolicy, buttonRetrievePendingPolicy, itemViewPendingPolicyCell,
          tvPendingPolicyContent, tvPendingPolicyHeadingCell);
    }
    // id holds the id of whichever lookup broke out, and getResourceName converts it to a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
