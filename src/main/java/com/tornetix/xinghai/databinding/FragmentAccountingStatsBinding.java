/*
 * Binds the accounting statistics layout: inflate builds R.layout.fragment_accounting_stats, and
 * bind resolves five TextViews and the stats_record_list LinearLayout under a ScrollView root.
 * Binding stops at the first missing view and raises a NullPointerException carrying that view's
 * resource name; otherwise the seven references are kept in final fields.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class FragmentAccountingStatsBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView statsBalance;

  public final TextView statsEmpty;

  public final TextView statsExpense;

  public final TextView statsIncome;

  /**
   * statsRecordList is exposed as a LinearLayout, so callers can add and remove child views with
   * the ViewGroup methods it inherits.
   */
  public final LinearLayout statsRecordList;

  public final TextView statsSummaryHint;

  private FragmentAccountingStatsBinding(ScrollView rootView, TextView statsBalance,
      TextView statsEmpty, TextView statsExpense, TextView statsIncome,
      LinearLayout statsRecordList, TextView statsSummaryHint) {
    this.rootView = rootView;
    this.statsBalance = statsBalance;
    this.statsEmpty = statsEmpty;
    this.statsExpense = statsExpense;
    this.statsIncome = statsIncome;
    this.statsRecordList = statsRecordList;
    this.statsSummaryHint = statsSummaryHint;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentAccountingStatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountingStatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accounting_stats, parent, false);
    if (attachToParent) {
      // Attaches only on request; attachToParent true with a null parent throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountingStatsBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups follow id spelling order; with stats_empty and stats_income both absent,
      // stats_empty is reported.
      id = R.id.stats_balance;
      TextView statsBalance = ViewBindings.findChildViewById(rootView, id);
      if (statsBalance == null) {
        break missingId;
      }

      id = R.id.stats_empty;
      TextView statsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statsEmpty == null) {
        break missingId;
      }

      id = R.id.stats_expense;
      TextView statsExpense = ViewBindings.findChildViewById(rootView, id);
      if (statsExpense == null) {
        break missingId;
      }

      id = R.id.stats_income;
      TextView statsIncome = ViewBindings.findChildViewById(rootView, id);
      if (statsIncome == null) {
        break missingId;
      }

      // The record list is required like the TextViews; an absent stats_record_list fails bind
      // rather than leaving a null field.
      id = R.id.stats_record_list;
      LinearLayout statsRecordList = ViewBindings.findChildViewById(rootView, id);
      if (statsRecordList == null) {
        break missingId;
      }

      id = R.id.stats_summary_hint;
      TextView statsSummaryHint = ViewBindings.findChildViewById(rootView, id);
      if (statsSummaryHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentAccountingStatsBinding((ScrollView) rootView, statsBalance, statsEmpty,
          statsExpense, statsIncome, statsRecordList, statsSummaryHint);
    }
    // id still holds the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
