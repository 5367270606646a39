/*
 * Gives typed access to the grid, leftView and searchEd views of activity_product_type. bind
 * checks grid, then leftView, then searchEd, and builds the binding only when all three exist. The
 * first missing one ends the labelled block, and its resource name goes into a
 * NullPointerException. The root must be a LinearLayout, because it is cast without a check.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

/**
 * Binds activity_product_type: the search box, the first-level list on the left and the grid on the right.
 */
public final class ActivityProductTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final RecyclerView leftView;

  @NonNull
  public final EditText searchEd;

  private ActivityProductTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView grid,
      @NonNull RecyclerView leftView, @NonNull EditText searchEd) {
    this.rootView = rootView;
    this.grid = grid;
    this.leftView = leftView;
    this.searchEd = searchEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached to parent only after inflation, and only when asked; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_product_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.grid;
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.leftView;
      RecyclerView leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.searchEd;
      EditText searchEd = ViewBindings.findChildViewById(rootView, id);
      if (searchEd == null) {
        break missingId;
      }

      return new ActivityProductTypeBinding((LinearLayout) rootView, grid, leftView, searchEd);
    }
    // E.g. if leftView is absent, grid passes, id becomes R.id.leftView, and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
