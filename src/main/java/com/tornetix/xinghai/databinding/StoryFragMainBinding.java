/*
 * Holds typed references to the views of the story_frag_main layout: a NestedScrollView root that
 * contains three RecyclerViews and a TextView. Both inflate overloads end in bind, and bind can
 * also take an already inflated root. bind looks up each child by id and builds one immutable
 * instance, or throws if a child is absent.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class StoryFragMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView storyCategoryList;

  @NonNull
  public final RecyclerView storyCoverGrid;

  @NonNull
  public final TextView storyEmpty;

  @NonNull
  public final RecyclerView storyRankList;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child, so the layout's root must be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView storyScroll;

  private StoryFragMainBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView storyCategoryList, @NonNull RecyclerView storyCoverGrid,
      @NonNull TextView storyEmpty, @NonNull RecyclerView storyRankList,
      @NonNull NestedScrollView storyScroll) {
    this.rootView = rootView;
    this.storyCategoryList = storyCategoryList;
    this.storyCoverGrid = storyCoverGrid;
    this.storyEmpty = storyEmpty;
    this.storyRankList = storyRankList;
    this.storyScroll = storyScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryFragMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryFragMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater create layout params for the
    // root from that container without adding it. The addView below then attaches it, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.story_frag_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryFragMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id at the first absent view,
    // checked in the order category list, cover grid, empty text, rank list.
    missingId: {
      id = R.id.story_category_list;
      RecyclerView storyCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (storyCategoryList == null) {
        break missingId;
      }

      id = R.id.story_cover_grid;
      RecyclerView storyCoverGrid = ViewBindings.findChildViewById(rootView, id);
      if (storyCoverGrid == null) {
        break missingId;
      }

      id = R.id.story_empty;
      TextView storyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (storyEmpty == null) {
        break missingId;
      }

      id = R.id.story_rank_list;
      RecyclerView storyRankList = ViewBindings.findChildViewById(rootView, id);
      if (storyRankList == null) {
        break missingId;
      }

      NestedScrollView storyScroll = (NestedScrollView) rootView;

      return new StoryFragMainBinding((NestedScrollView) rootView, storyCategoryList,
          storyCoverGrid, storyEmpty, storyRankList, storyScroll);
    }
    // getResourceName turns the int id into its resource name, so a missing story_empty is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
