// Stand-in for the com.ab utility library's JSON helper (obfuscated name com.ab.f.s), through Gson.
package com.ab.f;

import com.google.gson.Gson;

public class s {
    /** The object as JSON. */
    public static String a(Object object) {
        return new Gson().toJson(object);
    }

    /** The JSON read as an object of the given class (null for null or empty text). */
    public static <T> T a(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
