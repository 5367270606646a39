/*
 * Typed references for the toolbar layout: a FrameLayout root that holds a Toolbar, a back
 * ImageButton, a title TextView and a ShapeableImageView. Both inflate overloads pass the root to
 * bind, which finds all four children by id, and no field here aliases the root.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tornetix.xinghai.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView addIcon;

  @NonNull
  public final ImageButton headBack;

  @NonNull
  public final Toolbar headToolbar;

  @NonNull
  public final TextView headTv;

  private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView addIcon,
      @NonNull ImageButton headBack, @NonNull Toolbar headToolbar, @NonNull TextView headTv) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.headBack = headBack;
    this.headToolbar = headToolbar;
    this.headTv = headTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only, and addView does the attaching, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run add_icon, head_back, head_toolbar, head_tv, and id keeps the last one tried,
    // so the first absent view is the one named after the block.
    missingId: {
      id = R.id.add_icon;
      // findChildViewById is generic and its result is cast on assignment, so a view with this id
      // but another class throws ClassCastException here rather than the missing-view exception.
      ShapeableImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.head_back;
      ImageButton headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.head_toolbar;
      Toolbar headToolbar = ViewBindings.findChildViewById(rootView, id);
      if (headToolbar == null) {
        break missingId;
      }

      id = R.id.head_tv;
      TextView headTv = ViewBindings.findChildViewById(rootView, id);
      if (headTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout fails here, after
      // all four children were found.
      return new ToolbarBinding((FrameLayout) rootView, addIcon, headBack, headToolbar, headTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
