/*
 * Lets DateUtils.formatDateTime be used wherever a DateUtils.TimeFormatter is expected.
 */
package com.selberel.pma.tools;

final class TimeTextAdapter implements DateUtils.TimeFormatter {
    TimeTextAdapter() { }
    @Override
    public String format(long timestamp) { return DateUtils.formatDateTime(timestamp); }
}
