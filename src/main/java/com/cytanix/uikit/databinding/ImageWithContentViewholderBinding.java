/*
 * Binds the image_with_content_viewholder layout to typed fields. Either inflate method builds the
 * view tree and passes it to bind, which looks up each required child by id and returns a holder
 * whose fields are final. The root LinearLayout is reachable twice, through getRoot and through
 * itemViewHolderImageContent. Both text views must exist, or bind throws.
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

public final class ImageWithContentViewholderBinding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind gets it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final LinearLayout itemViewHolderImageContent;

  @NonNull
  public final GFUITextView tvLoggedInEmail;

  @NonNull
  public final GFUITextView tvLoggedInLabel;

  private ImageWithContentViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewHolderImageContent, @NonNull GFUITextView tvLoggedInEmail,
      @NonNull GFUITextView tvLoggedInLabel) {
    this.rootView = rootView;
    this.itemViewHolderImageContent = itemViewHolderImageContent;
    this.tvLoggedInEmail = tvLoggedInEmail;
    this.tvLoggedInLabel = tvLoggedInLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageWithContentViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageWithContentViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Passing
    // false keeps the returned view as the layout's own root, which is what bind expects, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.image_with_content_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageWithContentViewholderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any id lookup
      // is tried.
      LinearLayout itemViewHolderImageContent = (LinearLayout) rootView;

      // The lookups run in order, so id holds the first view that is absent. For example, if the
      // email view is present and the label view is missing, id is R.id.tv_logged_in_label when
      // the break happens.
      id = R.id.tv_logged_in_email;
      GFUITextView tvLoggedInEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedInEmail == null) {
        break missingId;
      }

      id = R.id.tv_logged_in_label;
      GFUITextView tvLoggedInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedInLabel == null) {
        break missingId;
      }

      return new ImageWithContentViewholderBinding((LinearLayout) rootView,
          itemViewHolderImageContent, tvLoggedInEmail, tvLoggedInLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
