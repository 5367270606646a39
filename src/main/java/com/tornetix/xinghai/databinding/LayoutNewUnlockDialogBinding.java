/*
 * Binds the layout_new_unlock_dialog view tree to typed fields: a LinearLayout root and four
 * required children, two ImageViews and two TextViews. Both inflate overloads end in bind, which
 * checks the four ids in order and throws a NullPointerException naming the first one it cannot
 * find.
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

public final class LayoutNewUnlockDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final TextView unlockText;

  /**
   * Private, so a binding exists only once bind has found all four children.
   */
  private LayoutNewUnlockDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView image, @NonNull TextView textTv,
      @NonNull TextView unlockText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.image = image;
    this.textTv = textTv;
    this.unlockText = unlockText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUnlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false keeps root as the returned value, while parent still supplies layout params.
    // The addView below does the attaching, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_new_unlock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUnlockDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_image, image, textTv, unlock_text. If only image and unlock_text were
    // absent, id would be R.id.image when the block is left, and the message would name image
    // alone.
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textTv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.unlock_text;
      TextView unlockText = ViewBindings.findChildViewById(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      return new LayoutNewUnlockDialogBinding((LinearLayout) rootView, closeImage, image, textTv,
          unlockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
