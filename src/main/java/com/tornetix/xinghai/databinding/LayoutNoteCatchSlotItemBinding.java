/*
 * Binds a small layout whose LinearLayout root is itself exposed as fatherLayout, alongside two
 * TextViews found by id. Unlike the other bindings here, bind casts the root before it searches,
 * so a root of another type fails with ClassCastException before any id is checked.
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

import com.tornetix.xinghai.R;

public final class LayoutNoteCatchSlotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as the private rootView, so changes made through either field apply to
   * the same view.
   */
  @NonNull
  public final LinearLayout fatherLayout;

  @NonNull
  public final TextView noteIcon;

  @NonNull
  public final TextView noteName;

  private LayoutNoteCatchSlotItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fatherLayout, @NonNull TextView noteIcon, @NonNull TextView noteName) {
    this.rootView = rootView;
    this.fatherLayout = fatherLayout;
    this.noteIcon = noteIcon;
    this.noteName = noteName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteCatchSlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteCatchSlotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_note_catch_slot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteCatchSlotItemBinding bind(@NonNull View rootView) {
    // The root view itself doubles as fatherLayout.
    LinearLayout fatherLayout = (LinearLayout) rootView;

    // Only note_icon and note_name are checked, since fatherLayout needs no lookup, so the
    // missing-view message can name only one of these two ids.
    int id;
    missingId: {
      id = R.id.note_icon;
      TextView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_name;
      TextView noteName = ViewBindings.findChildViewById(rootView, id);
      if (noteName == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail once that one has
      // passed.
      return new LayoutNoteCatchSlotItemBinding((LinearLayout) rootView, fatherLayout, noteIcon,
          noteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
