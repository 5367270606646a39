/*
 * Inflates or wraps the refund_dialog layout and keeps typed references to two EditTexts and six
 * TextViews under a LinearLayout root. Both inflate overloads end in bind, which checks each id in
 * a fixed order and builds the holder only once every view is found. The first missing view aborts
 * with an exception naming it.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class RefundDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final EditText edtext1;

  @NonNull
  public final EditText edtext2;

  @NonNull
  public final TextView noTv;

  @NonNull
  public final TextView type1Tv;

  @NonNull
  public final TextView type2Tv;

  @NonNull
  public final TextView type3Tv;

  @NonNull
  public final TextView yesTv;

  /**
   * Private, so every instance comes from bind and every field has passed a null check.
   */
  private RefundDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull EditText edtext1, @NonNull EditText edtext2, @NonNull TextView noTv,
      @NonNull TextView type1Tv, @NonNull TextView type2Tv, @NonNull TextView type3Tv,
      @NonNull TextView yesTv) {
    this.rootView = rootView;
    this.button = button;
    this.edtext1 = edtext1;
    this.edtext2 = edtext2;
    this.noTv = noTv;
    this.type1Tv = type1Tv;
    this.type2Tv = type2Tv;
    this.type3Tv = type3Tv;
    this.yesTv = yesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root that the caller must add
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachment is left false here and done by
    // addView below. That way inflate returns the new root itself, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.refund_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump to the error path with break. Only the return
    // inside it leaves the method normally, so falling out of the block always means a view was
    // missing.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edtext1;
      EditText edtext1 = ViewBindings.findChildViewById(rootView, id);
      if (edtext1 == null) {
        break missingId;
      }

      id = R.id.edtext2;
      EditText edtext2 = ViewBindings.findChildViewById(rootView, id);
      if (edtext2 == null) {
        break missingId;
      }

      id = R.id.noTv;
      TextView noTv = ViewBindings.findChildViewById(rootView, id);
      if (noTv == null) {
        break missingId;
      }

      id = R.id.type1Tv;
      TextView type1Tv = ViewBindings.findChildViewById(rootView, id);
      if (type1Tv == null) {
        break missingId;
      }

      id = R.id.type2Tv;
      TextView type2Tv = ViewBindings.findChildViewById(rootView, id);
      if (type2Tv == null) {
        break missingId;
      }

      id = R.id.type3Tv;
      TextView type3Tv = ViewBindings.findChildViewById(rootView, id);
      if (type3Tv == null) {
        break missingId;
      }

      id = R.id.yesTv;
      TextView yesTv = ViewBindings.findChildViewById(rootView, id);
      if (yesTv == null) {
        break missingId;
      }

      return new RefundDialogBinding((LinearLayout) rootView, button, edtext1, edtext2, noTv,
          type1Tv, type2Tv, type3Tv, yesTv);
    }
    // Runs only after a break, when id still holds the id that failed, such as R.id.type2Tv if the
    // first five views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
