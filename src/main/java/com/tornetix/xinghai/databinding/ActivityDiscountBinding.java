/*
 * Binds the views of the activity_discount layout, which has a LinearLayout root, to typed fields.
 * inflate builds the tree without attaching and hands it to bind. bind checks each required child
 * by id in order and throws a NullPointerException naming the first absent one; otherwise it
 * creates the binding through the private constructor. main is the root itself rather than a
 * looked-up child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds references only; all fields are final and non-null once constructed, since bind is the
 * sole caller of the constructor.
 */
public final class ActivityDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView discountList;

  /**
   * Same LinearLayout as the root returned by getRoot, taken from the cast in bind with no id
   * lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final LinearLayout timeoutLayout;

  @NonNull
  public final TextView timeoutText;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup; the same
   * holds for unusedView and usedView.
   */
  @NonNull
  public final View timeoutView;

  @NonNull
  public final LinearLayout unusedLayout;

  @NonNull
  public final TextView unusedText;

  @NonNull
  public final View unusedView;

  @NonNull
  public final LinearLayout usedLayout;

  @NonNull
  public final TextView usedText;

  @NonNull
  public final View usedView;

  /**
   * Receives the root twice, as rootView and as main, both the same LinearLayout.
   */
  private ActivityDiscountBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView discountList, @NonNull LinearLayout main,
      @NonNull SmartRefreshLayout smartLayout, @NonNull LinearLayout timeoutLayout,
      @NonNull TextView timeoutText, @NonNull View timeoutView, @NonNull LinearLayout unusedLayout,
      @NonNull TextView unusedText, @NonNull View unusedView, @NonNull LinearLayout usedLayout,
      @NonNull TextView usedText, @NonNull View usedView) {
    this.rootView = rootView;
    this.back = back;
    this.discountList = discountList;
    this.main = main;
    this.smartLayout = smartLayout;
    this.timeoutLayout = timeoutLayout;
    this.timeoutText = timeoutText;
    this.timeoutView = timeoutView;
    this.unusedLayout = unusedLayout;
    this.unusedText = unusedText;
    this.unusedView = unusedView;
    this.usedLayout = usedLayout;
    this.usedText = usedText;
    this.usedView = usedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout parameters and is left
   * unattached.
   */
  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps root as the layout's own top view;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result type comes from its variable, so a view of a different class under an
   * expected id throws ClassCastException instead of the missing-view error. A root that is not a
   * LinearLayout fails at the cast to main, after back and discount_list were already found.
   */
  @NonNull
  public static ActivityDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.discount_list;
      RecyclerView discountList = ViewBindings.findChildViewById(rootView, id);
      if (discountList == null) {
        break missingId;
      }

      // Needs no id check because the root is always present, and id is reassigned by the next
      // lookup before it could be reported.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.smart_layout;
      SmartRefreshLayout smartLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.timeout_layout;
      LinearLayout timeoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeoutLayout == null) {
        break missingId;
      }

      id = R.id.timeout_text;
      TextView timeoutText = ViewBindings.findChildViewById(rootView, id);
      if (timeoutText == null) {
        break missingId;
      }

      id = R.id.timeout_view;
      View timeoutView = ViewBindings.findChildViewById(rootView, id);
      if (timeoutView == null) {
        break missingId;
      }

      id = R.id.unused_layout;
      LinearLayout unusedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unusedLayout == null) {
        break missingId;
      }

      id = R.id.unused_text;
      TextView unusedText = ViewBindings.findChildViewById(rootView, id);
      if (unusedText == null) {
        break missingId;
      }

      id = R.id.unused_view;
      View unusedView = ViewBindings.findChildViewById(rootView, id);
      if (unusedView == null) {
        break missingId;
      }

      id = R.id.used_layout;
      LinearLayout usedLayout = ViewBindings.findChildViewById(rootView, id);
      if (usedLayout == null) {
        break missingId;
      }

      id = R.id.used_text;
      TextView usedText = ViewBindings.findChildViewById(rootView, id);
      if (usedText == null) {
        break missingId;
      }

      id = R.id.used_view;
      View usedView = ViewBindings.findChildViewById(rootView, id);
      if (usedView == null) {
        break missingId;
      }

      // Every looked-up child is known non-null here, and the cast matches the one already made
      // for main.
      return new ActivityDiscountBinding((LinearLayout) rootView, back, discountList, main,
          smartLayout, timeoutLayout, timeoutText, timeoutView, unusedLayout, unusedText, unusedView,
          usedLayout, usedText, usedView);
    }
    // For an absent used_view, the message would end with a name of the form package:id/used_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
