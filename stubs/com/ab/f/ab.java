// Stand-in for the com.ab utility library's preference helper (obfuscated name com.ab.f.ab): values
// kept in one shared-preferences file.
package com.ab.f;

import android.content.Context;
import android.content.SharedPreferences;

public class ab {
    private static final String PREFS_NAME = "ab_shared_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a string under key. */
    public static void a(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** The string stored under key, or null. */
    public static String b(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /** Stores an int under key. */
    public static void a(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /** The int stored under key, or 0. */
    public static int a(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
