// Stand-in for the push vendor's sample helpers (com.example.jpushdemo) that the app calls.
package com.example.jpushdemo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

public class JPushUtils {
    /** An alias or tag: letters, digits, underscore or Chinese characters. */
    private static final Pattern VALID = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_]+$");

    public static boolean isValid(String s) {
        return s != null && VALID.matcher(s).matches();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same check as isNetworkConnected. */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
