/*
 * Drives the bookkeeping tab on Main. Invalid amounts are refused. A saved expense or income keeps
 * its category and note, and the month's expense, income and balance figures update.
 * AccountingStore returns the saved records newest first.
 */
package com.tornetix.xinghai.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.utils.AccountingStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AccountingBookFragmentTest extends AppTestBase {

    @Test
    public void recordsAreSavedWithCategoryAndNoteAndTheMonthSummaryFollows() {
        Activity main = openMain("13800000001");
        EditText amount = main.findViewById(R.id.accounting_amount);
        EditText note = main.findViewById(R.id.accounting_note);

        // Zero and 100000000 are both refused as amounts, so valid amounts lie above zero and
        // below that upper bound.
        for (String refused : new String[]{"0", "100000000"}) {
            amount.setText(refused);
            host.click("保存");
            assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        }

        amount.setText("128.5");
        note.setText("午饭");
        host.click("交通");
        host.click("保存");
        assertEquals("已保存到本地账本", ShadowToast.getTextOfLatestToast());
        // A successful save empties the amount field, ready for the next entry.
        assertEquals("", amount.getText().toString());
        assertEquals("¥128.50", text(main, R.id.accounting_expense));

        host.click("收入");
        host.click("服务收入");
        amount.setText("500");
        host.click("保存");
        assertEquals("¥500.00", text(main, R.id.accounting_income));
        // The balance is income minus expense: 500.00 − 128.50 = 371.50.
        assertEquals("¥371.50", text(main, R.id.accounting_balance));

        List<AccountingStore.Record> records = AccountingStore.loadRecords(main);
        assertEquals(2, records.size());
        // Records load newest first. The income has no note, hence the trailing space, and amounts
        // print as doubles, so 500 reads as 500.0.
        assertEquals("income 服务收入 500.0 ", describe(records.get(0)));
        assertEquals("expense 交通 128.5 午饭", describe(records.get(1)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String describe(AccountingStore.Record record) {
        return record.type + " " + record.category + " " + record.amount + " " + record.note;
    }
}
