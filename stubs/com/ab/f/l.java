// Stand-in for the com.ab utility library's date helper (obfuscated name com.ab.f.l).
package com.ab.f;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class l {
    /** The current date and time in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String a(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
