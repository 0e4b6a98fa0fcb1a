/*
 * Binds the content_viewholder layout, a LinearLayout holding one text view, to typed fields.
 * inflate builds the tree and passes it to bind, which keeps the root as the container field,
 * finds the text view by id, and throws with the id's resource name if it is absent.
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

public final class ContentViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the root in bind, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout itemViewHolderContent;

  @NonNull
  public final GFUITextView tvContent;

  private ContentViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewHolderContent, @NonNull GFUITextView tvContent) {
    this.rootView = rootView;
    this.itemViewHolderContent = itemViewHolderContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast rather than looked up, so it cannot be null here, but a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout itemViewHolderContent = (LinearLayout) rootView;

      // The single required child; when it is missing, id still holds R.id.tv_content at the
      // break.
      id = R.id.tv_content;
      GFUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ContentViewholderBinding((LinearLayout) rootView, itemViewHolderContent,
          tvContent);
    }
    // Reached only when tv_content is absent; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
