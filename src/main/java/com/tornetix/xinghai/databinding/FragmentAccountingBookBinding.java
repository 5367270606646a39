/*
 * Binds the accounting book screen: inflate builds R.layout.fragment_accounting_book under a
 * ScrollView root, and bind fetches sixteen required views by id (two EditTexts, six TextViews,
 * two RadioGroups and six RadioButtons). Lookups run in alphabetical id order inside one labeled
 * block; the first miss exits to a shared error path that names the absent view, and only a
 * complete set reaches the private constructor.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class FragmentAccountingBookBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot and the cast in bind both use that type.
   */
  private final ScrollView rootView;

  public final EditText accountingAmount;

  public final TextView accountingBalance;

  public final RadioGroup accountingCategoryGroup;

  public final RadioButton accountingCategoryOperation;

  public final RadioButton accountingCategoryOther;

  public final RadioButton accountingCategoryPurchase;

  public final RadioButton accountingCategorySales;

  public final TextView accountingDate;

  public final TextView accountingExpense;

  public final TextView accountingIncome;

  public final EditText accountingNote;

  public final TextView accountingSave;

  public final TextView accountingTitle;

  public final RadioButton accountingTypeExpense;

  public final RadioGroup accountingTypeGroup;

  public final RadioButton accountingTypeIncome;

  /**
   * Stores the sixteen views plus the root without checks; bind is its only caller and has already
   * rejected nulls.
   */
  private FragmentAccountingBookBinding(ScrollView rootView, EditText accountingAmount,
      TextView accountingBalance, RadioGroup accountingCategoryGroup,
      RadioButton accountingCategoryOperation, RadioButton accountingCategoryOther,
      RadioButton accountingCategoryPurchase, RadioButton accountingCategorySales,
      TextView accountingDate, TextView accountingExpense, TextView accountingIncome,
      EditText accountingNote, TextView accountingSave, TextView accountingTitle,
      RadioButton accountingTypeExpense, RadioGroup accountingTypeGroup,
      RadioButton accountingTypeIncome) {
    this.rootView = rootView;
    this.accountingAmount = accountingAmount;
    this.accountingBalance = accountingBalance;
    this.accountingCategoryGroup = accountingCategoryGroup;
    this.accountingCategoryOperation = accountingCategoryOperation;
    this.accountingCategoryOther = accountingCategoryOther;
    this.accountingCategoryPurchase = accountingCategoryPurchase;
    this.accountingCategorySales = accountingCategorySales;
    this.accountingDate = accountingDate;
    this.accountingExpense = accountingExpense;
    this.accountingIncome = accountingIncome;
    this.accountingNote = accountingNote;
    this.accountingSave = accountingSave;
    this.accountingTitle = accountingTitle;
    this.accountingTypeExpense = accountingTypeExpense;
    this.accountingTypeGroup = accountingTypeGroup;
    this.accountingTypeIncome = accountingTypeIncome;
  }

  @Override
  public ScrollView getRoot() {
    // Returns the ScrollView root that bind received.
    return rootView;
  }

  public static FragmentAccountingBookBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  public static FragmentAccountingBookBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the addView call below performs
    // the attachment once, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_accounting_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountingBookBinding bind(View rootView) {
    // id tracks the lookup in progress and is assigned before any break, which the error path
    // relies on.
    int id;
    missingId: {
      id = R.id.accounting_amount;
      EditText accountingAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountingAmount == null) {
        break missingId;
      }

      id = R.id.accounting_balance;
      TextView accountingBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountingBalance == null) {
        break missingId;
      }

      // The RadioGroup and each RadioButton are looked up independently by their own ids, so any
      // one of them being absent fails the bind.
      id = R.id.accounting_category_group;
      RadioGroup accountingCategoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountingCategoryGroup == null) {
        break missingId;
      }

      // With ids checked alphabetically, a layout missing both accounting_category_operation and
      // accounting_title reports accounting_category_operation.
      id = R.id.accounting_category_operation;
      RadioButton accountingCategoryOperation = ViewBindings.findChildViewById(rootView, id);
      if (accountingCategoryOperation == null) {
        break missingId;
      }

      id = R.id.accounting_category_other;
      RadioButton accountingCategoryOther = ViewBindings.findChildViewById(rootView, id);
      if (accountingCategoryOther == null) {
        break missingId;
      }

      id = R.id.accounting_category_purchase;
      RadioButton accountingCategoryPurchase = ViewBindings.findChildViewById(rootView, id);
      if (accountingCategoryPurchase == null) {
        break missingId;
      }

      id = R.id.accounting_category_sales;
      RadioButton accountingCategorySales = ViewBindings.findChildViewById(rootView, id);
      if (accountingCategorySales == null) {
        break missingId;
      }

      id = R.id.accounting_date;
      TextView accountingDate = ViewBindings.findChildViewById(rootView, id);
      if (accountingDate == null) {
        break missingId;
      }

      // accounting_expense and accounting_income are TextViews bound like the rest; nothing here
      // reads or writes their text.
      id = R.id.accounting_expense;
      TextView accountingExpense = ViewBindings.findChildViewById(rootView, id);
      if (accountingExpense == null) {
        break missingId;
      }

      id = R.id.accounting_income;
      TextView accountingIncome = ViewBindings.findChildViewById(rootView, id);
      if (accountingIncome == null) {
        break missingId;
      }

      id = R.id.accounting_note;
      EditText accountingNote = ViewBindings.findChildViewById(rootView, id);
      if (accountingNote == null) {
        break missingId;
      }

      id = R.id.accounting_save;
      TextView accountingSave = ViewBindings.findChildViewById(rootView, id);
      if (accountingSave == null) {
        break missingId;
      }

      id = R.id.accounting_title;
      TextView accountingTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountingTitle == null) {
        break missingId;
      }

      id = R.id.accounting_type_expense;
      RadioButton accountingTypeExpense = ViewBindings.findChildViewById(rootView, id);
      if (accountingTypeExpense == null) {
        break missingId;
      }

      // Lookup order follows the id spelling, which puts accounting_type_group between the two
      // type buttons.
      id = R.id.accounting_type_group;
      RadioGroup accountingTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountingTypeGroup == null) {
        break missingId;
      }

      id = R.id.accounting_type_income;
      RadioButton accountingTypeIncome = ViewBindings.findChildViewById(rootView, id);
      if (accountingTypeIncome == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; the ScrollView cast throws ClassCastException
      // if the inflated root is another view type.
      return new FragmentAccountingBookBinding((ScrollView) rootView, accountingAmount,
          accountingBalance, accountingCategoryGroup, accountingCategoryOperation,
          accountingCategoryOther, accountingCategoryPurchase, accountingCategorySales,
          accountingDate, accountingExpense, accountingIncome, accountingNote, accountingSave,
          accountingTitle, accountingTypeExpense, accountingTypeGroup, accountingTypeIncome);
    }
    // Builds the message from the resource name of the last id tried, e.g. a name ending in
    // id/accounting_note when that view is absent and all earlier ones exist.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
