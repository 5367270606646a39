/*
 * Holds typed references to the three child views of the story-cover item layout, rooted in a
 * LinearLayout. inflate builds the tree and calls bind. bind finds each child by id in order and
 * throws on the first one absent, so a returned instance has every field set.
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

public final class LayoutStoryCoverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView storyCover;

  @NonNull
  public final TextView storyHeat;

  @NonNull
  public final TextView storyTitle;

  private LayoutStoryCoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView storyCover, @NonNull TextView storyHeat, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.storyCover = storyCover;
    this.storyHeat = storyHeat;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters until the caller adds
   * it somewhere.
   */
  @NonNull
  public static LayoutStoryCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of this call because an attached inflate returns parent, not the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_story_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryCoverItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: with story_cover and story_heat present but story_title missing, the third lookup
    // returns null, id stays R.id.story_title, and the message names story_title.
    missingId: {
      id = R.id.story_cover;
      ImageView storyCover = ViewBindings.findChildViewById(rootView, id);
      if (storyCover == null) {
        break missingId;
      }

      id = R.id.story_heat;
      TextView storyHeat = ViewBindings.findChildViewById(rootView, id);
      if (storyHeat == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      return new LayoutStoryCoverItemBinding((LinearLayout) rootView, storyCover, storyHeat,
          storyTitle);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
