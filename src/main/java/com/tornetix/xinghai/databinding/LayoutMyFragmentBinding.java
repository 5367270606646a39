/*
 * Wraps the view tree of the layout_my_fragment resource and exposes its LinearLayout root and 38
 * descendant views as typed final fields. Callers can inflate the layout through either inflate
 * overload, or pass an already inflated tree to bind. Both paths end in bind, which looks up every
 * required view by id in a fixed order and only then calls the private constructor. The first
 * missing view stops the lookups and raises a NullPointerException naming that id, so any binding
 * that bind returns holds a full set of non-null views.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

/**
 * Holds nothing but final view references, so each instance stays tied to the one view tree it was
 * bound to; inflating the layout again needs a new binding.
 */
public final class LayoutMyFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here on is assigned once, in the private constructor. bind reaches
   * that constructor only after all 38 lookups return non-null, so the NonNull marks hold for any
   * instance a caller can get.
   */
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final ImageView bindAgentImage;

  @NonNull
  public final TextView coinNumber;

  @NonNull
  public final RelativeLayout commissionLayout;

  @NonNull
  public final RelativeLayout discountLayout;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon100;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView iconWelfare;

  @NonNull
  public final ImageView icona;

  @NonNull
  public final RelativeLayout incomeLayout;

  @NonNull
  public final RelativeLayout kefuLayout;

  @NonNull
  public final TextView money;

  @NonNull
  public final RelativeLayout myFavorLayout;

  /**
   * Typed as LinearLayout, unlike most of the RelativeLayout fields around it. The generic lookup
   * in bind is checked only when its result is stored, so if the layout declares another view
   * class under this id, bind throws ClassCastException instead of returning.
   */
  @NonNull
  public final LinearLayout myHeader;

  @NonNull
  public final RelativeLayout myReadFavorLayout;

  @NonNull
  public final ImageView myTeamImage;

  @NonNull
  public final RelativeLayout myWelfareLayout;

  @NonNull
  public final RelativeLayout quitLayout;

  @NonNull
  public final LinearLayout readHistoryLayout;

  /**
   * Neither RecyclerView gets an adapter or layout manager from this class; bind only hands over
   * the instance it found in the tree.
   */
  @NonNull
  public final RecyclerView readHistoryList;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final RelativeLayout taskLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout vipInfoLayout;

  @NonNull
  public final LinearLayout watchHistoryLayout;

  @NonNull
  public final RecyclerView watchHistoryList;

  @NonNull
  public final ImageView wechatState;

  @NonNull
  public final RelativeLayout withdrawalLayout;

  @NonNull
  public final TextView xufeiText;

  /**
   * Private, so instances come only from bind, and every argument is stored as given without
   * checks because bind has already rejected nulls. Many parameters share a type, so the argument
   * order in bind's call must match this list exactly; a swapped pair would still compile.
   */
  private LayoutMyFragmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull RelativeLayout addressLayout, @NonNull ImageView bindAgentImage,
      @NonNull TextView coinNumber, @NonNull RelativeLayout commissionLayout,
      @NonNull RelativeLayout discountLayout, @NonNull ImageView icon1,
      @NonNull ImageView icon100, @NonNull ImageView icon12, @NonNull ImageView icon16,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon8,
      @NonNull ImageView iconWelfare, @NonNull ImageView icona, @NonNull RelativeLayout incomeLayout,
      @NonNull RelativeLayout kefuLayout, @NonNull TextView money,
      @NonNull RelativeLayout myFavorLayout, @NonNull LinearLayout myHeader,
      @NonNull RelativeLayout myReadFavorLayout, @NonNull ImageView myTeamImage,
      @NonNull RelativeLayout myWelfareLayout, @NonNull RelativeLayout quitLayout,
      @NonNull LinearLayout readHistoryLayout, @NonNull RecyclerView readHistoryList,
      @NonNull ImageView settingImage, @NonNull RelativeLayout taskLayout,
      @NonNull ImageView userIcon, @NonNull TextView userId, @NonNull TextView userLevel,
      @NonNull TextView userName, @NonNull LinearLayout vipInfoLayout,
      @NonNull LinearLayout watchHistoryLayout, @NonNull RecyclerView watchHistoryList,
      @NonNull ImageView wechatState, @NonNull RelativeLayout withdrawalLayout,
      @NonNull TextView xufeiText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.addressLayout = addressLayout;
    this.bindAgentImage = bindAgentImage;
    this.coinNumber = coinNumber;
    this.commissionLayout = commissionLayout;
    this.discountLayout = discountLayout;
    this.icon1 = icon1;
    this.icon100 = icon100;
    this.icon12 = icon12;
    this.icon16 = icon16;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon8 = icon8;
    this.iconWelfare = iconWelfare;
    this.icona = icona;
    this.incomeLayout = incomeLayout;
    this.kefuLayout = kefuLayout;
    this.money = money;
    this.myFavorLayout = myFavorLayout;
    this.myHeader = myHeader;
    this.myReadFavorLayout = myReadFavorLayout;
    this.myTeamImage = myTeamImage;
    this.myWelfareLayout = myWelfareLayout;
    this.quitLayout = quitLayout;
    this.readHistoryLayout = readHistoryLayout;
    this.readHistoryList = readHistoryList;
    this.settingImage = settingImage;
    this.taskLayout = taskLayout;
    this.userIcon = userIcon;
    this.userId = userId;
    this.userLevel = userLevel;
    this.userName = userName;
    this.vipInfoLayout = vipInfoLayout;
    this.watchHistoryLayout = watchHistoryLayout;
    this.watchHistoryList = watchHistoryList;
    this.wechatState = wechatState;
    this.withdrawalLayout = withdrawalLayout;
    this.xufeiText = xufeiText;
  }

  /**
   * Returns the same object bind received, so after inflate(inflater, parent, true) it is the view
   * already added to parent.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the inflated root has no layout params derived
   * from a parent.
   */
  @NonNull
  public static LayoutMyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit parent's type, while the fixed
    // false keeps the inflated root as the return value instead of parent. The attaching is done
    // by hand below, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.layout_my_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, bind runs after the view is already in parent, so a missing id throws while
    // the view stays attached.
    return bind(root);
  }

  /**
   * Accepts any inflated copy of this layout, whether it came from inflate or from elsewhere.
   * rootView must be a LinearLayout, or the cast fails when the binding is constructed, after all
   * lookups succeed.
   */
  @NonNull
  public static LayoutMyFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and tells the code
    // after the block which lookup failed.
    int id;
    // A break at the first null lookup leaves this block. The return at its end is reached only
    // when no lookup failed, so control reaches the code after the block only on a miss.
    missingId: {
      // Each id is stored before its lookup, so on a miss id holds the id that was just searched
      // for. Lookups run in this fixed order and the first miss wins: if both ad_layout and money
      // are absent, the message names only ad_layout.
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.address_layout;
      RelativeLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.bind_agent_image;
      ImageView bindAgentImage = ViewBindings.findChildViewById(rootView, id);
      if (bindAgentImage == null) {
        break missingId;
      }

      id = R.id.coin_number;
      TextView coinNumber = ViewBindings.findChildViewById(rootView, id);
      if (coinNumber == null) {
        break missingId;
      }

      id = R.id.commission_layout;
      RelativeLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      RelativeLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon100;
      ImageView icon100 = ViewBindings.findChildViewById(rootView, id);
      if (icon100 == null) {
        break missingId;
      }

      id = R.id.icon12;
      ImageView icon12 = ViewBindings.findChildViewById(rootView, id);
      if (icon12 == null) {
        break missingId;
      }

      id = R.id.icon16;
      ImageView icon16 = ViewBindings.findChildViewById(rootView, id);
      if (icon16 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.icon_welfare;
      ImageView iconWelfare = ViewBindings.findChildViewById(rootView, id);
      if (iconWelfare == null) {
        break missingId;
      }

      id = R.id.icona;
      ImageView icona = ViewBindings.findChildViewById(rootView, id);
      if (icona == null) {
        break missingId;
      }

      id = R.id.income_layout;
      RelativeLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.kefu_layout;
      RelativeLayout kefuLayout = ViewBindings.findChildViewById(rootView, id);
      if (kefuLayout == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.my_favor_layout;
      RelativeLayout myFavorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFavorLayout == null) {
        break missingId;
      }

      id = R.id.my_header;
      LinearLayout myHeader = ViewBindings.findChildViewById(rootView, id);
      if (myHeader == null) {
        break missingId;
      }

      id = R.id.my_read_favor_layout;
      RelativeLayout myReadFavorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myReadFavorLayout == null) {
        break missingId;
      }

      id = R.id.my_team_image;
      ImageView myTeamImage = ViewBindings.findChildViewById(rootView, id);
      if (myTeamImage == null) {
        break missingId;
      }

      id = R.id.my_welfare_layout;
      RelativeLayout myWelfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (myWelfareLayout == null) {
        break missingId;
      }

      id = R.id.quit_layout;
      RelativeLayout quitLayout = ViewBindings.findChildViewById(rootView, id);
      if (quitLayout == null) {
        break missingId;
      }

      id = R.id.read_history_layout;
      LinearLayout readHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (readHistoryLayout == null) {
        break missingId;
      }

      id = R.id.read_history_list;
      RecyclerView readHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (readHistoryList == null) {
        break missingId;
      }

      id = R.id.setting_image;
      ImageView settingImage = ViewBindings.findChildViewById(rootView, id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.task_layout;
      RelativeLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_info_layout;
      LinearLayout vipInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoLayout == null) {
        break missingId;
      }

      id = R.id.watch_history_layout;
      LinearLayout watchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.watch_history_list;
      RecyclerView watchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (watchHistoryList == null) {
        break missingId;
      }

      id = R.id.wechat_state;
      ImageView wechatState = ViewBindings.findChildViewById(rootView, id);
      if (wechatState == null) {
        break missingId;
      }

      id = R.id.withdrawal_layout;
      RelativeLayout withdrawalLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalLayout == null) {
        break missingId;
      }

      id = R.id.xufei_text;
      TextView xufeiText = ViewBindings.findChildViewById(rootView, id);
      if (xufeiText == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout. It runs only after every lookup has
      // succeeded, so a root of another type gets ClassCastException here, not the missing-id
      // message.
      return new LayoutMyFragmentBinding((LinearLayout) rootView, adLayout, addressLayout,
          bindAgentImage, coinNumber, commissionLayout, discountLayout, icon1, icon100, icon12,
          icon16, icon2, icon3, icon8, iconWelfare, icona, incomeLayout, kefuLayout, money,
          myFavorLayout, myHeader, myReadFavorLayout, myTeamImage, myWelfareLayout, quitLayout,
          readHistoryLayout, readHistoryList, settingImage, taskLayout, userIcon, userId,
          userLevel, userName, vipInfoLayout, watchHistoryLayout, watchHistoryList, wechatState,
          withdrawalLayout, xufeiText);
    }
    // The name has the form package:type/entry. For example, if xufei_text is the first miss, the
    // message ends in com.tornetix.xinghai:id/xufei_text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the failure can be
    // matched to the layout file without decoding the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
