/*
 * Binds the story-rank item layout, a LinearLayout root with a cover image and three text views.
 * Its cover, heat and title ids match those used by the story-cover item binding, with story_rank
 * looked up as an extra text view. inflate creates the view tree and passes it to bind, which
 * returns only after all four lookups succeed.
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

public final class LayoutStoryRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView storyCover;

  @NonNull
  public final TextView storyHeat;

  /**
   * Third of four lookups in bind; if it is absent, binding fails even when the other three views
   * exist.
   */
  @NonNull
  public final TextView storyRank;

  @NonNull
  public final TextView storyTitle;

  private LayoutStoryRankItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView storyCover,
      @NonNull TextView storyHeat, @NonNull TextView storyRank, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.storyCover = storyCover;
    this.storyHeat = storyHeat;
    this.storyRank = storyRank;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment happens below, so the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_story_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryRankItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id naming that view, and the later lookups are
    // skipped.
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

      id = R.id.story_rank;
      TextView storyRank = ViewBindings.findChildViewById(rootView, id);
      if (storyRank == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutStoryRankItemBinding((LinearLayout) rootView, storyCover, storyHeat,
          storyRank, storyTitle);
    }
    // Because an exception is thrown instead of null being returned, callers of bind or inflate
    // never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
