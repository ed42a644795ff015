/*
 * Adapts DateUtils.formatTimeOfDayRelative to TimeFormatter, passing the timestamp straight
 * through unchanged.
 */
package com.selberel.pma.tools;

/**
 * 一天内的时间格式化工具实现类
 */
final class TimeOfDayFormatter implements DateUtils.TimeFormatter {
    @Override
    public String format(long timestamp) {
        return DateUtils.formatTimeOfDayRelative(timestamp);
    }
}
