/*
 * Binds the bullet_points_viewholder layout, a RelativeLayout holding a bullet image and a text
 * view, to typed fields. inflate builds the tree and hands it to bind, which reuses the root as
 * one field, finds the other two children by id, and throws if either is absent.
 */
package com.cytanix.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.uikit.R;
import com.cytanix.uikit.uitextview.GFUITextView;

public final class BulletPointsViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root itself in bind, so it is the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemViewHolderContent;

  @NonNull
  public final ImageView ivBullet;

  @NonNull
  public final GFUITextView tvBulletPoint;

  private BulletPointsViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemViewHolderContent, @NonNull ImageView ivBullet,
      @NonNull GFUITextView tvBulletPoint) {
    this.rootView = rootView;
    this.itemViewHolderContent = itemViewHolderContent;
    this.ivBullet = ivBullet;
    this.tvBulletPoint = tvBulletPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletPointsViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletPointsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bullet_points_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletPointsViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Needs no lookup or null check, but throws ClassCastException if the root passed to bind is
      // not a RelativeLayout.
      RelativeLayout itemViewHolderContent = (RelativeLayout) rootView;

      // The bullet image is checked before the text, so when both are missing the exception names
      // iv_bullet.
      id = R.id.iv_bullet;
      ImageView ivBullet = ViewBindings.findChildViewById(rootView, id);
      if (ivBullet == null) {
        break missingId;
      }

      id = R.id.tv_bullet_point;
      GFUITextView tvBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletPoint == null) {
        break missingId;
      }

      return new BulletPointsViewholderBinding((RelativeLayout) rootView, itemViewHolderContent,
          ivBullet, tvBulletPoint);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
