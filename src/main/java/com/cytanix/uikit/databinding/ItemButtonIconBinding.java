/*
 * Binds the item_button_icon layout, a ConstraintLayout that wraps a single button, to typed
 * fields. inflate builds the tree and calls bind. bind casts the root, finds the button by id, and
 * returns a holder that exposes the root both through getRoot and as itemViewButtonOnly.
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

public final class ItemButtonIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view, assigned in bind from a cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout itemViewButtonOnly;

  @NonNull
  public final GFUIButton viewholderButton;

  private ItemButtonIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemViewButtonOnly, @NonNull GFUIButton viewholderButton) {
    this.rootView = rootView;
    this.itemViewButtonOnly = itemViewButtonOnly;
    this.viewholderButton = viewholderButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonIconBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached root whose layout params do not come from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.item_button_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonIconBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a non-ConstraintLayout root throws ClassCastException
      // rather than a missing-view error.
      ConstraintLayout itemViewButtonOnly = (ConstraintLayout) rootView;

      id = R.id.viewholder_button;
      // This is the only required child. If it is absent, the break below reports
      // R.id.viewholder_button.
      GFUIButton viewholderButton = ViewBindings.findChildViewById(rootView, id);
      if (viewholderButton == null) {
        break missingId;
      }

      return new ItemButtonIconBinding((ConstraintLayout) rootView, itemViewButtonOnly,
          viewholderButton);
    }
    // getResourceName maps the id back to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
