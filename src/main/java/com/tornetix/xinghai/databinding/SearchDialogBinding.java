/*
 * Inflates or wraps the search_dialog layout and keeps typed references to its eight required
 * views, including an EditText, an inner LinearLayout and an AppCompatButton, under a LinearLayout
 * root. Both inflate overloads end in bind, which resolves every id in a fixed order and builds
 * the holder only if all are present. Otherwise it throws with the missing view's name.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class SearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cunzai;

  @NonNull
  public final EditText ed;

  /**
   * Found by R.id.layout under the root rather than being the root itself, so a layout without
   * that id fails bind.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView noOkTv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView telTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final AppCompatButton zengSong;

  private SearchDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cunzai,
      @NonNull EditText ed, @NonNull LinearLayout layout, @NonNull TextView noOkTv,
      @NonNull TextView searchTv, @NonNull TextView telTv, @NonNull TextView userNameTv,
      @NonNull AppCompatButton zengSong) {
    this.rootView = rootView;
    this.cunzai = cunzai;
    this.ed = ed;
    this.layout = layout;
    this.noOkTv = noOkTv;
    this.searchTv = searchTv;
    this.telTv = telTv;
    this.userNameTv = userNameTv;
    this.zengSong = zengSong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, the view is added by
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cunzai;
      TextView cunzai = ViewBindings.findChildViewById(rootView, id);
      if (cunzai == null) {
        break missingId;
      }

      id = R.id.ed;
      EditText ed = ViewBindings.findChildViewById(rootView, id);
      if (ed == null) {
        break missingId;
      }

      id = R.id.layout;
      // findChildViewById is generic, so the assignment casts to LinearLayout. A view with this id
      // of another type throws ClassCastException rather than leaving layout null.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.noOkTv;
      TextView noOkTv = ViewBindings.findChildViewById(rootView, id);
      if (noOkTv == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.telTv;
      TextView telTv = ViewBindings.findChildViewById(rootView, id);
      if (telTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.zengSong;
      AppCompatButton zengSong = ViewBindings.findChildViewById(rootView, id);
      if (zengSong == null) {
        break missingId;
      }

      return new SearchDialogBinding((LinearLayout) rootView, cunzai, ed, layout, noOkTv, searchTv,
          telTv, userNameTv, zengSong);
    }
    // Reached only through a break, so id names the first view not found, for example R.id.ed when
    // cunzai exists but ed does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
