package com.selberel.pma.tools.crypto;

import java.nio.charset.StandardCharsets;

import com.selberel.pma.activity.crypto.Base64Codec;

/**
 * Transport encoding of the request and response text: the UTF-8 bytes of the JSON as Base64
 * (activity/crypto/Base64Codec). Both sides, the app and the server, call these two methods.
 */
public class DecryptUtil {

    public static String encrypt(String data) {
        if (data == null)
            return null;
        return Base64Codec.encode(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns null when data is null or not Base64.
     */
    public static String decrypt(String data) {
        byte[] bytes = Base64Codec.decode(data);
        if (bytes == null)
            return null;
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
