/*
 * Date arithmetic, formatting and a current-date lookup. Days or seconds are added through
 * Calendar, and dates are formatted with the pattern constants. The current date comes from the
 * Parse cloud function "getDate" when NetworkUtil reports the network usable, with the device
 * clock used otherwise. Both the blocking and the background variants fall back to the device
 * clock on any failure.
 */
package com.valdenix.dict.utils;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateUtil {

    public interface Callback {
        void callback(Date object);
    }

    public static final String FORMAT_YMD = "yyyy-MM-dd";
    /**
     * Lowercase hh is the 12-hour clock with no AM/PM marker, so afternoon times look like morning
     * ones; HH is the 24-hour form.
     */
    public static final String FORMAT_YMD_hMS = "yyyy-MM-dd hh:mm:ss";
    public static final String FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    public static Date addDateDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries the sum across month and year boundaries, and a negative count
        // subtracts days.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static Date addDateSeconds(Date date, int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTime();
    }

    public static String getDateStr(Date date, String format) {
        // A new formatter per call uses the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 日期获取
     */
    public static Date getDate() {
        if (NetworkUtil.isUsable()) {
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                // callFunction is synchronous and blocks the calling thread; a result that is not
                // a Date throws ClassCastException, which the catch below turns into the device
                // date.
                Date date = (Date) ParseCloud.callFunction("getDate", params);
                return date;
            } catch (Exception ex) {
                return new Date();
            }
        }

        return new Date();
    }

    public static void getDateInBackground(DateUtil.Callback callback) {
        if (NetworkUtil.isUsable()) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The callback is always invoked once, with the server date or, on error, the device
            // date.
            ParseCloud.callFunctionInBackground("getDate",params, (FunctionCallback<Date>) (date, e) -> {
                if(e == null){
                    callback.callback(date);
                } else {
                    callback.callback(new Date());
                }
            });
        } else {
            callback.callback(new Date());
        }
    }
}
