/*
 * Adapts DateUtils.formatMinuteRelative to TimeFormatter, passing the timestamp straight through
 * unchanged.
 */
package com.selberel.pma.tools;

/**
 * 从时间到分钟的格式化工具实现类
 */
final class MinuteFormatter implements DateUtils.TimeFormatter {
    @Override
    public String format(long timestamp) {
        return DateUtils.formatMinuteRelative(timestamp);
    }
}
