// Stand-in for the com.ab utility library's log helper: a debug line tagged with the caller's class.
package com.ab.util;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    public static void log(Context context, String message) {
        Log.d(context.getClass().getSimpleName(), String.valueOf(message));
    }
}
