/*
 * Typed view references for the tab_item layout: an icon, a text label and an indicator view
 * inside a FrameLayout root. The inflate overloads inflate the layout and hand the root to bind,
 * which resolves each child by id and throws if one is absent.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View indicator;

  /**
   * This is the same object as rootView, since bind casts the root instead of finding a child, so
   * this field and getRoot return one view.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView textTv;

  private TabItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconIv,
      @NonNull View indicator, @NonNull FrameLayout layout, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.indicator = indicator;
    this.layout = layout;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here, and the addView below does the attaching, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the exception after the block names the absent view,
    // checked in the order icon, indicator, text.
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.textTv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      return new TabItemBinding((FrameLayout) rootView, iconIv, indicator, layout, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
