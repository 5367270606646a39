/*
 * Binds the sign-list item layout, rooted in a LinearLayout, to six typed child references.
 * inflate produces the view tree and hands it to bind. bind resolves the children in order and
 * returns only when all are present; otherwise it throws naming the first absent id.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class LayoutSignListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView signImage;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final TextView taskDay;

  /**
   * Typed only as View, so any view class at this id satisfies the lookup, and callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Like view1, accepted as any View type.
   */
  @NonNull
  public final View view2;

  private LayoutSignListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView money,
      @NonNull ImageView signImage, @NonNull LinearLayout signLayout, @NonNull TextView taskDay,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.money = money;
    this.signImage = signImage;
    this.signLayout = signLayout;
    this.taskDay = taskDay;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, because an attached inflate would return parent
    // rather than this layout's root, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.layout_sign_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignListItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if view2 is missing but every earlier id exists, five lookups succeed, the sixth
    // returns null, id holds R.id.view2, and the message names view2.
    missingId: {
      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.sign_image;
      ImageView signImage = ViewBindings.findChildViewById(rootView, id);
      if (signImage == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.task_day;
      TextView taskDay = ViewBindings.findChildViewById(rootView, id);
      if (taskDay == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutSignListItemBinding((LinearLayout) rootView, money, signImage, signLayout,
          taskDay, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
