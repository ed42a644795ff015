/*
 * Adapts DateUtils.formatMonthDayRelative to TimeFormatter, passing the timestamp straight through
 * unchanged.
 */
package com.selberel.pma.tools;

/**
 * 从时间到月日的格式化工具实现类
 */
final class MonthDayFormatter implements DateUtils.TimeFormatter {
    @Override
    public String format(long timestamp) {
        return DateUtils.formatMonthDayRelative(timestamp);
    }
}
