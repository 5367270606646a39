/*
 * Binds the views of the activity_daily_task layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree from the layout and passes it to
 * bind. bind fetches each required child by id and stops at the first one that is absent.
 * Otherwise it passes all of them, with the root cast to LinearLayout, to the private constructor.
 * Every field is final and set once, and getRoot returns the same LinearLayout that was bound; a
 * missing child ends the binding with a NullPointerException naming that id instead of leaving a
 * null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

/**
 * Instances exist only through bind, called directly or via inflate, so every public field is
 * non-null whenever a binding object is held.
 */
public final class ActivityDailyTaskBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view passed to bind, cast to LinearLayout, and what getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adClickText;

  @NonNull
  public final TextView adCoinText;

  @NonNull
  public final RecyclerView dailyTaskList;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView drawCoinText;

  @NonNull
  public final TextView drawFinishText;

  @NonNull
  public final TextView infoCoinText;

  @NonNull
  public final TextView infoFinishText;

  @NonNull
  public final TextView inviteCoinText;

  @NonNull
  public final TextView inviteFinishText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView myScoreText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final RecyclerView signCandlerList;

  @NonNull
  public final TextView signCandlerText;

  @NonNull
  public final TextView signDayNumber;

  @NonNull
  public final ImageView signImage;

  @NonNull
  public final TextView signNoticeText;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayScoreText;

  @NonNull
  public final TextView visitCoinText;

  @NonNull
  public final TextView visitWebText;

  @NonNull
  public final TextView webCoinText;

  @NonNull
  public final TextView webFinishText;

  /**
   * Stores the already-resolved views unchanged and performs no checks, so the non-null guarantee
   * rests entirely on bind having verified each argument first.
   */
  private ActivityDailyTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView adClickText,
      @NonNull TextView adCoinText, @NonNull RecyclerView dailyTaskList,
      @NonNull LinearLayout detailLayout, @NonNull TextView drawCoinText,
      @NonNull TextView drawFinishText, @NonNull TextView infoCoinText,
      @NonNull TextView infoFinishText, @NonNull TextView inviteCoinText,
      @NonNull TextView inviteFinishText, @NonNull LinearLayout layout,
      @NonNull TextView myScoreText, @NonNull TextView openText,
      @NonNull RecyclerView signCandlerList, @NonNull TextView signCandlerText,
      @NonNull TextView signDayNumber, @NonNull ImageView signImage,
      @NonNull TextView signNoticeText, @NonNull RecyclerView taskList, @NonNull TextView title,
      @NonNull TextView todayScoreText, @NonNull TextView visitCoinText,
      @NonNull TextView visitWebText, @NonNull TextView webCoinText,
      @NonNull TextView webFinishText) {
    this.rootView = rootView;
    this.adClickText = adClickText;
    this.adCoinText = adCoinText;
    this.dailyTaskList = dailyTaskList;
    this.detailLayout = detailLayout;
    this.drawCoinText = drawCoinText;
    this.drawFinishText = drawFinishText;
    this.infoCoinText = infoCoinText;
    this.infoFinishText = infoFinishText;
    this.inviteCoinText = inviteCoinText;
    this.inviteFinishText = inviteFinishText;
    this.layout = layout;
    this.myScoreText = myScoreText;
    this.openText = openText;
    this.signCandlerList = signCandlerList;
    this.signCandlerText = signCandlerText;
    this.signDayNumber = signDayNumber;
    this.signImage = signImage;
    this.signNoticeText = signNoticeText;
    this.taskList = taskList;
    this.title = title;
    this.todayScoreText = todayScoreText;
    this.visitCoinText = visitCoinText;
    this.visitWebText = visitWebText;
    this.webCoinText = webCoinText;
    this.webFinishText = webFinishText;
  }

  /**
   * Returns the root with its concrete LinearLayout type, a covariant narrowing of the View return
   * type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated root receives no layout
   * parameters from any container and is not added anywhere.
   */
  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout parameters from the parent
    // without attaching; attaching is done below by hand so root stays the layout's own top view,
    // whereas inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was attached; if it throws, the root has already
    // been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; each lookup's
   * type comes from the variable it is assigned to, so a view of another class under an expected
   * id raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityDailyTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on failure, id holds exactly the one not
      // found; because lookups run in this fixed order, only the first absent view is reported
      // even if several are missing.
      id = R.id.ad_click_text;
      TextView adClickText = ViewBindings.findChildViewById(rootView, id);
      if (adClickText == null) {
        break missingId;
      }

      id = R.id.ad_coin_text;
      TextView adCoinText = ViewBindings.findChildViewById(rootView, id);
      if (adCoinText == null) {
        break missingId;
      }

      id = R.id.daily_task_list;
      RecyclerView dailyTaskList = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskList == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.draw_coin_text;
      TextView drawCoinText = ViewBindings.findChildViewById(rootView, id);
      if (drawCoinText == null) {
        break missingId;
      }

      id = R.id.draw_finish_text;
      TextView drawFinishText = ViewBindings.findChildViewById(rootView, id);
      if (drawFinishText == null) {
        break missingId;
      }

      id = R.id.info_coin_text;
      TextView infoCoinText = ViewBindings.findChildViewById(rootView, id);
      if (infoCoinText == null) {
        break missingId;
      }

      id = R.id.info_finish_text;
      TextView infoFinishText = ViewBindings.findChildViewById(rootView, id);
      if (infoFinishText == null) {
        break missingId;
      }

      id = R.id.invite_coin_text;
      TextView inviteCoinText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCoinText == null) {
        break missingId;
      }

      id = R.id.invite_finish_text;
      TextView inviteFinishText = ViewBindings.findChildViewById(rootView, id);
      if (inviteFinishText == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.my_score_text;
      TextView myScoreText = ViewBindings.findChildViewById(rootView, id);
      if (myScoreText == null) {
        break missingId;
      }

      id = R.id.open_text;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.sign_candler_list;
      RecyclerView signCandlerList = ViewBindings.findChildViewById(rootView, id);
      if (signCandlerList == null) {
        break missingId;
      }

      id = R.id.sign_candler_text;
      TextView signCandlerText = ViewBindings.findChildViewById(rootView, id);
      if (signCandlerText == null) {
        break missingId;
      }

      id = R.id.sign_day_number;
      TextView signDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (signDayNumber == null) {
        break missingId;
      }

      id = R.id.sign_image;
      ImageView signImage = ViewBindings.findChildViewById(rootView, id);
      if (signImage == null) {
        break missingId;
      }

      id = R.id.sign_notice_text;
      TextView signNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (signNoticeText == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today_score_text;
      TextView todayScoreText = ViewBindings.findChildViewById(rootView, id);
      if (todayScoreText == null) {
        break missingId;
      }

      id = R.id.visit_coin_text;
      TextView visitCoinText = ViewBindings.findChildViewById(rootView, id);
      if (visitCoinText == null) {
        break missingId;
      }

      id = R.id.visit_web_text;
      TextView visitWebText = ViewBindings.findChildViewById(rootView, id);
      if (visitWebText == null) {
        break missingId;
      }

      id = R.id.web_coin_text;
      TextView webCoinText = ViewBindings.findChildViewById(rootView, id);
      if (webCoinText == null) {
        break missingId;
      }

      id = R.id.web_finish_text;
      TextView webFinishText = ViewBindings.findChildViewById(rootView, id);
      if (webFinishText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the top of the tree to be a
      // LinearLayout, otherwise ClassCastException is thrown here.
      return new ActivityDailyTaskBinding((LinearLayout) rootView, adClickText, adCoinText,
          dailyTaskList, detailLayout, drawCoinText, drawFinishText, infoCoinText, infoFinishText,
          inviteCoinText, inviteFinishText, layout, myScoreText, openText, signCandlerList,
          signCandlerText, signDayNumber, signImage, signNoticeText, taskList, title, todayScoreText,
          visitCoinText, visitWebText, webCoinText, webFinishText);
    }
    // getResourceName yields the full name in package:type/entry form, so an absent title view
    // would give a message ending in a name like ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
