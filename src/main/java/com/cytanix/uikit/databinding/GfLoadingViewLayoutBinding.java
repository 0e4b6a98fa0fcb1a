package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

/**
 * The type Gf loading view layout binding.
 */
public final class GfLoadingViewLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, the same instance as loadingPanel.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Loading panel.
   */
  @NonNull
  public final LinearLayout loadingPanel;

  /**
   * The Loading progress bar.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * The Tv loading text.
   */
  @NonNull
  public final GFUITextView tvLoadingText;

  /**
   * rootView and loadingPanel are always passed the same LinearLayout.
   */
  private GfLoadingViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingPanel, @NonNull ProgressBar loadingProgressBar,
      @NonNull GFUITextView tvLoadingText) {
    this.rootView = rootView;
    this.loadingPanel = loadingPanel;
    this.loadingProgressBar = loadingProgressBar;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gf loading view layout binding.
   *
   * @param inflater the inflater
   * @return the gf loading view layout binding
   */
  @NonNull
  public static GfLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gf loading view layout binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent attachToParent
   * @return the gf loading view layout binding
   */
  @NonNull
  public static GfLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root, not the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gf_loading_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gf loading view layout binding.
   *
   * @param rootView the root view
   * @return the gf loading view layout binding
   */
  @NonNull
  public static GfLoadingViewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one's id is reported.
    int id;
    missingId: {
      // The panel is the root itself, so it is cast rather than looked up, before any id is set. A
      // root of the wrong type throws a ClassCastException here, never the missing-view error.
      LinearLayout loadingPanel = (LinearLayout) rootView;

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      GFUITextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      return new GfLoadingViewLayoutBinding((LinearLayout) rootView, loadingPanel,
          loadingProgressBar, tvLoadingText);
    }
    // id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
