/*
 * Formats dates as strings in the default time zone: today as "MM.dd", a seven-day window of
 * "MM.dd" labels around today, and epoch milliseconds as a full date and time. Each call builds
 * its own SimpleDateFormat, so nothing is shared between calls.
 */
package com.tornetix.xinghai.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {


    public static String getCurrentDate(){
        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
        Date currentDate = new Date();
        return formatter.format(currentDate);

    }

    public static List<String> getCurrentNearDate(){
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");

        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);

        // 获取今天的日期
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // 获取当前月份的天数
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 计算前后可以选择的天数
        int daysBefore = Math.min(3, currentDayOfMonth - 1); // 不能早于月初
        int daysAfter = Math.min(3, daysInMonth - currentDayOfMonth); // 不能超过月末
        // 如果前后天数合计不足6天，则补到另一个方向
        if (daysBefore + daysAfter < 6) {
            if (daysBefore < 3) {
                daysAfter = 6 - daysBefore;
            } else if (daysAfter < 3) {
                daysBefore = 6 - daysAfter;
            }
        }

        // 添加前面的日期
        for (int i = daysBefore; i > 0; i--) {
            // Calendar.add changes the calendar in place, so it is reset to today before each
            // offset; otherwise the offsets would pile up.
            calendar.setTime(currentDate);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            dateList.add(formatter.format(calendar.getTime()));
        }

        // 添加当前日期
        calendar.setTime(currentDate);
        dateList.add(formatter.format(calendar.getTime()));

        // 添加后面的日期
        for (int i = 1; i <= daysAfter; i++) {
            calendar.setTime(currentDate);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            dateList.add(formatter.format(calendar.getTime()));
        }

        return dateList;
    }

    public static String longToDate(long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(timeStamp);
        return sdf.format(date);
    }
}
