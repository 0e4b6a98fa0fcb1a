/*
 * Binds the registration_number_plate_layout layout, a LinearLayout that holds one registration
 * text view, to typed fields. inflate creates the tree and passes the root to bind. bind requires
 * tv_registration_number and wraps it, together with the root, in a holder.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class RegistrationNumberPlateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only bound child. The holder is never built without it.
   */
  @NonNull
  public final GFUITextView tvRegistrationNumber;

  private RegistrationNumberPlateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView tvRegistrationNumber) {
    this.rootView = rootView;
    this.tvRegistrationNumber = tvRegistrationNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationNumberPlateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so no container-specific layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationNumberPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can generate matching layout params. Attachment happens
    // through addView below, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.registration_number_plate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationNumberPlateLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // A failed lookup breaks with id set to R.id.tv_registration_number.
      id = R.id.tv_registration_number;
      GFUITextView tvRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationNumber == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing text view is reported before
      // a mismatched root type.
      return new RegistrationNumberPlateLayoutBinding((LinearLayout) rootView, tvRegistrationNumber);
    }
    // This is reached only after a break, and the message always names tv_registration_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
