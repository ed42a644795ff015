// Stand-in for the com.ab utility library's preference helper under its readable name; the same
// store as com.ab.f.ab.
package com.ab.util;

import android.content.Context;

import com.ab.f.ab;

public class SharedPreferencesUtil {
    public static String getString(Context context, String key) {
        return ab.b(context, key);
    }
}
