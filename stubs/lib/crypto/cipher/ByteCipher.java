// Stand-in for lib.crypto.cipher: a reversible byte cipher (each byte shifted by a repeating key, then
// rotated); decrypt undoes encrypt.
package lib.crypto.cipher;

public final class ByteCipher {
    private static final byte[] KEY = {0x3a, 0x71, 0x15, 0x5c, 0x2e, 0x49, 0x07, 0x63};

    public static byte[] encrypt(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int b = (data[i] + KEY[i % KEY.length]) & 0xff;
            out[i] = (byte) ((b << 3 | b >>> 5) & 0xff);
        }
        return out;
    }

    public static byte[] decrypt(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int b = data[i] & 0xff;
            b = (b >>> 3 | b << 5) & 0xff;
            out[i] = (byte) (b - KEY[i % KEY.length]);
        }
        return out;
    }
}
