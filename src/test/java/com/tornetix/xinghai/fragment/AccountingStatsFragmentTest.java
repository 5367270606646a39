/*
 * Saves an expense and an income on the bookkeeping tab, then checks the 统计 tab. It checks the
 * totals, the record-count hint, and the list order with each row's sign and badge. It then
 * deletes the newest record by long press and confirmation, and checks that both tabs follow the
 * deletion. The two text helpers read a TextView by id, either from the whole window or from a
 * single list row.
 */
package com.tornetix.xinghai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.utils.AccountingStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountingStatsFragmentTest extends AppTestBase {

    @Test
    public void theBookTabsRecordsShowNewestFirstAndALongPressDeletesOneAfterConfirming() {
        Activity main = openMain("13800000002");
        EditText amount = main.findViewById(R.id.accounting_amount);
        amount.setText("35");
        // No category is tapped, so this expense goes under the one preselected, which the check
        // after deletion shows is 餐饮.
        host.click("保存");
        host.click("收入");
        amount.setText("800");
        ((EditText) main.findViewById(R.id.accounting_note)).setText("门店货款");
        host.click("保存");

        host.click("统计");
        assertEquals("¥800.00", text(main, R.id.stats_income));
        // The balance is 800.00 − 35.00 = 765.00.
        assertEquals("¥765.00", text(main, R.id.stats_balance));
        assertEquals("本月已记录 2 笔收支", text(main, R.id.stats_summary_hint));
        LinearLayout list = main.findViewById(R.id.stats_record_list);
        View newest = list.getChildAt(0);
        // The row title joins category and note with " · ". Income rows show a plus sign and the 收
        // badge; expense rows show a minus sign.
        assertEquals("营业收入 · 门店货款", text(newest, R.id.record_title));
        assertEquals("+¥800.00", text(newest, R.id.record_amount));
        assertEquals("收", text(newest, R.id.record_type_badge));
        assertEquals("-¥35.00", text(list.getChildAt(1), R.id.record_amount));

        newest.performLongClick();
        host.settle();
        assertTrue(host.texts().contains("删除流水"));
        host.click("删除");
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("本月已记录 1 笔收支", text(main, R.id.stats_summary_hint));
        assertEquals("餐饮", AccountingStore.loadRecords(main).get(0).category);

        host.click("记账");
        // With the income deleted, the balance is 0 − 35, shown with the minus after the currency
        // sign.
        assertEquals("¥-35.00", text(main, R.id.accounting_balance));
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so views on any tab can be read.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
