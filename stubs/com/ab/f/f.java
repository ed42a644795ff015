// Stand-in for the com.ab utility library's device helper (obfuscated name com.ab.f.f).
package com.ab.f;

import android.content.Context;
import android.provider.Settings;

public class f {
    /** This device's id (the Android id). */
    public static String o(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
