/*
 * Adapts DateUtils.formatDayRelative to TimeFormatter, passing the timestamp straight through
 * unchanged.
 */
package com.selberel.pma.tools;

/**
 * 从时间到天数的格式化工具实现类
 */
final class DayFormatter implements DateUtils.TimeFormatter {
    @Override
    public String format(long timestamp) {
        return DateUtils.formatDayRelative(timestamp);
    }
}
