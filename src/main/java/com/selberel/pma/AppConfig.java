/*
 * Fixed build settings: a release build with debugging and logging off, a channel key name, and
 * version code 2 named 1.0.5.
 */
package com.selberel.pma;

public final class AppConfig {

    public static final String buildType = "release";

    public static final boolean debugEnabled = false;

    public static final boolean logEnabled = false;

    public static final String channelKey = "Channel_ID";

    public static final String emptyText = "";

    public static final int versionCode = 2;

    public static final String versionName = "1.0.5";

}
