/*
 * Produces a Base64 SHA1WithRSA signature of a string's UTF-8 bytes, using a private key supplied
 * as Base64 PKCS#8 text and decoded by Base64Codec.
 */
package com.selberel.pma.activity.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    private static final String ALGORITHM = "RSA";
    private static final String PROVIDER = "BC";
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Signs the content with a Base64-encoded PKCS#8 private key.
     *
     * @return the Base64-encoded signature, or null on failure
     */
    public static String signal(String v, String privateKeyStr) {
        String signStr = null;
        try {
            // A malformed key makes Base64Codec.decode return null, which makes this constructor
            // throw and sends control to the catch.
            PKCS8EncodedKeySpec encPrivateKey = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKeyStr));
            // The key factory is requested from the provider named BC, while the Signature below
            // comes from the default provider lookup.
            KeyFactory factory = KeyFactory.getInstance(ALGORITHM,
                    PROVIDER);
            PrivateKey mPrivateKey = factory.generatePrivate(encPrivateKey);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(mPrivateKey);
            signature.update(v.getBytes(CHARSET_NAME));
            byte sigBytes[] = signature.sign();
            signStr = Base64Codec.encode(sigBytes);
        } catch (Exception e) {
            e.printStackTrace();
            signStr = null;
        }
        return signStr;
    }
}
