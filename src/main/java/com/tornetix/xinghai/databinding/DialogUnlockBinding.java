/*
 * Holds typed references into the unlock dialog layout: inflate creates the tree from
 * R.layout.dialog_unlock, and bind resolves the btn_unlock_by_ad RelativeLayout, the
 * iv_unlock_close ImageView and the textTv TextView by id, failing at the first one absent. All
 * fields are final and set once in the private constructor, so a binding reflects exactly the tree
 * it was built from.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class DialogUnlockBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout btnUnlockByAd;

  public final ImageView ivUnlockClose;

  public final TextView textTv;

  private DialogUnlockBinding(LinearLayout rootView, RelativeLayout btnUnlockByAd,
      ImageView ivUnlockClose, TextView textTv) {
    this.rootView = rootView;
    this.btnUnlockByAd = btnUnlockByAd;
    this.ivUnlockClose = ivUnlockClose;
    this.textTv = textTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogUnlockBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static DialogUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the three ids in a fixed order and stops at the first one not found; on success
   * rootView must be a LinearLayout or the cast throws ClassCastException.
   */
  public static DialogUnlockBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_unlock_by_ad;
      RelativeLayout btnUnlockByAd = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockByAd == null) {
        break missingId;
      }

      id = R.id.iv_unlock_close;
      ImageView ivUnlockClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockClose == null) {
        break missingId;
      }

      id = R.id.textTv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      return new DialogUnlockBinding((LinearLayout) rootView, btnUnlockByAd, ivUnlockClose,
          textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
