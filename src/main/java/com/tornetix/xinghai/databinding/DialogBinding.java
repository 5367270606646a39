/*
 * Binds the dialog layout to typed view fields: inflate builds the tree from R.layout.dialog and
 * hands its root to bind, which finds the three required TextViews by id and stores them with the
 * LinearLayout root in one immutable holder.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class DialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView qdButton;

  public final TextView qxButton;

  public final TextView tv;

  private DialogBinding(LinearLayout rootView, TextView qdButton, TextView qxButton, TextView tv) {
    this.rootView = rootView;
    this.qdButton = qdButton;
    this.qxButton = qxButton;
    this.tv = tv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the root joins parent only through the addView below;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the first missing view, e.g.
      // R.id.qxButton when only that view is absent.
      id = R.id.qdButton;
      TextView qdButton = ViewBindings.findChildViewById(rootView, id);
      if (qdButton == null) {
        break missingId;
      }

      id = R.id.qxButton;
      TextView qxButton = ViewBindings.findChildViewById(rootView, id);
      if (qxButton == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new DialogBinding((LinearLayout) rootView, qdButton, qxButton, tv);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
