/*
 * Inflates or wraps the shpping_item layout and keeps typed references to its image, text views
 * and nested LinearLayouts under a LinearLayout root. Both inflate overloads end in bind, which
 * looks up seven ids in a fixed order, takes main from the root itself, and builds the holder only
 * if every lookup succeeds. Otherwise it throws with the missing id's name.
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

public final class ShppingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final LinearLayout item;

  /**
   * Not an independent child: bind assigns the root view here, so main and getRoot() refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSalesPrice;

  /**
   * Receives the root view twice, once as rootView and once as main.
   */
  private ShppingItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout couponLayout,
      @NonNull TextView couponText, @NonNull ShapeableImageView img, @NonNull LinearLayout item,
      @NonNull LinearLayout main, @NonNull TextView salesText, @NonNull TextView title,
      @NonNull TextView tvSalesPrice) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.couponText = couponText;
    this.img = img;
    this.item = item;
    this.main = main;
    this.salesText = salesText;
    this.title = title;
    this.tvSalesPrice = tvSalesPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShppingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the row root for bind. addView attaches it
    // afterward and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shpping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShppingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.img;
      ShapeableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // No lookup and no change to id here, so this step cannot fail. If sales_text is then
      // missing, the message still names sales_text.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.sales_text;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_sales_price;
      TextView tvSalesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesPrice == null) {
        break missingId;
      }

      return new ShppingItemBinding((LinearLayout) rootView, couponLayout, couponText, img, item,
          main, salesText, title, tvSalesPrice);
    }
    // Runs only after a break, with id set to the first missing view, for example R.id.item when
    // the three views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
