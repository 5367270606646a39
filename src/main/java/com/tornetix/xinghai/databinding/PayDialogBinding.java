/*
 * Inflates or wraps the pay_dialog layout and keeps typed references to its eight required child
 * views under a LinearLayout root. Both inflate overloads end in bind, which looks up each id
 * under the root and builds the holder only when every lookup succeeds. The fields are final and
 * set once, so callers get instances only from inflate or bind and then use the views directly.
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

public final class PayDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ShapeableImageView ck1;

  @NonNull
  public final ShapeableImageView dis;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView oldMoney;

  @NonNull
  public final TextView stockTv;

  @NonNull
  public final TextView titleTv;

  private PayDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull ShapeableImageView ck1, @NonNull ShapeableImageView dis,
      @NonNull ShapeableImageView img, @NonNull TextView money, @NonNull TextView oldMoney,
      @NonNull TextView stockTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.button = button;
    this.ck1 = ck1;
    this.dis = dis;
    this.img = img;
    this.money = money;
    this.oldMoney = oldMoney;
    this.stockTv = stockTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply layout
    // params. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the failed view. If button
    // and ck1 are found but dis is not, the message is built from R.id.dis.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ck1;
      ShapeableImageView ck1 = ViewBindings.findChildViewById(rootView, id);
      if (ck1 == null) {
        break missingId;
      }

      id = R.id.dis;
      ShapeableImageView dis = ViewBindings.findChildViewById(rootView, id);
      if (dis == null) {
        break missingId;
      }

      id = R.id.img;
      ShapeableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.old_money;
      TextView oldMoney = ViewBindings.findChildViewById(rootView, id);
      if (oldMoney == null) {
        break missingId;
      }

      id = R.id.stockTv;
      TextView stockTv = ViewBindings.findChildViewById(rootView, id);
      if (stockTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PayDialogBinding((LinearLayout) rootView, button, ck1, dis, img, money, oldMoney,
          stockTv, titleTv);
    }
    // getResourceName gives the package:type/entry form of the id, such as
    // com.tornetix.xinghai:id/dis, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
