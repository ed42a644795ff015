/*
 * Converts between Date and String with fixed Chinese-locale patterns, and turns epoch-millisecond
 * timestamps into Chinese relative phrases such as 今天, 昨天, N天前, N个月前 or N年前. The four relative
 * methods share one skeleton: build a calendar for the target, test it against now with isSameDay,
 * send future days to a fixed pattern, then truncate now to midnight and step it backwards by
 * days, months and years until the target falls within range. dayFormatter, minuteFormatter,
 * monthDayFormatter and timeOfDayFormatter expose those same methods through the TimeFormatter
 * interface. Every output built from an a (AM/PM) pattern goes through toChineseAmPm.
 */
package com.selberel.pma.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    //毫秒数（60 * 1000）
    public static final long MILLIS_PER_MINUTE = 60 * 1000;

    //毫秒数（60 * 60 * 1000）
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    //毫秒数（24 * 60 * 60 * 1000）
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    //日期时间
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    //日期
    public static final String PATTERN_DATE = "yyyy-MM-dd";

    //短格式日期
    public static final String PATTERN_SHORT_DATE = "yy/MM/dd";

    //月日格式日期
    public static final String PATTERN_MONTH_DAY = "MM/dd";

    //时间格式 12小时制
    public static final String PATTERN_TIME_AMPM = "a h:mm";

    //月日加时间格式 12小时制
    public static final String PATTERN_MONTH_DAY_TIME = "MM/dd  a h:mm";

    /**
     * Private, so the class is used only through its static members.
     */
    private DateUtils() {
    }

    /**
     * 时间格式化工具接口
     */
    public interface TimeFormatter {
        /**
         * Receives an epoch-millisecond timestamp and returns display text; DayFormatter,
         * MinuteFormatter, MonthDayFormatter and TimeOfDayFormatter each forward it to one static
         * relative method here.
         */
        String format(long when);
    }

    /**
     * @return 把时间毫秒数转换为天数的时间格式
     */
    public static TimeFormatter dayFormatter() {
        // Builds a new instance on every call; DayFormatter has no fields, so a caller may also
        // keep one and reuse it.
        return new DayFormatter();
    }

    /**
     * 获得时间毫秒数转换为分钟的时间格式
     */
    public static TimeFormatter minuteFormatter() {
        return new MinuteFormatter();
    }

    /**
     * 获得时间毫秒数转换为月日的时间格式
     */
    public static TimeFormatter monthDayFormatter() {
        return new MonthDayFormatter();
    }

    /**
     * 获取一天中的时间日期格式
     */
    public static TimeFormatter timeOfDayFormatter() {
        return new TimeOfDayFormatter();
    }

    /**
     * @return 获取相对格式
     */
    public static TimeFormatter relativeFormatter() {
        return new TimeTextAdapter();
    }

    /**
     * 把指定的时间字符串根据指定的格式字符串转化为Date型
     *
     * @param dateStr 字符串
     * @param pattern  格式字符串
     * @return 返回的Date
     */
    public static Date parseDate(String dateStr, String pattern) {
        // Returns null when the text does not match the pattern or an argument is invalid, because
        // every exception from construction or parsing is swallowed.
        Date date = null;
        try {
            // A new SimpleDateFormat is built on each call, so no formatter state is shared
            // between threads; Locale.CHINESE fixes locale-dependent symbols such as the AM/PM
            // marker.
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINESE);
            date = dateFormat.parse(dateStr);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 将Date型转化成指定格式的字符串
     *
     * @param date Date型时间
     * @param formatPattern 指定的格式字符串
     * @return 对应的字符串
     */
    public static String formatDate(Date date, String formatPattern) {
        // Callers get this empty string back whenever the pattern is invalid or formatting throws,
        // for example on a null date.
        String dateStr = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat(formatPattern, Locale.CHINESE);
            dateStr = df.format(date);
        } catch (Exception e) {
        }
        return dateStr;
    }

    /**
     * 得到绝对时间日期值的格式化形式
     *
     * @param timestamp 时间戳，UTC时间，毫秒数
     * @return 时间格式化日期形式（精确值） 格式：yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field before setTimeInMillis sets the instant; the calendar keeps
        // the default time zone, so the text shows local time.
        calendar.clear();
        calendar.setTimeInMillis(timestamp);
        return formatDate(calendar.getTime(), PATTERN_DATE_TIME);
    }

    /**
     * 得到时间间隔和天数相关的相对时间日期值的格式化形式
     *
     * @param timestamp 时间戳，UTC时间，毫秒数
     * @return 时间格式化日期形式（今天、昨天、前天、多少天前、多少月前、多少年前），未来时间格式：yyyy-MM-dd
     */
    public static String formatDayRelative(long timestamp) {
        //精确到天的时间的日历
        Calendar targetCalendar = Calendar.getInstance();
        // The target keeps its full time of day; only now is later truncated to midnight, so the
        // day checks below measure from the start of today.
        targetCalendar.clear();
        targetCalendar.setTimeInMillis(timestamp);

        //现在时间的日历
        Calendar nowCalendar = Calendar.getInstance();

        //同一天
        if (isSameDay(targetCalendar, nowCalendar)) {
            return "今天";
        }

        //未来的时间直接返回日期
        if (targetCalendar.after(nowCalendar)) {
            return formatDate(targetCalendar.getTime(), PATTERN_DATE);
        }

        //现在时间的日历置为0，精确到天
        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);
        //低于一天的时间
        if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= MILLIS_PER_DAY) {
            // The target is already known to be before today, so a gap of at most 86,400,000 ms
            // from today's midnight places it anywhere in yesterday, including yesterday at
            // exactly 00:00.
            return "昨天";
        }

        // Moves the reference to midnight yesterday; a target within one more day of it is 前天,
        // which is the fall-through return at the end.
        nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
        //超过一天的时间
        if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) > MILLIS_PER_DAY) {
            int maxDay = nowCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);  //当月份天数
            // Each pass raises i before stepping back a day, so the first check reports 3天前.
            // Example: today the 10th, target the 6th at 10:00; the 9th 00:00 is 62 h away, i=3 at
            // the 8th is 38 h away, i=4 at the 7th is 14 h away, giving 4天前.
            int i = 2;
            while (true) {
                ++i;
                nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
                if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= MILLIS_PER_DAY) {
                    return String.format("%d天前", i);
                }
                //多于一个月
                if (i >= maxDay) {
                    // The day loop ends once i reaches maxDay, the length of yesterday's month,
                    // leaving the reference maxDay - 1 days before today's midnight.
                    break;
                }
            }
            // Months are counted back from wherever the day loop left the reference, not from
            // today, with j running up to 12.
            int j = 0;  // 月数
            while (true) {
                ++j;
                nowCalendar.add(Calendar.MONTH, -1);
                if (targetCalendar.after(nowCalendar)) {
                    return String.format("%d个月前", j);
                }
                //超过一年
                if (j >= 12) {
                    break;
                }
            }
            // Years likewise continue from the point the month loop reached, about twelve months
            // plus the day span earlier, with k up to 3.
            int k = 0;
            while (true) {
                ++k;
                nowCalendar.add(Calendar.YEAR, -1);
                if (targetCalendar.after(nowCalendar)) {
                    return String.format("%d年前", k);
                }

                //超过三年
                if (k >= 3) {
                    break;
                }
            }
            // Targets older than the third year step get the yy/MM/dd form.
            return formatDate(targetCalendar.getTime(), PATTERN_SHORT_DATE);
        }
        return "前天";
    }

    /**
     * 判断两个日历是否是同一天内
     */
    protected static boolean isSameDay(Calendar rightNow, Calendar newTime) {
        //年
        int year1 = rightNow.get(Calendar.YEAR);
        // Compares the year, month and day fields, each read in its own calendar's time zone;
        // every caller here builds both calendars with Calendar.getInstance, so they share the
        // default zone.
        int year2 = newTime.get(Calendar.YEAR);
        if (year1 != year2) {
            return false;
        }
        //月
        int month1 = rightNow.get(Calendar.MONTH);
        int month2 = newTime.get(Calendar.MONTH);
        if (month1 != month2) {
            return false;
        }
        //日
        int day1 = rightNow.get(Calendar.DAY_OF_MONTH);
        int day2 = newTime.get(Calendar.DAY_OF_MONTH);
        if (day1 != day2) {
            return false;
        }
        return true;
    }

    /**
     * 精确到分钟的相对时间日期值的格式化形式
     *
     * @param timestamp 时间戳，UTC时间，毫秒数
     * @return 时间格式化日期形式（刚刚、多少分钟前、多少小时前、昨天、前天、多少天前、多少月前、 多少年前），
     * 格式：yyyy-MM-dd HH:mm:ss
     */
    public static String formatMinuteRelative(long timestamp) {
        //精确到分钟的时间的日历
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.clear();
        targetCalendar.setTimeInMillis(timestamp);

        //现在时间的日历
        Calendar nowCalendar = Calendar.getInstance();
        if (isSameDay(targetCalendar, nowCalendar)) {
            // Holds the gap in milliseconds; it is absolute, so the same tests work whether the
            // target is before or after now.
            long diffSecond = Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis());
            if (targetCalendar.after(nowCalendar)) {
                if (diffSecond > 15 * MILLIS_PER_MINUTE) {  //大于15分钟返回全日期时间
                    return formatDate(targetCalendar.getTime(), PATTERN_DATE_TIME);
                } else {
                    // A target up to 15 minutes ahead is treated as a zero gap, so it reads 刚刚.
                    diffSecond = 0;
                }
            }

            if (diffSecond <= MILLIS_PER_MINUTE) {
                return "刚刚";
            } else if (diffSecond <= MILLIS_PER_HOUR) {
                // Integer division floors the count: 150,000 ms gives 2分钟前, while exactly 60,000
                // ms is still 刚刚 because the first test is inclusive.
                int minutes = (int) (diffSecond / MILLIS_PER_MINUTE);
                return String.format("%d分钟前", minutes);
            } else {
                // Any same-day gap above one hour reports whole hours, e.g. 5,400,000 ms gives
                // 1小时前.
                int hours = (int) (diffSecond / MILLIS_PER_HOUR);
                return String.format("%d小时前", hours);
            }
        }

        //未来的时间直接返回日期
        if (targetCalendar.after(nowCalendar)) {
            // A later day other than today gets the full date and time here, whereas
            // formatDayRelative prints only the date.
            return formatDate(targetCalendar.getTime(), PATTERN_DATE_TIME);
        }

        // 精确到天
        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);

        // From here on the steps match formatDayRelative: yesterday, then days up to the length of
        // yesterday's month, months up to 12 and years up to 3.
        if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= MILLIS_PER_DAY) {
            return "昨天";
        }

        nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
        if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) > MILLIS_PER_DAY) {
            int dayMax = nowCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);  //算出当月天数

            int i = 2;
            while (true) {
                ++i;
                nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
                if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= MILLIS_PER_DAY) {
                    return String.format("%d天前", i);
                }

                if (i >= dayMax) {
                    break;
                }
            }
            int j = 0;
            while (true) {
                ++j;
                nowCalendar.add(Calendar.MONTH, -1);
                if (targetCalendar.after(nowCalendar)) {
                    return String.format("%d个月前", j);
                }

                if (j >= 12) {
                    break;
                }
            }

            int k = 0;
            while (true) {
                ++k;
                nowCalendar.add(Calendar.YEAR, -1);
                if (targetCalendar.after(nowCalendar)) {
                    return String.format("%d年前", k);
                }

                if (k >= 3) {
                    break;
                }
            }
            return formatDate(targetCalendar.getTime(), PATTERN_SHORT_DATE);
        }
        return "前天";
    }

    /**
     * 精确到天的相对时间日期值的格式化形式
     *
     * @param timestamp 时间戳，UTC时间，毫秒数
     * @return 时间格式化日期形式（刚刚、多少分钟前、多少小时前、昨天、前天、多少天前），
     * 更早的时间格式：MM/dd 或 yy/MM/dd
     */
    public static String formatMonthDayRelative(long timestamp) {
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.clear();
        targetCalendar.setTimeInMillis(timestamp);

        Calendar nowCalendar = Calendar.getInstance();
        // Same-day and future handling is identical to formatMinuteRelative; only older targets
        // are treated differently.
        if (isSameDay(targetCalendar, nowCalendar)) {
            long diffSecond = Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis());
            if (targetCalendar.after(nowCalendar)) {
                if (diffSecond > 15 * MILLIS_PER_MINUTE) {
                    return formatDate(targetCalendar.getTime(), PATTERN_DATE_TIME);
                } else {
                    diffSecond = 0;
                }
            }

            if (diffSecond <= MILLIS_PER_MINUTE) {
                return "刚刚";
            } else if (diffSecond <= MILLIS_PER_HOUR) {
                int minutes = (int) (diffSecond / MILLIS_PER_MINUTE);
                return String.format("%d分钟前", minutes);
            } else {
                int hours = (int) (diffSecond / MILLIS_PER_HOUR);
                return String.format("%d小时前", hours);
            }
        }

        if (targetCalendar.after(nowCalendar)) {
            return formatDate(targetCalendar.getTime(), PATTERN_DATE_TIME);
        }

        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);

        if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= MILLIS_PER_DAY) {
            return "昨天";
        }

        nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
        if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) > MILLIS_PER_DAY) {
            int i = 2;
            while (true) {
                ++i;
                nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
                if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= MILLIS_PER_DAY) {
                    return String.format("%d天前", i);
                }

                // Here the day loop stops after 7天前 instead of running to the length of the month.
                if (i >= 7) {
                    break;
                }
            }
            // The reference now sits six days before today's midnight; stepping it back one year
            // decides between MM/dd for newer targets and yy/MM/dd for older ones.
            nowCalendar.add(Calendar.YEAR, -1);
            return targetCalendar.after(nowCalendar) ? formatDate(targetCalendar.getTime(), PATTERN_MONTH_DAY) :
                    formatDate(targetCalendar.getTime(), PATTERN_SHORT_DATE);
        }

        return "前天";
    }

    /**
     * 精确到天的相对时间日期值的格式化形式 格式：昨天xx:xx 或者 昨天上午 上午（AM）：0时到12时
     */
    public static String formatTimeOfDayRelative(long timestamp) {
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.clear();
        targetCalendar.setTimeInMillis(timestamp);

        Calendar nowCalendar = Calendar.getInstance();
        if (isSameDay(targetCalendar, nowCalendar)) {
            long diffSecond = Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis());
            if (targetCalendar.after(nowCalendar)) {
                if (diffSecond > 15 * MILLIS_PER_MINUTE) {
                    return formatDate(targetCalendar.getTime(), PATTERN_DATE_TIME);
                } else {
                    diffSecond = 0;
                }
            }

            if (diffSecond <= MILLIS_PER_MINUTE) {
                return "刚刚";
            } else if (targetCalendar.get(Calendar.AM_PM) == nowCalendar.get(Calendar.AM_PM)
                    && diffSecond <= MILLIS_PER_HOUR) {
                // Minutes appear only when target and now fall in the same AM/PM half. Example:
                // now 12:10 and target 11:50 are 20 minutes apart, but the halves differ, so the
                // result is 今天 plus the time.
                int minutes = (int) (diffSecond / MILLIS_PER_MINUTE);
                return String.format("%d分钟前", minutes);
            } else {
                // The a h:mm text goes through toChineseAmPm, which swaps any English AM/PM marker
                // for 上午 or 下午; two spaces separate it from the day word.
                return "今天" + "  " + toChineseAmPm(formatDate(targetCalendar.getTime(), PATTERN_TIME_AMPM));
            }
        }

        if (targetCalendar.after(nowCalendar)) {
            return formatDate(targetCalendar.getTime(), PATTERN_DATE_TIME);
        }

        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);
        if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= MILLIS_PER_DAY) {
            // Yesterday, 前天 and the N天前 results all keep the time of day appended.
            return "昨天" + "  " + toChineseAmPm(formatDate(targetCalendar.getTime(), PATTERN_TIME_AMPM));
        }

        nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
        if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) > MILLIS_PER_DAY) {
            int dayMax = nowCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // As in formatDayRelative, the day loop runs up to the length of yesterday's month,
            // but each result also carries the time.
            int j = 2;
            while (true) {
                ++j;
                nowCalendar.add(Calendar.DAY_OF_MONTH, -1);
                if (Math.abs(targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= MILLIS_PER_DAY) {
                    return String.format("%d天前", j) + "  " + toChineseAmPm(formatDate(targetCalendar.getTime(), PATTERN_TIME_AMPM));
                }

                if (j >= dayMax) {
                    break;
                }
            }

            // The reference is stepped back one year from where the day loop stopped; newer
            // targets get month, day and time, older ones only yy/MM/dd with no time.
            nowCalendar.add(Calendar.YEAR, -1);
            return targetCalendar.after(nowCalendar) ? toChineseAmPm(formatDate(targetCalendar.getTime(), PATTERN_MONTH_DAY_TIME)) :
                    formatDate(targetCalendar.getTime(), PATTERN_SHORT_DATE);
        }
        return "前天" + "  " + toChineseAmPm(formatDate(targetCalendar.getTime(), PATTERN_TIME_AMPM));
    }

    /**
     * 把英文的AM、PM修改成上午和下午
     *
     * @param originDatePattern 日期格式
     * @return 修改后的日期格式
     */
    public static String toChineseAmPm(String originDatePattern) {
        // replaceAll treats its first argument as a regular expression, but these plain letters
        // match literally; the lower- and upper-case forms are each replaced.
        return originDatePattern.replaceAll("am", "上午").replaceAll("AM", "上午")
                .replaceAll("pm", "下午").replaceAll("PM", "下午");
    }
}
