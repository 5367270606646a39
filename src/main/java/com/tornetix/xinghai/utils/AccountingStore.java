/*
 * Keeps income and expense records on the device as one JSON array string in a private
 * SharedPreferences file. Each write loads the whole array, changes it and saves the full string
 * back with apply(). loadRecords turns the raw array into immutable Record objects, newest first,
 * and both summaries are computed from that list. Entries without an id get a positional id built
 * from their raw array index and time. loadRecords and deleteRecord build it the same way, so an
 * id read from one can be matched by the other.
 */
package com.tornetix.xinghai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountingStore {
    public static final String TYPE_INCOME = "income";
    public static final String TYPE_EXPENSE = "expense";
    public static final String RESULT_RECORDS_CHANGED = "accounting_records_changed";

    private static final String PREF_NAME = "filing_accounting";
    private static final String KEY_RECORDS = "records";

    private AccountingStore() {
    }

    /**
     * Immutable snapshot of one stored entry; id is either the stored UUID or a positional legacy
     * id, which shifts whenever an earlier entry is removed.
     */
    public static final class Record {
        public final String id;
        public final String type;
        public final String category;
        public final double amount;
        public final String note;
        public final long time;

        Record(String id, String type, String category, double amount, String note, long time) {
            this.id = id;
            this.type = type;
            this.category = category;
            this.amount = amount;
            this.note = note;
            this.time = time;
        }
    }

    /**
     * balance is fixed at construction, e.g. income 500 and expense 120 give 380.
     */
    public static final class Summary {
        public final double income;
        public final double expense;
        public final double balance;
        public final int count;

        Summary(double income, double expense, int count) {
            this.income = income;
            this.expense = expense;
            this.balance = income - expense;
            this.count = count;
        }
    }

    /**
     * Rejects a null context, an amount of zero or below, and any type other than the two
     * constants; a NaN amount passes this check, but JSONObject.put refuses non-finite numbers and
     * the catch returns false.
     */
    public static boolean addRecord(Context context, String type, String category, double amount, String note) {
        if (context == null || amount <= 0 || (!TYPE_INCOME.equals(type) && !TYPE_EXPENSE.equals(type))) {
            return false;
        }

        // 记账只写入本机。
        JSONArray records = loadRawRecords(context);
        try {
            appendRecord(records, UUID.randomUUID().toString(), type, category, amount, note, System.currentTimeMillis());
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so true means the save was queued.
            prefs(context).edit().putString(KEY_RECORDS, records.toString()).apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean deleteRecord(Context context, String recordId) {
        if (context == null || recordId == null || recordId.trim().isEmpty()) {
            return false;
        }

        JSONArray oldRecords = loadRawRecords(context);
        JSONArray newRecords = new JSONArray();
        boolean deleted = false;
        for (int i = 0; i < oldRecords.length(); i++) {
            JSONObject item = oldRecords.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String id = item.optString("id");
            // Must mirror the id scheme in loadRecords, using the raw index i, or ids handed out
            // for legacy entries would never match here.
            if (id.isEmpty()) {
                id = "legacy_" + i + "_" + item.optLong("time");
            }
            if (recordId.equals(id)) {
                deleted = true;
                continue;
            }
            newRecords.put(item);
        }
        // Nothing is written when no entry matched, so false also means storage is unchanged.
        if (deleted) {
            prefs(context).edit().putString(KEY_RECORDS, newRecords.toString()).apply();
        }
        return deleted;
    }

    public static List<Record> loadRecords(Context context) {
        JSONArray array = loadRawRecords(context);
        List<Record> records = new ArrayList<>();
        // Walks backwards so the most recently appended entry comes first, e.g. stored [A, B, C]
        // returns [C, B, A]; i stays the raw index so legacy ids line up with deleteRecord.
        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String id = item.optString("id");
            if (id.isEmpty()) {
                id = "legacy_" + i + "_" + item.optLong("time");
            }
            records.add(new Record(
                    id,
                    item.optString("type"),
                    item.optString("category"),
                    item.optDouble("amount"),
                    item.optString("note"),
                    item.optLong("time")
            ));
        }
        return records;
    }

    public static Summary loadSummary(Context context) {
        return summarize(loadRecords(context), false);
    }

    public static Summary loadCurrentMonthSummary(Context context) {
        return summarize(loadRecords(context), true);
    }

    /**
     * Every record whose type is not income counts as expense; e.g. income 300 plus records of 50
     * and 20 typed expense give income 300, expense 70, count 3.
     */
    private static Summary summarize(List<Record> records, boolean currentMonthOnly) {
        // Taken once so every record is compared against the same current month.
        Calendar now = Calendar.getInstance();
        double income = 0;
        double expense = 0;
        int count = 0;
        for (Record record : records) {
            if (currentMonthOnly && !isSameMonth(record.time, now)) {
                continue;
            }
            count++;
            if (TYPE_INCOME.equals(record.type)) {
                income += record.amount;
            } else {
                expense += record.amount;
            }
        }
        return new Summary(income, expense, count);
    }

    /**
     * Year must match as well as month, otherwise the same month of an earlier year would be
     * counted; both use the default time zone.
     */
    private static boolean isSameMonth(long time, Calendar now) {
        Calendar record = Calendar.getInstance();
        record.setTimeInMillis(time);
        return record.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && record.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    /**
     * Output shows month, day, hour and minute only, with no year.
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static JSONArray loadRawRecords(Context context) {
        // A missing key reads as an empty array; unparseable content also becomes empty, so a
        // later addRecord saves an array holding only the new entry.
        String raw = prefs(context).getString(KEY_RECORDS, "[]");
        try {
            return new JSONArray(raw);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Null category becomes 其他 and null note becomes an empty string; JSONException from put
     * propagates to addRecord's catch.
     */
    private static void appendRecord(JSONArray records, String id, String type, String category, double amount,
                                     String note, long time) throws Exception {
        JSONObject item = new JSONObject();
        item.put("id", id);
        item.put("type", type);
        item.put("category", category == null ? "其他" : category);
        item.put("amount", amount);
        item.put("note", note == null ? "" : note);
        item.put("time", time);
        records.put(item);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void ensureDemoRecords(Context context) {
    }

}
