/*
 * Binds the button_viewholder layout, a ConstraintLayout holding a single button, to typed fields.
 * inflate builds the tree and calls bind, which treats the root as the container field, looks up
 * the one button by id, and throws a NullPointerException naming the id if the button is missing.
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

public final class ButtonViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root under a second name; bind assigns it by casting rootView, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout itemViewButtonOnly;

  @NonNull
  public final GFUIButton viewholderButton;

  private ButtonViewholderBinding(@NonNull ConstraintLayout rootView,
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
  public static ButtonViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root of any other class than ConstraintLayout makes this cast throw before the button
      // lookup runs.
      ConstraintLayout itemViewButtonOnly = (ConstraintLayout) rootView;

      // The only lookup here, so any break from this block reports viewholder_button.
      id = R.id.viewholder_button;
      GFUIButton viewholderButton = ViewBindings.findChildViewById(rootView, id);
      if (viewholderButton == null) {
        break missingId;
      }

      return new ButtonViewholderBinding((ConstraintLayout) rootView, itemViewButtonOnly,
          viewholderButton);
    }
    // Converts the id into its resource name so the message says which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
