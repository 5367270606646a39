/*
 * Inflates or wraps the show_money_dialog layout and keeps typed references to seven required
 * views, including an EditText, an inner LinearLayout and an AppCompatButton, under a LinearLayout
 * root. Both inflate overloads end in bind, which resolves the ids one by one and constructs the
 * holder only when all are found. A missing view ends in an exception naming it.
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

public final class ShowMoneyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cunzai;

  @NonNull
  public final EditText ed;

  /**
   * A child found by R.id.layout, distinct from rootView, and required like the other views.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView telTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final AppCompatButton zengSong;

  /**
   * Private; instances come only from bind after every view was found.
   */
  private ShowMoneyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cunzai,
      @NonNull EditText ed, @NonNull LinearLayout layout, @NonNull TextView okTv,
      @NonNull TextView telTv, @NonNull TextView userNameTv, @NonNull AppCompatButton zengSong) {
    this.rootView = rootView;
    this.cunzai = cunzai;
    this.ed = ed;
    this.layout = layout;
    this.okTv = okTv;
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
  public static ShowMoneyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoneyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root. Attaching happens by addView
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.show_money_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoneyDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cunzai;
      TextView cunzai = ViewBindings.findChildViewById(rootView, id);
      if (cunzai == null) {
        break missingId;
      }

      id = R.id.ed;
      // The generic lookup result is cast on assignment, so a view with id ed that is not an
      // EditText throws ClassCastException here instead of reaching the break.
      EditText ed = ViewBindings.findChildViewById(rootView, id);
      if (ed == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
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

      return new ShowMoneyDialogBinding((LinearLayout) rootView, cunzai, ed, layout, okTv, telTv,
          userNameTv, zengSong);
    }
    // id still holds the failed lookup, for example R.id.okTv if cunzai, ed and layout exist but
    // okTv does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
