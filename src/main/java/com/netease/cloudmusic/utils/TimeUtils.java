/*
 * Turns epoch-millisecond timestamps and durations into display strings, and answers calendar
 * questions such as same day, today, birthday, weekday and constellation. Most methods take a
 * Calendar at the device's current time and cut it back to a boundary such as today's midnight or
 * January 1st. They compare the input against those boundaries to choose a pattern or a resource
 * string. The shared per-thread formatters serve the fixed-pattern getters and the oldest branch
 * of convertWeiBoTime; other methods build a SimpleDateFormat per call. isSameDay, nextDayStart
 * and covert2DisplayTimeByDay count days on a fixed eight-hour offset instead of the device time
 * zone.
 */
package com.netease.cloudmusic.utils;

import com.netease.cloudmusic.common.ApplicationWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ArrayResourceIds2;
import unnamed.ResourceKeys;

/**
 * Date and duration helpers. The patterns for the ThreadLocal formatter fields are read from
 * resources when the class initializes, so ApplicationWrapper.getInstance() must be ready before first use,
 * and a later locale change does not alter those patterns.
 */
public class TimeUtils {
    /**
     * formatDateForBirthday treats any timestamp at or below this value, or exactly zero, as unset
     * and returns an empty string.
     */
    public final static long BIRTHDAY_NOTSET_VALUE = -2209017600000L;
    /**
     * One threshold day per month, indexed by zero-based Calendar.MONTH; getConstellation steps
     * back one entry when the day of month is below the month's threshold.
     */
    private static final int[] CONSTELLATION_EDGE_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Millisecond lengths used in the duration arithmetic below; a day is always taken as exactly
     * DAY milliseconds.
     */
    public static final long DAY = 86400000;
    public static final long HOUR = 3600000;
    public static final long MINUTE = 60000;
    public static final long SECOND = 1000;


    private static final ThreadLocal<SimpleDateFormat> yearMonthDayFormat = getThreadSafeSimpleDateFormat(
            ApplicationWrapper.getInstance().getResources().getString(
                    ResourceKeys.yearMonthDayFormat));
    private static final ThreadLocal<SimpleDateFormat> yearMonthFormat = getThreadSafeSimpleDateFormat(
            ApplicationWrapper.getInstance().getResources().getString(
                    ResourceKeys.yearMonthFormat));
    private static final ThreadLocal<SimpleDateFormat> yearMonthDayFormatWithDot = getThreadSafeSimpleDateFormat(
            ApplicationWrapper.getInstance().getResources().getString(
                    ResourceKeys.yearMonthDayFormatWithDot));
    private static final ThreadLocal<SimpleDateFormat> yearMonthDayFormatWithDash = getThreadSafeSimpleDateFormat(
            ApplicationWrapper.getInstance().getResources().getString(
                    ResourceKeys.yearMonthDayFormatWithDash));

    private static final ThreadLocal<SimpleDateFormat> monthDayFormat = getThreadSafeSimpleDateFormat(
            ApplicationWrapper.getInstance().getResources().getString(
                    ResourceKeys.monthDayFormat));
    private static final ThreadLocal<SimpleDateFormat> monthDayFormatWithDash = getThreadSafeSimpleDateFormat(
            ApplicationWrapper.getInstance().getResources().getString(
                    ResourceKeys.monthDayFormatWithDash));
    private static final ThreadLocal<SimpleDateFormat> yearMonthDayFormatWithAnyThing = getThreadSafeSimpleDateFormat(
            ApplicationWrapper.getInstance().getResources().getString(
                    ResourceKeys.yearMonthDayFormatWithAnyThing));
    /**
     * Unlike the fields above, this pattern is fixed in code, though the locale is still the
     * thread's default at first use.
     */
    private static final ThreadLocal<SimpleDateFormat> standardTime = getThreadSafeSimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Added before integer division by DAY so that day boundaries fall at midnight on a clock
     * eight hours ahead of UTC, whatever the device zone is.
     */
    private static final long LocalTimeZoneMillis = 8 * TimeUtils.HOUR;

    /**
     * Takes the ceiling of the remaining fraction of a day: an end 1.5 days ahead gives 2, one 0.1
     * day past gives 0, and one 1.5 days past gives -1. An end time of zero means none is set and
     * also yields -1.
     */
    public static long calculateVipRemainDays(long endTimeMillis) {
        if (endTimeMillis != 0) {
            return (long) Math.ceil((double) (endTimeMillis - System.currentTimeMillis()) / 86400000L);
        }
        return -1;
    }

    /**
     * Uses local midnight today and the next two midnights as windows. Today gets todayFormat and
     * tomorrow gets tomorrowFormat, each with HH:mm. A time exactly at tomorrow's midnight
     * satisfies the first test and reads as today.
     */
    public static String convertFutureTime(long time) {
        String ret = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long now = calendar.getTimeInMillis();
        long tomorrow = now + 86400000;
        long afterTomorrow = tomorrow + 86400000;
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (time >= now && time <= tomorrow) {
            SimpleDateFormat hFormat = new SimpleDateFormat("HH:mm",
                    Locale.getDefault());
            String hString = hFormat.format(new Date(time));
            ret = ApplicationWrapper.getInstance().getString(ResourceKeys.todayFormat,
                    hString);
        } else if (time >= tomorrow && time <= afterTomorrow) {
            SimpleDateFormat hFormat = new SimpleDateFormat("HH:mm",
                    Locale.getDefault());
            String hString = hFormat.format(new Date(time));
            ret = ApplicationWrapper.getInstance()
                    .getString(ResourceKeys.tomorrowFormat, hString);
        } else {
            // Past times and anything after tomorrow fall here; the month-day pattern carries no
            // year.
            SimpleDateFormat tFormat = new SimpleDateFormat("MM月dd日 HH:mm",
                    Locale.getDefault());
            ret = tFormat.format(new Date(time));
        }
        return ret;
    }

    /**
     * Follows the same windows as convertFutureTime, but a time in today's window is shown as bare
     * HH:mm with no label.
     */
    public static String convertFutureTime2(long time) {
        String ret = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long now = calendar.getTimeInMillis();
        long tomorrow = now + 86400000;
        long afterTomorrow = tomorrow + 86400000;
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (time >= now && time <= tomorrow) {
            SimpleDateFormat hFormat = new SimpleDateFormat("HH:mm",
                    Locale.getDefault());
            ret = hFormat.format(new Date(time));
        } else if (time >= tomorrow && time <= afterTomorrow) {
            SimpleDateFormat hFormat = new SimpleDateFormat("HH:mm",
                    Locale.getDefault());
            String hString = hFormat.format(new Date(time));
            ret = ApplicationWrapper.getInstance()
                    .getString(ResourceKeys.tomorrowFormat, hString);
        } else {
            SimpleDateFormat tFormat = new SimpleDateFormat("MM月dd日 HH:mm",
                    Locale.getDefault());
            ret = tFormat.format(new Date(time));
        }
        return ret;
    }

    /**
     * Truncates to whole seconds before splitting. Example: 3,725,000 ms gives 3725 s, hour 1,
     * rest 125, minute 2, second 5, so "01:02:05". Example: 65,000 ms gives "01:05", because the
     * hour part is dropped when zero. Minutes and seconds are always two digits.
     */
    public static String convertToDisplayTime(long milliSeconds) {
        milliSeconds /= 1000;
        int hour = (int) (milliSeconds / 60 / 60);
        milliSeconds -= hour * 60 * 60;
        int minute = (int) milliSeconds / 60;
        int second = (int) (milliSeconds - minute * 60);

        StringBuilder sb = new StringBuilder();
        sb.append(hour > 9 ? hour + ":" : (hour <= 0 ? "" : "0" + hour + ":"));
        sb.append(minute > 9 ? "" : "0").append(minute).append(":");
        sb.append(second > 9 ? second + "" : "0" + second);
        return sb.toString();
    }

    /**
     * With removeDay false, the "recent" label branch of the two-argument overload is never taken.
     */
    public static String convertWeiBoTime(long time) {
        return convertWeiBoTime(time, false);
    }

    public static String covert2DisplayTime(long time) {
        String ret = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (time >= calendar.getTimeInMillis()) {
            // >=当年1月1日零点返回:08-08 周一 12:49
            SimpleDateFormat format = new SimpleDateFormat("MM-dd E HH:mm", Locale.CHINA);
            ret = format.format(new Date(time));
        } else {
            // <当年1月1日零点返回:2015-08-08 周一 12:49
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd E HH:mm", Locale.CHINA);
            ret = format.format(new Date(time));
        }
        return ret;
    }

    /**
     * The same-day test uses the fixed eight-hour offset, not the device zone. A match shows only
     * HH:mm; otherwise the result comes from covert2SimpleDisplayTime.
     */
    public static String covert2DisplayTimeByDay(long time) {
        if (isSameDay(time, System.currentTimeMillis())) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return format.format(new Date(time));
        }

        return covert2SimpleDisplayTime(time);
    }

    public static String covert2SimpleDisplayTime(long time) {
        String ret = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (time >= calendar.getTimeInMillis()) {
            // >=当年1月1日零点返回:08-08 12:49
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            ret = format.format(new Date(time));
        } else {
            // <当年1月1日零点返回:2015-08-08 12:49
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            ret = format.format(new Date(time));
        }
        return ret;
    }

    /**
     * @param time
     * @return 将时间戳转换标准时间(yyyy-MM-dd HH:mm:ss)
     */
    public static String covert2StandardTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date date = new Date(time);
        // The per-thread standardTime formatter is used, so repeated calls on one thread reuse a
        // single instance.
        return standardTime.get().format(date);
    }

    /**
     * Date only; the year is dropped for times since January 1st of the current year.
     */
    public static String covert2VoiceDisplayTime(long time) {
        String ret = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (time >= calendar.getTimeInMillis()) {
            // >=当年1月1日零点返回:08-08
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
            ret = format.format(new Date(time));
        } else {
            // <当年1月1日零点返回:2015-08-08
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            ret = format.format(new Date(time));
        }
        return ret;
    }

    /**
     * Returns a half-decade label rather than the date itself. It takes the tens digit of the
     * two-digit year, then 0 or 5 depending on the last digit. Example: 1997 gives 9 and 7≥5, so
     * "95"; 2003 gives "00". The label is then passed into the birthdayFormat resource string.
     */
    public static String formatDateForBirthday(long millisFromEpoch) {
        String dateString;
        if (millisFromEpoch <= BIRTHDAY_NOTSET_VALUE
                || millisFromEpoch == 0) {
            dateString = "";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millisFromEpoch);
            StringBuilder appendix = new StringBuilder();
            appendix.append(calendar.get(Calendar.YEAR) % 100 / 10).append("").append(calendar.get(Calendar.YEAR) % 10 < 5 ? 0 : 5);

            dateString = ApplicationWrapper.getInstance().getString(ResourceKeys.birthdayFormat, appendix.toString());
        }
        return dateString;
    }

    public static String formatDuration(long duration) {
        String ret = "00:00";

        // At one hour or more the hour count is unpadded: 3,723,000 ms gives "1:02:03". Below
        // that, 125,000 ms gives "02:05".
        if (duration >= HOUR) {
            ret = String.format("%d:%02d:%02d", duration / HOUR,
                    duration % HOUR / MINUTE, duration % MINUTE / SECOND);
        } else {
            ret = String.format("%02d:%02d", duration / MINUTE, duration
                    % MINUTE / SECOND);
        }

        return ret;
    }


    /**
     * Input is in seconds, and minutes are not capped at 59: 3700 gives "61:40".
     */
    public static String formatMinuteSecDuration(long second) {
        return String.format("%02d:%02d", second / 60, second % 60);
    }

    /**
     * Under one hour this delegates to the minute-second form; otherwise 3725 gives "01:02:05",
     * and hours above 99 print with more digits.
     */
    public static String formatHourMinuteSecDuration(long second) {
        long hours = second / 3600;
        long rest = second % 3600;
        if (hours == 0) {
            return TimeUtils.formatMinuteSecDuration(second);
        }
        long minutes = rest / 60;
        long seconds = rest % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The hour part appears only when nonzero, while minutes and seconds are always two digits:
     * 3725 gives "1小时02分05秒" and 65 gives "01分05秒".
     */
    public static String formatHourMinuteSecDurationWithChinese(long second) {
        StringBuilder sb = new StringBuilder();
        long hours = second / 3600;
        if (hours != 0) {
            sb.append(hours + "小时");
        }
        long rest = second % 3600;
        long minutes = rest / 60;
        long seconds = rest % 60;
        return sb.append(String.format("%02d", minutes)).append("分")
                .append(String.format("%02d", seconds)).append("秒").toString();
    }

    public static Date getAccurateTime(
            int hour, int minute, int second, int afterDays) {
        // Moves the current local date by afterDays, where a negative value goes back and
        // Calendar.add rolls months and years, then sets the clock fields. The milliseconds keep
        // their current value.
        Calendar calendar = Calendar.getInstance();
        if (0 != afterDays) {
            calendar.add(Calendar.DAY_OF_MONTH, afterDays);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTime();
    }

    /**
     * Starts from the zero-based month and steps back when the day is before that month's
     * threshold. For example, month index 0 on day 10 is below 20, giving -1, which wraps to the
     * last resource entry. Month index 2 on day 21 is not below 21 and stays 2. The constellations
     * array must have at least twelve entries in this order.
     */
    public static String getConstellation(long millisFromEpoch) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millisFromEpoch);
        int index = instance.get(Calendar.MONTH);
        if (instance.get(Calendar.DATE) < CONSTELLATION_EDGE_DAY[index]) {
            --index;
        }
        String[] strings = ApplicationWrapper.getInstance().getResources().getStringArray(ArrayResourceIds2.constellations);

        return index >= 0 ? strings[index] : strings[strings.length - 1];
    }

    public static String getDateWithDashSeparator(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Strips the leading zero of the month and day: "2015-08-08" becomes "2015-8-8", and
        // "2015-10-05" becomes "2015-10-5".
        return sdf.format(new Date(millis)).replaceAll("-0", "-");
    }

    public static String getDateWithDotSeparator(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // The dot is escaped because replaceAll takes a regex, where a bare "." matches any
        // character.
        return sdf.format(new Date(millis)).replaceAll("\\.0", ".");
    }

    /**
     * Truncates to whole seconds; days are unbounded and no part is padded. Example: 90,061,000 ms
     * is 90061 s, which is 1 day, 1 hour, 1 minute and 1 second, giving "1天1小时1分1秒".
     */
    public static String getDayHourMinSecTime(long delta) {
        long totalSeconds = delta / 1000;
        long days = totalSeconds / (24 * 3600);
        long leftSeconds = totalSeconds % (24 * 3600);
        long hours = leftSeconds / 3600;
        leftSeconds = leftSeconds % 3600;
        long minutes = leftSeconds / 60;
        long seconds = leftSeconds % 60;
        return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
    }

    public static int getDaySince1970() {
        return getDaySince1970(System.currentTimeMillis());
    }

    /**
     * The boundary is January 1st 00:00:00 of the current year in the device zone. Times on or
     * after it omit the year, using the dash month-day formatter.
     */
    public static String getDjProgramsTime(long delta) {
        Calendar yearEdgeMillis = Calendar.getInstance();
        yearEdgeMillis.set(Calendar.MONTH, 0);
        yearEdgeMillis.set(Calendar.DAY_OF_MONTH, 1);
        yearEdgeMillis.set(Calendar.HOUR, 0);
        yearEdgeMillis.set(Calendar.HOUR_OF_DAY, 0);
        yearEdgeMillis.set(Calendar.MINUTE, 0);
        yearEdgeMillis.set(Calendar.SECOND, 0);
        if (delta >= yearEdgeMillis.getTimeInMillis())
            return monthDayFormatWithDash.get().format(new Date(delta));
        return yearMonthDayFormatWithDash.get().format(new Date(delta));
    }

    public static long getDaysMillis(int day) {
        // The long literals keep the product in long arithmetic: 30 days is 2,592,000,000 ms,
        // which exceeds the int range.
        return day * 24L * 60L * 60L * 1000L;
    }

    /**
     * Counts whole UTC days by truncating division, so 172,800,000 gives 2 and negative inputs
     * round toward zero.
     */
    public static int getDaySince1970(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 3600 / 24;
        return (int) days;
    }

    /**
     * Returns whole hours since the epoch, truncated.
     */
    public static long getHoursSince1970() {
        return System.currentTimeMillis() / 3600 / 1000;
    }

    public static String getFormattedMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based and the two numbers are joined without a separator, so
        // August 2015 gives "20157" and December gives "201511".
        String date = "" + calendar.get(Calendar.YEAR)
                + calendar.get(Calendar.MONTH);
        return date;
    }

    public static String getHourMinute(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }

    public static String getInteractiveTimeInActivityPage(
            boolean hasPrefix, long openTime, long closeTime) {
        Date open = new Date(openTime);
        Date close = new Date(closeTime);
        SimpleDateFormat longPattern = new SimpleDateFormat("yyyy.MM.dd HH:mm - ");
        SimpleDateFormat shortPattern = new SimpleDateFormat("HH:mm");
        // Only the open timestamp carries a date, e.g. "2015.08.08 12:00 - 14:30"; the close date
        // is not shown.
        String timeString = longPattern.format(open) + shortPattern.format(close);
        if (hasPrefix) {
            timeString = ApplicationWrapper.getInstance().getString(ResourceKeys.timeLabel) + timeString;
        }
        return timeString;
    }

    public static String getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Adds one because Calendar.MONTH counts from zero.
        int month = calendar.get(Calendar.MONTH) + 1;
        return month + "月";
    }


    public static String getMonth2() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        return (month < 10 ? "0" + month : String.valueOf(month));
    }

    public static String getNormalDateFormat(long milliseconds) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(new Date(milliseconds));
    }

    public static String getMonthDayTime(long delta) {
        return monthDayFormat.get().format(new Date(delta));
    }

    public static String getMonthDayTimeDash(long delta) {
        return monthDayFormatWithDash.get().format(new Date(delta));
    }

    public static int getNowDateInt() {
        // The resource pattern must produce only digits within int range, or parseInt throws
        // NumberFormatException.
        return Integer.parseInt(yearMonthDayFormatWithAnyThing.get().format(new Date()));
    }


    /**
     * Each thread lazily builds its own instance on its first get(), capturing the default locale
     * at that moment. SimpleDateFormat holds mutable state, so one instance is never shared
     * between threads.
     */
    private static ThreadLocal<SimpleDateFormat> getThreadSafeSimpleDateFormat(final String pattern) {
        ThreadLocal<SimpleDateFormat> local = new ThreadLocal<SimpleDateFormat>() {

            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern, Locale.getDefault());
            }
        };
        return local;
    }

    public static String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        return "" + calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Pads single-digit days to two characters, e.g. 5 gives "05".
     */
    public static String getTodayDate2() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return (day < 10 ? "0" + day : String.valueOf(day));
    }

    public static String getWeekOfDate() {
        String[] weekDays = ApplicationWrapper.getInstance().getResources()
                .getStringArray(ArrayResourceIds2.weekInfo);
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the index is 0 to 6, and weekInfo must list
        // at least seven names starting with Sunday.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekday < 0) {
            weekday = 0;
        }
        return weekDays[weekday];
    }

    public static String getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "";
    }

    public static String getYearMonth(long millis) {
        Date date = new Date(millis);
        // Despite the name, this gives the full year-month-day followed by the weekday name in the
        // Chinese locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd E", Locale.CHINA);
        return formatter.format(date);
    }

    public static String getYearMonthTime(long delta) {
        return yearMonthFormat.get().format(new Date(delta));
    }

    public static String getYearMonthDayTime(long delta) {
        return yearMonthDayFormat.get().format(new Date(delta));
    }

    public static String getYearMonthDayTimeWithDash(long delta) {
        return yearMonthDayFormatWithDash.get().format(new Date(delta));
    }

    public static String getYearMonthDayTimeWithDot(long delta) {
        return yearMonthDayFormatWithDot.get().format(new Date(delta));
    }

    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls back across months, so on the 1st this returns the previous month's
        // last day, such as "31".
        calendar.add(Calendar.DATE, -1);
        return "" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isBirthdayToday(long birthdayTime) {
        // Zero and negative timestamps never count as a birthday. Only month and day are compared
        // in the device zone, so a February 29th birthday matches only in leap years.
        if (birthdayTime <= 0) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthdayTime);
        int MONTH = birth.get(Calendar.MONTH);
        int DAY = birth.get(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        int todayMonth = today.get(Calendar.MONTH);
        int todayDAY = today.get(Calendar.DAY_OF_MONTH);
        return MONTH == todayMonth && DAY == todayDAY;
    }

    public static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Each comparison short-circuits on the previous one, so the fields must match from the
        // year downward.
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }


    public static boolean isSameDay(long now, long notification) {
        // Both values are shifted by eight hours before integer division. Example: 15:59 UTC and
        // 16:00 UTC on the same UTC day land in different days, because the second shifts to 00:00
        // of the next.
        return (now + LocalTimeZoneMillis) / DAY == (notification + LocalTimeZoneMillis) / DAY;

    }

    /**
     * weekDay runs from 1 for Monday to 7 for Sunday. 7 is mapped to 0 so that Sunday, with
     * DAY_OF_WEEK 1, gives an interval of 1, as Monday does with weekDay 1 against DAY_OF_WEEK 2.
     * A null timestamp means now.
     */
    public static boolean isSomeWeekday(Date timestamp, int weekDay) {
        Calendar calendar = Calendar.getInstance();
        if (null == timestamp) {
            timestamp = new Date();
        }
        calendar.setTime(timestamp);

        weekDay = 7 == weekDay ? 0 : weekDay;
        int interval = calendar.get(Calendar.DAY_OF_WEEK) - weekDay;
        return interval == 1;
    }

    public static boolean isWeekend() {
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7.
        return weekday == 1 || weekday == 7;
    }

    public static boolean isToday(long timestamp) {
        boolean flag = false;
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar now = Calendar.getInstance();
        Date time = new Date();
        time.setTime(timestamp);
        now.setTime(time);
        // Matches on year and day of year, both in the device zone.
        if (now.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
            int diffDay = now.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) {
                flag = true;
            }
        }
        return flag;
    }

    public static long nextDayStart(long timeMillis) {
        // Floors to the start of the shifted day, adds a day, then removes the shift. Example:
        // time 0 shifts to 8 h, floors to 0 and gives DAY − 8 h, i.e. 16:00 UTC, which is midnight
        // on the eight-hour-ahead clock.
        long ret = ((timeMillis + LocalTimeZoneMillis) / DAY) * DAY + DAY -
                LocalTimeZoneMillis;
        return ret;
    }

    public static boolean currentTimeIsAlertTimeNearby(long alertTime, long range) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict, so a range of zero always returns false.
        return (Math.abs(currentTime - alertTime) < range);
    }

    /**
     * Checks run in this order: future time, today, yesterday, older than a week with removeDay,
     * this year, then earlier years. Today's times under a minute old read as just now. Those
     * under an hour read as whole minutes plus the minute suffix, e.g. 150,000 ms gives 2. Older
     * times from today read as HH:mm.
     */
    public static String convertWeiBoTime(long time, boolean removeDay) {
        String ret = "";
        Calendar calendar = Calendar.getInstance();
        // Read before the fields are cleared, so delta measures from the real current moment, not
        // from midnight.
        long now = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayMillis = calendar.getTimeInMillis();
        long yesterdayMillis = todayMillis - DAY;

        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long currentYearMillis = calendar.getTimeInMillis();
        long delta = now - time;
        // Timestamps ahead of the device clock also get the just-now label.
        if (delta < 0) {
            return ApplicationWrapper.getInstance().getString(ResourceKeys.justNow);
        }
        if (time >= todayMillis) {
            if (delta < MINUTE)
                ret = ApplicationWrapper.getInstance().getString(ResourceKeys.justNow);
            else if (delta < HOUR)
                ret = (delta / MINUTE + ApplicationWrapper
                        .getInstance().getString(
                                ResourceKeys.timeFormatMin));
            else {
                SimpleDateFormat hFormat = new SimpleDateFormat("HH:mm",
                        Locale.getDefault());
                ret = hFormat.format(new Date(time));
            }
        } else if (time >= yesterdayMillis) {
            SimpleDateFormat hFormat = new SimpleDateFormat("HH:mm",
                    Locale.getDefault());
            String hString = hFormat.format(new Date(
                    time));
            ret = ApplicationWrapper.getInstance()
                    .getString(ResourceKeys.yesterday) + hString;
        } else if (removeDay && time < todayMillis - 7 * DAY) {
            ret = ApplicationWrapper.getInstance()
                    .getString(ResourceKeys.rcmdTrackRecent);
        } else if (time >= currentYearMillis) {
            // The month-day pattern is read from resources and a new formatter is built on each
            // call.
            SimpleDateFormat tFormat = new SimpleDateFormat(
                    ApplicationWrapper
                            .getInstance()
                            .getString(
                                    ResourceKeys.timeFormatMonthDay),
                    Locale.getDefault());
            ret = tFormat.format(new Date(time));
        } else
            ret = yearMonthDayFormat.get().format(new Date(
                    time));

        return ret;
    }

    /**
     * Does the same classification as the overload above, without the removeDay branch, using
     * boundaries and formatters from the caller. Callers can compute them once for many
     * timestamps. todayMillis must be local midnight and currentYearMillis must be January 1st.
     * hFormat and tFormat are used as given, so they must not be used by two threads at once.
     */
    public static String convertWeiBoTime(long time, long now, long todayMillis, long currentYearMillis,
                                          SimpleDateFormat hFormat, SimpleDateFormat tFormat) {
        String ret = "";
        long yesterdayMillis = todayMillis - DAY;
        long delta = now - time;
        if (delta < 0) {
            return ApplicationWrapper.getInstance().getString(ResourceKeys.justNow);
        }
        if (time >= todayMillis) {
            if (delta < MINUTE)
                ret = ApplicationWrapper.getInstance().getString(ResourceKeys.justNow);
            else if (delta < HOUR)
                ret = (delta / MINUTE + ApplicationWrapper
                        .getInstance().getString(
                                ResourceKeys.timeFormatMin));
            else {
                String hString = hFormat.format(new Date(time));
                ret = hString;
            }
        } else if (time >= yesterdayMillis) {
            String hString = hFormat.format(new Date(
                    time));
            ret = ApplicationWrapper.getInstance()
                    .getString(ResourceKeys.yesterday) + hString;
        } else if (time >= currentYearMillis) {
            ret = tFormat.format(new Date(time));
        } else {
            // If this exception is thrown, the result stays the empty string.
            try {
                ret = yearMonthDayFormat.get().format(new Date(
                        time));
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

}
