package com.tornetix.xinghai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountingStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recordsAreAddedNewestFirstAndDeletedWhileTheMonthFollows() {
        assertTrue(AccountingStore.addRecord(context, AccountingStore.TYPE_INCOME, "营业收入", 500, "货款"));
        assertTrue(AccountingStore.addRecord(context, AccountingStore.TYPE_EXPENSE, "餐饮", 120.5, null));

        List<AccountingStore.Record> records = AccountingStore.loadRecords(context);
        assertEquals(2, records.size());
        assertEquals("餐饮", records.get(0).category);
        assertEquals("", records.get(0).note);
        AccountingStore.Summary month = AccountingStore.loadCurrentMonthSummary(context);
        assertEquals(500, month.income, 0.001);
        assertEquals(120.5, month.expense, 0.001);
        assertEquals(379.5, month.balance, 0.001);
        assertEquals(2, month.count);

        assertTrue(AccountingStore.deleteRecord(context, records.get(1).id));
        assertFalse(AccountingStore.deleteRecord(context, records.get(1).id));
        month = AccountingStore.loadCurrentMonthSummary(context);
        assertEquals(0, month.income, 0.001);
        assertEquals(-120.5, month.balance, 0.001);
        assertEquals(1, month.count);
    }

    @Test
    public void aRecordThatBreaksTheRulesIsNotWritten() {
        assertFalse(AccountingStore.addRecord(context, AccountingStore.TYPE_EXPENSE, "餐饮", 0, ""));
        assertFalse(AccountingStore.addRecord(context, "transfer", "餐饮", 10, ""));
        assertFalse(AccountingStore.addRecord(context, AccountingStore.TYPE_INCOME, "其他收入", Double.NaN, ""));
        assertEquals(0, AccountingStore.loadRecords(context).size());
    }

    @Test
    public void onlyThisMonthCountsInTheMonthSummary() {
        context.getSharedPreferences("filing_accounting", Context.MODE_PRIVATE).edit()
                .putString("records", "[{\"type\":\"income\",\"category\":\"服务收入\",\"amount\":80,\"time\":86400000},"
                        + "{\"id\":\"b\",\"type\":\"expense\",\"category\":\"交通\",\"amount\":30,\"time\":" + System.currentTimeMillis() + "}]")
                .commit();
        assertEquals(0, AccountingStore.loadCurrentMonthSummary(context).income, 0.001);
        assertEquals(50, AccountingStore.loadSummary(context).balance, 0.001);
        List<AccountingStore.Record> records = AccountingStore.loadRecords(context);
        assertEquals("legacy_0_86400000", records.get(1).id);
        assertTrue(AccountingStore.deleteRecord(context, "legacy_0_86400000"));
        assertEquals(1, AccountingStore.loadRecords(context).size());
    }
}
