/*
 * Wraps the sign-coin dialog layout, whose root is a LinearLayout, with one typed field per
 * required child view. inflate creates the view tree and passes it to bind, which checks the
 * children in declaration order and stops at the first missing id by throwing. Each instance holds
 * references into a single inflated tree.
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

public final class LayoutSignCoinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; the root LinearLayout itself is kept separately in rootView.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView saveImage;

  private LayoutSignCoinDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView background,
      @NonNull ImageView closeImage, @NonNull TextView coinText, @NonNull ImageView saveImage) {
    this.rootView = rootView;
    this.background = background;
    this.closeImage = closeImage;
    this.coinText = coinText;
    this.saveImage = saveImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller must place getRoot() into
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching here instead would make the inflater return parent and
    // break the cast in bind.
    View root = inflater.inflate(R.layout.layout_sign_coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignCoinDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the error path, with id still naming the view that
    // failed.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.save_image;
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; any other root view type raises ClassCastException.
      return new LayoutSignCoinDialogBinding((LinearLayout) rootView, background, closeImage,
          coinText, saveImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
