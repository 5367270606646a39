/*
 * Records a single income or expense entry and shows the current month's totals above the form.
 * Choosing a type relabels the same four category radio buttons. The save button validates the
 * amount and passes type, category, amount and trimmed note to AccountingStore.addRecord. After a
 * successful save the fragment clears the inputs, reloads the totals and posts an
 * "accounting_records_changed" result on the parent fragment manager so other pages can update.
 * Totals are also reloaded on resume and whenever the fragment is shown after being hidden.
 */
package com.tornetix.xinghai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.utils.AccountingStore;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AccountingBookFragment extends Fragment {
    /**
     * Always two decimals with no grouping, so 1234.5 is shown as "1234.50".
     */
    private static final DecimalFormat MONEY_FORMAT = new DecimalFormat("0.00");

    private EditText amountInput;
    private EditText noteInput;
    private RadioGroup typeGroup;
    private RadioGroup categoryGroup;
    private TextView incomeText;
    private TextView expenseText;
    private TextView balanceText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounting_book, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSummary();
    }

    private void initView(View view) {
        amountInput = view.findViewById(R.id.accounting_amount);
        noteInput = view.findViewById(R.id.accounting_note);
        typeGroup = view.findViewById(R.id.accounting_type_group);
        categoryGroup = view.findViewById(R.id.accounting_category_group);
        incomeText = view.findViewById(R.id.accounting_income);
        expenseText = view.findViewById(R.id.accounting_expense);
        balanceText = view.findViewById(R.id.accounting_balance);
        TextView titleText = view.findViewById(R.id.accounting_title);
        titleText.setText("随手记一笔");
        TextView dateText = view.findViewById(R.id.accounting_date);
        // The Chinese locale makes the weekday name come out in Chinese, and the unpadded M and d
        // give "3" rather than "03".
        dateText.setText(new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(new Date()));

        // Only the income button's id selects the income labels; any other id, including -1 when
        // nothing is checked, selects the expense set.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> updateCategories(checkedId == R.id.accounting_type_income));
        // The labels start as the expense set with the first category checked, before the user
        // touches the type group.
        updateCategories(false);
        view.findViewById(R.id.accounting_save).setOnClickListener(v -> saveRecord());
        // This runs before onResume, and the summary fields are already assigned at this point, so
        // the guard in refreshSummary lets it through.
        refreshSummary();
    }

    private void updateCategories(boolean income) {
        // The four ids serve both types, matched by position: the sales button reads 营业收入 for
        // income and 餐饮 for expense.
        int[] ids = {
                R.id.accounting_category_sales,
                R.id.accounting_category_purchase,
                R.id.accounting_category_operation,
                R.id.accounting_category_other
        };
        String[] labels = income
                ? new String[]{"营业收入", "服务收入", "退款收入", "其他收入"}
                : new String[]{"餐饮", "交通", "采购", "其他支出"};
        for (int i = 0; i < ids.length; i++) {
            RadioButton radioButton = categoryGroup.findViewById(ids[i]);
            if (radioButton != null) {
                radioButton.setText(labels[i]);
            }
        }
        // Every type switch resets the selection to the first category, so a category chosen
        // earlier is not kept.
        categoryGroup.check(ids[0]);
    }

    private void saveRecord() {
        String amountValue = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amountValue)) {
            toast("请输入金额");
            return;
        }
        final double amount;
        try {
            amount = Double.parseDouble(amountValue);
        } catch (NumberFormatException e) {
            toast("金额格式不正确");
            return;
        }
        // The accepted range is greater than 0 and at most 99999999: 0 and negatives are rejected,
        // 99999999 passes and 100000000 is rejected.
        if (amount <= 0 || amount > 99999999) {
            toast("请输入有效金额");
            return;
        }

        int checkedType = typeGroup.getCheckedRadioButtonId();
        // These exact strings are what the stats page compares against; anything other than the
        // income button is stored as "expense".
        String type = checkedType == R.id.accounting_type_income ? "income" : "expense";
        RadioButton selectedCategory = categoryGroup.findViewById(categoryGroup.getCheckedRadioButtonId());
        // Falls back to "其他" when no category button is checked.
        String category = selectedCategory == null ? "其他" : selectedCategory.getText().toString();
        boolean success = AccountingStore.addRecord(requireContext(), type, category, amount, noteInput.getText().toString().trim());
        if (!success) {
            toast("保存失败，请稍后重试");
            return;
        }

        // The inputs are cleared only after a successful save, so a failed save keeps the typed
        // amount for another try.
        amountInput.setText("");
        noteInput.setText("");
        refreshSummary();
        // Only listeners registered for this key on the same fragment manager receive it;
        // AccountingStatsFragment listens for this key.
        getParentFragmentManager().setFragmentResult("accounting_records_changed", Bundle.EMPTY);
        toast("已保存到本地账本");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions call this method instead of onResume, so the totals are
        // reloaded here too.
        if (!hidden) {
            refreshSummary();
        }
    }

    private void refreshSummary() {
        // Before onCreateView the views are still null, and once the fragment is detached
        // requireContext would throw, so both cases return early.
        if (!isAdded() || incomeText == null) {
            return;
        }
        AccountingStore.Summary summary = AccountingStore.loadCurrentMonthSummary(requireContext());
        incomeText.setText("¥" + MONEY_FORMAT.format(summary.income));
        expenseText.setText("¥" + MONEY_FORMAT.format(summary.expense));
        balanceText.setText("¥" + MONEY_FORMAT.format(summary.balance));
    }

    private void toast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
