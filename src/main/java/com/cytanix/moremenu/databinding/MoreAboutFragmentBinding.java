/*
 * Binds more_about_fragment, a LinearLayout root with one required text view, tvMoreAppVersion.
 * inflate produces the view tree and bind confirms the text view is present, throwing with its
 * resource name if not.
 */
package com.cytanix.moremenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.moremenu.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class MoreAboutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GFUITextView tvMoreAppVersion;

  /**
   * Private; bind calls it only once tvMoreAppVersion is found.
   */
  private MoreAboutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GFUITextView tvMoreAppVersion) {
    this.rootView = rootView;
    this.tvMoreAppVersion = tvMoreAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; the view is not attached here.
    View root = inflater.inflate(R.layout.more_about_fragment, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAboutFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The only lookup, so a failure here is the only way to reach the throw.
      id = R.id.tv_more_app_version;
      GFUITextView tvMoreAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAppVersion == null) {
        break missingId;
      }

      // The root is cast after the lookup; a non-LinearLayout root gives ClassCastException.
      return new MoreAboutFragmentBinding((LinearLayout) rootView, tvMoreAppVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
