/*
 * Wraps the fragment_rescue_cancel_question layout: a LinearLayout root and one GFUIButton with id
 * button_cancel_rescue. inflate reads the layout and bind checks that the button exists before
 * building the binding, so buttonCancelRescue is never null on a returned object.
 */
package com.garsaria.greenflag.rescueme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaria.greenflag.rescueme.R;
import com.cytanix.uikit.uibutton.GFUIButton;

public final class FragmentRescueCancelQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUIButton buttonCancelRescue;

  private FragmentRescueCancelQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull GFUIButton buttonCancelRescue) {
    this.rootView = rootView;
    this.buttonCancelRescue = buttonCancelRescue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRescueCancelQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRescueCancelQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rescue_cancel_question, parent, false);
    // Attaching only after inflation keeps the view from being added to parent twice; a null
    // parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRescueCancelQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.button_cancel_rescue;
      GFUIButton buttonCancelRescue = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelRescue == null) {
        break missingId;
      }

      return new FragmentRescueCancelQuestionBinding((LinearLayout) rootView, buttonCancelRescue);
    }
    // Reached only when the button lookup returned null; the message carries that button's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
