/*
 * Binds the views of the activity_develop layout, whose root is a FrameLayout, to typed fields for
 * direct access. Inflation goes through the inflater without attaching and optionally adds the
 * root to a parent. bind then resolves each required child by id in a fixed order and throws a
 * NullPointerException naming the first absent one. Unlike the other children, main is not looked
 * up: it is the root itself, so main and getRoot return the same FrameLayout.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and is called from bind after all checks pass.
 */
public final class ActivityDevelopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bindParentButton;

  @NonNull
  public final TextView bindParentDesc;

  @NonNull
  public final LinearLayout bindParentLayout;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView copyInviteButton;

  @NonNull
  public final TextView currentLevelText;

  @NonNull
  public final RecyclerView developList;

  @NonNull
  public final TextView developText;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Alias of the root view, set from the cast in bind rather than from an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final TextView shareInviteButton;

  /**
   * Container type from the SmartRefreshLayout library; its lookup is checked like any other
   * child, and a view of a different class under this id fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final TextView teamCount;

  @NonNull
  public final TextView totalMoney;

  /**
   * Takes the root twice, as rootView and as main, both referring to one FrameLayout.
   */
  private ActivityDevelopBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView bindParentButton, @NonNull TextView bindParentDesc,
      @NonNull LinearLayout bindParentLayout, @NonNull ImageView codeImage,
      @NonNull TextView copyInviteButton, @NonNull TextView currentLevelText,
      @NonNull RecyclerView developList, @NonNull TextView developText,
      @NonNull LinearLayout emptyLayout, @NonNull FrameLayout main, @NonNull TextView ruleButton,
      @NonNull TextView shareInviteButton, @NonNull SmartRefreshLayout smartLayout,
      @NonNull TextView teamCount, @NonNull TextView totalMoney) {
    this.rootView = rootView;
    this.back = back;
    this.bindParentButton = bindParentButton;
    this.bindParentDesc = bindParentDesc;
    this.bindParentLayout = bindParentLayout;
    this.codeImage = codeImage;
    this.copyInviteButton = copyInviteButton;
    this.currentLevelText = currentLevelText;
    this.developList = developList;
    this.developText = developText;
    this.emptyLayout = emptyLayout;
    this.main = main;
    this.ruleButton = ruleButton;
    this.shareInviteButton = shareInviteButton;
    this.smartLayout = smartLayout;
    this.teamCount = teamCount;
    this.totalMoney = totalMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no container layout parameters and stays detached.
   */
  @NonNull
  public static ActivityDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with false so that root is the layout's own top
    // view; asking the inflater to attach would return the parent instead.
    View root = inflater.inflate(R.layout.activity_develop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order fixes which id is reported when several views are missing; a root that is not a
   * FrameLayout causes ClassCastException at the cast to main, before the remaining lookups run.
   */
  @NonNull
  public static ActivityDevelopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bind_parent_button;
      TextView bindParentButton = ViewBindings.findChildViewById(rootView, id);
      if (bindParentButton == null) {
        break missingId;
      }

      id = R.id.bind_parent_desc;
      TextView bindParentDesc = ViewBindings.findChildViewById(rootView, id);
      if (bindParentDesc == null) {
        break missingId;
      }

      id = R.id.bind_parent_layout;
      LinearLayout bindParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindParentLayout == null) {
        break missingId;
      }

      id = R.id.code_image;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.copy_invite_button;
      TextView copyInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (copyInviteButton == null) {
        break missingId;
      }

      id = R.id.current_level_text;
      TextView currentLevelText = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelText == null) {
        break missingId;
      }

      id = R.id.develop_list;
      RecyclerView developList = ViewBindings.findChildViewById(rootView, id);
      if (developList == null) {
        break missingId;
      }

      id = R.id.develop_text;
      TextView developText = ViewBindings.findChildViewById(rootView, id);
      if (developText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // No id is set here because the root needs no lookup; id still holds the previous value but
      // is overwritten by the next step before any further check.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.rule_button;
      TextView ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.share_invite_button;
      TextView shareInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteButton == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      SmartRefreshLayout smartLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.team_count;
      TextView teamCount = ViewBindings.findChildViewById(rootView, id);
      if (teamCount == null) {
        break missingId;
      }

      id = R.id.total_money;
      TextView totalMoney = ViewBindings.findChildViewById(rootView, id);
      if (totalMoney == null) {
        break missingId;
      }

      // The explicit cast repeats the one already made for main, so by this point it cannot fail.
      return new ActivityDevelopBinding((FrameLayout) rootView, back, bindParentButton,
          bindParentDesc, bindParentLayout, codeImage, copyInviteButton, currentLevelText,
          developList, developText, emptyLayout, main, ruleButton, shareInviteButton, smartLayout,
          teamCount, totalMoney);
    }
    // Produces a name of the form package:id/entry, for example one ending in ":id/rule_button" if
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
