/*
 * Binds the layout_new_video_fragment view tree to typed fields: a LinearLayout root holding a
 * TextView, a RelativeLayout, a SmartRefreshLayout, a Banner and three RecyclerViews. Both inflate
 * overloads end in bind, which looks up the seven ids in declaration order. bind stops at the
 * first missing id and throws a NullPointerException carrying its resource name; otherwise it
 * builds the binding through the private constructor.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class LayoutNewVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dramaStatusText;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * These two fields use library widget classes, so the layout must declare exactly these classes
   * under these ids. A different class shows up only when bind stores the lookup result, as a
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final RecyclerView type;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final RecyclerView videoNameList;

  /**
   * Three parameters share the RecyclerView type, so type, videoList and videoNameList must appear
   * in bind's call in this same order. Swapping them would compile and bind the wrong lists.
   */
  private LayoutNewVideoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dramaStatusText, @NonNull RelativeLayout searchLayout,
      @NonNull SmartRefreshLayout smartLayout, @NonNull Banner topBanner,
      @NonNull RecyclerView type, @NonNull RecyclerView videoList,
      @NonNull RecyclerView videoNameList) {
    this.rootView = rootView;
    this.dramaStatusText = dramaStatusText;
    this.searchLayout = searchLayout;
    this.smartLayout = smartLayout;
    this.topBanner = topBanner;
    this.type = type;
    this.videoList = videoList;
    this.videoNameList = videoNameList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a fixed false and adding by hand makes inflate return the layout's own root
    // rather than parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.layout_new_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A tree missing only video_name_list passes six checks and leaves this block with id set to
    // R.id.video_name_list, so the thrown message names that one view.
    missingId: {
      id = R.id.drama_status_text;
      TextView dramaStatusText = ViewBindings.findChildViewById(rootView, id);
      if (dramaStatusText == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.top_banner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.type;
      RecyclerView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.video_name_list;
      RecyclerView videoNameList = ViewBindings.findChildViewById(rootView, id);
      if (videoNameList == null) {
        break missingId;
      }

      return new LayoutNewVideoFragmentBinding((LinearLayout) rootView, dramaStatusText,
          searchLayout, smartLayout, topBanner, type, videoList, videoNameList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
