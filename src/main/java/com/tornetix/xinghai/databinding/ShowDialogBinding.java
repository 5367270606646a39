/*
 * Inflates or wraps the show_dialog layout and keeps typed references to three TextViews and one
 * ShapeableImageView under a LinearLayout root. Both inflate overloads end in bind, which builds
 * the holder only when all four ids resolve and otherwise throws naming the first missing one.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tornetix.xinghai.R;

public final class ShowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final ShapeableImageView erweima;

  @NonNull
  public final TextView falseTv;

  @NonNull
  public final TextView trueTv;

  private ShowDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTv,
      @NonNull ShapeableImageView erweima, @NonNull TextView falseTv, @NonNull TextView trueTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.erweima = erweima;
    this.falseTv = falseTv;
    this.trueTv = trueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false in the inflater call so that it returns the inflated root for bind.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run bodyTv, erweima, falseTv, trueTv. If only trueTv is missing, the three earlier
    // finds are discarded and id is R.id.trueTv at the throw.
    missingId: {
      id = R.id.bodyTv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.erweima;
      ShapeableImageView erweima = ViewBindings.findChildViewById(rootView, id);
      if (erweima == null) {
        break missingId;
      }

      id = R.id.falseTv;
      TextView falseTv = ViewBindings.findChildViewById(rootView, id);
      if (falseTv == null) {
        break missingId;
      }

      id = R.id.trueTv;
      TextView trueTv = ViewBindings.findChildViewById(rootView, id);
      if (trueTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ShowDialogBinding((LinearLayout) rootView, bodyTv, erweima, falseTv, trueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
