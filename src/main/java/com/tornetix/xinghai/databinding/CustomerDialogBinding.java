/*
 * Gives typed access to the custom_button and customTv views of customer_dialog. bind looks them
 * up under the root in that order and returns a binding holding both plus the root LinearLayout.
 * If either is absent, the labelled block is left early and a NullPointerException names the first
 * missing id.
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

import com.tornetix.xinghai.R;

/**
 * Binds customer_dialog: a text and its button.
 */
public final class CustomerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customButton;

  @NonNull
  public final TextView customTv;

  private CustomerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView customButton,
      @NonNull TextView customTv) {
    this.rootView = rootView;
    this.customButton = customButton;
    this.customTv = customTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.customer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_button;
      TextView customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      // Reached only if custom_button was found, so a layout missing both views reports
      // custom_button.
      id = R.id.customTv;
      TextView customTv = ViewBindings.findChildViewById(rootView, id);
      if (customTv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new CustomerDialogBinding((LinearLayout) rootView, customButton, customTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
