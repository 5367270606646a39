/*
 * Holds direct references to the views of the shop layout so callers reach them without repeated
 * lookups. A caller either inflates the layout through inflate, which passes the new tree to bind,
 * or wraps an existing tree with bind. bind looks up each required child by id in a fixed order
 * and either returns a fully filled instance or throws naming the first id it could not find. The
 * root must be a SmartRefreshLayout, and that same object is exposed both by getRoot and as
 * mRefreshLayout.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutShopBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object stored in
   * mRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final LinearLayout categoryBeauty;

  @NonNull
  public final LinearLayout categoryClothes;

  @NonNull
  public final LinearLayout categoryElectric;

  @NonNull
  public final LinearLayout categoryFood;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout categoryOffice;

  @NonNull
  public final RecyclerView gridView;

  /**
   * Not found by an id lookup: bind casts the root view itself into this field, so it always
   * equals getRoot().
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchEd;

  @NonNull
  public final LinearLayout sourceTabLayout;

  @NonNull
  public final TextView tabSelf;

  @NonNull
  public final TextView tabTaoke;

  /**
   * Private so that every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private LayoutShopBinding(@NonNull SmartRefreshLayout rootView, @NonNull ImageView banner,
      @NonNull CardView bannerCard, @NonNull LinearLayout categoryBeauty,
      @NonNull LinearLayout categoryClothes, @NonNull LinearLayout categoryElectric,
      @NonNull LinearLayout categoryFood, @NonNull LinearLayout categoryLayout,
      @NonNull LinearLayout categoryOffice, @NonNull RecyclerView gridView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchButton, @NonNull EditText searchEd,
      @NonNull LinearLayout sourceTabLayout, @NonNull TextView tabSelf, @NonNull TextView tabTaoke) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerCard = bannerCard;
    this.categoryBeauty = categoryBeauty;
    this.categoryClothes = categoryClothes;
    this.categoryElectric = categoryElectric;
    this.categoryFood = categoryFood;
    this.categoryLayout = categoryLayout;
    this.categoryOffice = categoryOffice;
    this.gridView = gridView;
    this.mRefreshLayout = mRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.searchEd = searchEd;
    this.sourceTabLayout = sourceTabLayout;
    this.tabSelf = tabSelf;
    this.tabTaoke = tabTaoke;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not built for any container; use
   * the three-argument form when the parent is known.
   */
  @NonNull
  public static LayoutShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches below, because an attached inflate makes
    // LayoutInflater return parent instead of the new root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.layout_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the break leaves it set to that id so the
    // error below can name it.
    int id;
    // Each failed lookup breaks out of this labelled block, so reaching the code after it means a
    // view was missing. Because lookups run in a fixed order, only the first missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_card;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.category_beauty;
      LinearLayout categoryBeauty = ViewBindings.findChildViewById(rootView, id);
      if (categoryBeauty == null) {
        break missingId;
      }

      id = R.id.category_clothes;
      LinearLayout categoryClothes = ViewBindings.findChildViewById(rootView, id);
      if (categoryClothes == null) {
        break missingId;
      }

      id = R.id.category_electric;
      LinearLayout categoryElectric = ViewBindings.findChildViewById(rootView, id);
      if (categoryElectric == null) {
        break missingId;
      }

      id = R.id.category_food;
      LinearLayout categoryFood = ViewBindings.findChildViewById(rootView, id);
      if (categoryFood == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_office;
      LinearLayout categoryOffice = ViewBindings.findChildViewById(rootView, id);
      if (categoryOffice == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so no lookup is done; the cast throws
      // ClassCastException if the layout's root is another view type.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_ed;
      EditText searchEd = ViewBindings.findChildViewById(rootView, id);
      if (searchEd == null) {
        break missingId;
      }

      id = R.id.source_tab_layout;
      LinearLayout sourceTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_self;
      TextView tabSelf = ViewBindings.findChildViewById(rootView, id);
      if (tabSelf == null) {
        break missingId;
      }

      id = R.id.tab_taoke;
      TextView tabTaoke = ViewBindings.findChildViewById(rootView, id);
      if (tabTaoke == null) {
        break missingId;
      }

      return new LayoutShopBinding((SmartRefreshLayout) rootView, banner, bannerCard,
          categoryBeauty, categoryClothes, categoryElectric, categoryFood, categoryLayout,
          categoryOffice, gridView, mRefreshLayout, recyclerView, searchButton, searchEd,
          sourceTabLayout, tabSelf, tabTaoke);
    }
    // Example: if no view has the id search_ed, the ten lookups before it succeed, id still holds
    // R.id.search_ed here, and getResourceName yields a name of the form package:id/search_ed for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
