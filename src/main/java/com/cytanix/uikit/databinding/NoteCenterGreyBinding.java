/*
 * Binds the note_center_grey layout, a LinearLayout with one note text view, to typed fields.
 * inflate creates the tree and delegates to bind. bind casts the root, finds tv_note, and returns
 * a holder that exposes the root both through getRoot and as itemViewHolderContent.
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

public final class NoteCenterGreyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout itemViewHolderContent;

  @NonNull
  public final GFUITextView tvNote;

  private NoteCenterGreyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewHolderContent, @NonNull GFUITextView tvNote) {
    this.rootView = rootView;
    this.itemViewHolderContent = itemViewHolderContent;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCenterGreyBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the overload without a parent: the result is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCenterGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and the attachment below is explicit so that bind
    // always receives the layout's root.
    View root = inflater.inflate(R.layout.note_center_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCenterGreyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The root cast runs first, so a root of the wrong type throws ClassCastException before
      // tv_note is searched for.
      LinearLayout itemViewHolderContent = (LinearLayout) rootView;

      id = R.id.tv_note;
      // If the note view is absent, the break leaves id equal to R.id.tv_note for the error
      // message.
      GFUITextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new NoteCenterGreyBinding((LinearLayout) rootView, itemViewHolderContent, tvNote);
    }
    // getResourceName gives the id's package:type/entry name, which is the text the exception
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
