/*
 * Shows the current month's totals and a list of stored records, rebuilding the whole list from
 * AccountingStore on every refresh. A refresh runs when the view is created, on resume, when the
 * fragment is shown after being hidden, and when an "accounting_records_changed" result arrives on
 * the parent fragment manager. Long-pressing a row opens a confirmation dialog. A confirmed delete
 * refreshes this view and posts the same result key so other listeners can update.
 */
package com.tornetix.xinghai.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.utils.AccountingStore;

import java.text.DecimalFormat;
import java.util.List;

public class AccountingStatsFragment extends Fragment {
    private static final DecimalFormat MONEY_FORMAT = new DecimalFormat("0.00");

    private TextView incomeText;
    private TextView expenseText;
    private TextView balanceText;
    private TextView summaryHint;
    private LinearLayout recordList;
    private TextView emptyText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this fragment as lifecycle owner, results are delivered only while it is at least
        // STARTED, and a result set earlier is held until then.
        getParentFragmentManager().setFragmentResultListener("accounting_records_changed", this, (requestKey, result) -> refresh());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounting_stats, container, false);
        incomeText = view.findViewById(R.id.stats_income);
        expenseText = view.findViewById(R.id.stats_expense);
        balanceText = view.findViewById(R.id.stats_balance);
        summaryHint = view.findViewById(R.id.stats_summary_hint);
        recordList = view.findViewById(R.id.stats_record_list);
        emptyText = view.findViewById(R.id.stats_empty);
        // isAdded is already true here and incomeText has just been assigned, so this first
        // refresh fills the view before it is returned.
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        if (!isAdded() || incomeText == null) {
            return;
        }
        AccountingStore.Summary summary = AccountingStore.loadCurrentMonthSummary(requireContext());
        incomeText.setText("¥" + MONEY_FORMAT.format(summary.income));
        expenseText.setText("¥" + MONEY_FORMAT.format(summary.expense));
        balanceText.setText("¥" + MONEY_FORMAT.format(summary.balance));
        // The count comes from the monthly summary, while the rows below come from a separate
        // loadRecords call.
        summaryHint.setText("本月已记录 " + summary.count + " 笔收支");

        // Old rows are removed before new ones are inflated; without this, each refresh would
        // append a duplicate set.
        recordList.removeAllViews();
        List<AccountingStore.Record> records = AccountingStore.loadRecords(requireContext());
        emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);

        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (AccountingStore.Record record : records) {
            // The parent is passed so the row gets its layout params, but attachToRoot is false
            // because the row is added explicitly at the end of the loop.
            View item = inflater.inflate(R.layout.item_accounting_record, recordList, false);
            TextView title = item.findViewById(R.id.record_title);
            TextView time = item.findViewById(R.id.record_time);
            TextView amount = item.findViewById(R.id.record_amount);
            TextView badge = item.findViewById(R.id.record_type_badge);

            // The note is appended only when it is non-empty: category "餐饮" with note "午饭" gives
            // "餐饮 · 午饭".
            title.setText(record.category + optionalNote(record.note));
            time.setText(AccountingStore.formatDate(record.time));

            // Any type string other than "income" is rendered as an expense, with a minus sign,
            // the expense color and the 支 badge.
            boolean isIncome = "income".equals(record.type);
            amount.setText((isIncome ? "+¥" : "-¥") + MONEY_FORMAT.format(record.amount));
            amount.setTextColor(getResources().getColor(isIncome ? R.color.accounting_income : R.color.accounting_expense));
            badge.setText(isIncome ? "收" : "支");
            badge.setTextColor(getResources().getColor(isIncome ? R.color.accounting_income : R.color.accounting_expense));
            badge.setBackgroundResource(isIncome ? R.drawable.bg_accounting_record_income : R.drawable.bg_accounting_record_expense);

            // Each row's listener captures its own record. Returning true consumes the long press.
            item.setOnLongClickListener(v -> {
                showDeleteDialog(record);
                return true;
            });
            recordList.addView(item);
        }
    }

    private void showDeleteDialog(AccountingStore.Record record) {
        new AlertDialog.Builder(requireContext())
                .setTitle("删除流水")
                .setMessage("确认删除这笔“" + record.category + "”记录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    // When deleteRecord returns false, nothing is shown and the list stays as it
                    // is.
                    if (AccountingStore.deleteRecord(requireContext(), record.id)) {
                        Toast.makeText(requireContext(), "已删除", Toast.LENGTH_SHORT).show();
                        refresh();
                        getParentFragmentManager().setFragmentResult("accounting_records_changed", Bundle.EMPTY);
                    }
                })
                .show();
    }

    private String optionalNote(String note) {
        return TextUtils.isEmpty(note) ? "" : " · " + note;
    }
}
