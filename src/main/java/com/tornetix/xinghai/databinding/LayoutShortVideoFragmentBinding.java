/*
 * Binds the short-video fragment layout, whose root is a FrameLayout, to typed references for its
 * container and status views. inflate builds the view tree and passes it to bind; bind finds both
 * children by id and throws naming the first one that is absent.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class LayoutShortVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved by an id lookup under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final FrameLayout shortVideoContainer;

  @NonNull
  public final TextView shortVideoStatus;

  private LayoutShortVideoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout shortVideoContainer, @NonNull TextView shortVideoStatus) {
    this.rootView = rootView;
    this.shortVideoContainer = shortVideoContainer;
    this.shortVideoStatus = shortVideoStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, because inflating with attach set to true would return
    // parent instead of the new FrameLayout root.
    View root = inflater.inflate(R.layout.layout_short_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block with id still set is how the code below knows which view was
    // missing.
    missingId: {
      id = R.id.short_video_container;
      FrameLayout shortVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoContainer == null) {
        break missingId;
      }

      id = R.id.short_video_status;
      TextView shortVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutShortVideoFragmentBinding((FrameLayout) rootView, shortVideoContainer,
          shortVideoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
