// Stand-in for the com.ab utility library's JSON helper under its readable name; the same as com.ab.f.s.
package com.ab.util;

import com.ab.f.s;

public class JsonUtil {
    public static <T> T fromJson(String json, Class<T> type) {
        return s.a(json, type);
    }
}
