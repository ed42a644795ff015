/*
 * Converts between byte arrays and standard Base64 text, using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. The static initializer builds the two lookup tables. encode turns
 * each 3 bytes into 4 characters and pads a trailing 1 or 2 bytes. decode first strips spaces,
 * tabs and line breaks, then checks every character against the table and returns null for
 * anything malformed. RsaSigner uses decode for its key text and encode for the signature bytes.
 */
package com.selberel.pma.activity.crypto;

public final class Base64Codec {

    private static final int ENCODE_BASE = 0x40;
    private static final int MAX_TABLE_SIZE = 0x80;
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_PER_GROUP = 0x18;
    private static final int BITS_PER_HALF_WORD = 0x10;
    private static final int NIBBLE_BITS = 4;
    /**
     * Keeps every bit of a sign-extended byte except the low seven, so a zero result means the
     * byte is in 0–127.
     */
    private static final int SIGN_BIT_MASK = 0xFFFFFF80;
    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code below 128: it holds the 6-bit value of each alphabet character and
     * -1 for every other character, including '='.
     */
    private static byte DECODE_TABLE[] = new byte[MAX_TABLE_SIZE];
    /**
     * Maps each 6-bit value from 0 to 63 to its alphabet character.
     */
    private static char ENCODE_TABLE[] = new char[ENCODE_BASE];

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    private static boolean isPad(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isBase64Char(char ch) {
        // The bound check stops a character at or above 128 from indexing past DECODE_TABLE.
        return ch < MAX_TABLE_SIZE && DECODE_TABLE[ch] != -1;
    }

    static {
        // Every slot starts at -1, so any character not set below is rejected by isBase64Char.
        for (int i = 0; i < MAX_TABLE_SIZE; i++)
            DECODE_TABLE[i] = -1;

        for (int i = 'Z'; i >= 'A'; i--)
            DECODE_TABLE[i] = (byte) (i - 'A');

        for (int i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);

        for (int i = '9'; i >= '0'; i--)
            DECODE_TABLE[i] = (byte) (i - 48 + 52);

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        int idx;
        for (idx = 0; idx <= 25; idx++)
            ENCODE_TABLE[idx] = (char) ('A' + idx);

        for (int i = 26; i <= 51; i++)
            ENCODE_TABLE[i] = (char) ('a' + (i - 26));

        for (int i = 52; i <= 61; i++)
            ENCODE_TABLE[i] = (char) ('0' + (i - 52));

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static String encode(byte source[]) {
        if (source == null)
            return null;
        int bits = source.length * BITS_PER_BYTE;
        if (bits == 0)
            return "";
        // excess is 0, 8 or 16 (the bits left after whole 3-byte groups) and selects the tail
        // branch. For example, 4 bytes give 32 bits, one chunk and excess 8. The output holds 8
        // characters, 4 per started group.
        int excess = bits % BITS_PER_GROUP;
        int chunks = bits / BITS_PER_GROUP;
        char data[] = new char[(excess != 0 ? chunks + 1 : chunks) * 4];
        int idx = 0;
        int src = 0;
        for (int i = 0; i < chunks;) {
            byte a = source[src++];
            byte b = source[src++];
            byte c = source[src++];
            byte s3 = (byte) (b & 15);
            byte s2 = (byte) (a & 3);
            // A negative byte sign-extends when shifted. XOR with 192, 240 or 252 clears the
            // copied sign bits inside the low byte and leaves the plain 6-, 4- or 2-bit value. For
            // example, with a = -1, a >> 2 is -1, and ^192 cast to byte gives 63.
            byte s0 = (a & SIGN_BIT_MASK) == 0 ? (byte) (a >> 2) : (byte) (a >> 2 ^ 192);
            byte s1 = (b & SIGN_BIT_MASK) == 0 ? (byte) (b >> 4) : (byte) (b >> 4 ^ 240);
            byte s2h = (c & SIGN_BIT_MASK) == 0 ? (byte) (c >> 6) : (byte) (c >> 6 ^ 252);
            // For "Man" (77, 97, 110): s0 = 19, s1|s2<<4 = 6|16 = 22, s2h|s3<<2 = 1|4 = 5 and c&63
            // = 46, which gives "TWFu".
            data[idx++] = ENCODE_TABLE[s0];
            data[idx++] = ENCODE_TABLE[s1 | s2 << 4];
            data[idx++] = ENCODE_TABLE[s2h | s3 << 2];
            data[idx++] = ENCODE_TABLE[c & 63];
            i++;
        }

        // Remaining one or two bytes are padded with '='
        if (excess == BITS_PER_BYTE) {
            byte a = source[src++];
            byte s2 = (byte) (a & 3);
            byte s0 = (a & SIGN_BIT_MASK) == 0 ? (byte) (a >> 2) : (byte) (a >> 2 ^ 192);
            data[idx++] = ENCODE_TABLE[s0];
            data[idx++] = ENCODE_TABLE[s2 << 4];
            data[idx++] = PAD_CHAR;
            data[idx++] = PAD_CHAR;
        } else if (excess == BITS_PER_HALF_WORD) {
            byte a = source[src++];
            byte b = source[src++];
            byte s3 = (byte) (b & 15);
            byte s2 = (byte) (a & 3);
            byte s0 = (a & SIGN_BIT_MASK) == 0 ? (byte) (a >> 2) : (byte) (a >> 2 ^ 192);
            byte s1 = (b & SIGN_BIT_MASK) == 0 ? (byte) (b >> 4) : (byte) (b >> 4 ^ 240);
            data[idx++] = ENCODE_TABLE[s0];
            data[idx++] = ENCODE_TABLE[s1 | s2 << 4];
            data[idx++] = ENCODE_TABLE[s3 << 2];
            data[idx++] = PAD_CHAR;
        }
        return new String(data);
    }

    // Returns null for malformed input
    public static byte[] decode(String str) {
        if (str == null)
            return null;
        // toCharArray returns a new array, so compacting it in place leaves str unchanged.
        char data[] = str.toCharArray();
        int len = stripWhitespace(data);
        // The length is checked after whitespace is removed, so line-wrapped input of a valid
        // length still passes.
        if (len % 4 != 0)
            return null;
        int blocks = len / 4;
        // Empty or all-whitespace input decodes to an empty array rather than null.
        if (blocks == 0)
            return new byte[0];
        // Sized for full blocks; the padding branches below copy into a shorter array when the
        // last block ends in '='.
        byte decoded[] = new byte[blocks * 3];
        int block = 0;
        int outIdx = 0;
        int i = 0;
        // Every block except the last must hold four alphabet characters. Since '=' maps to -1 it
        // is refused here, so padding is accepted only in the final block.
        for (i = 0; i < blocks - 1; i++) {
            char c0 = data[block++];
            if (!isBase64Char(c0))
                return null;
            char c1 = data[block++];
            if (!isBase64Char(c1))
                return null;
            char c2 = data[block++];
            if (!isBase64Char(c2))
                return null;
            char c3 = data[block++];
            if (!isBase64Char(c3))
                return null;
            byte b0 = DECODE_TABLE[c0];
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            // Table values are 0–63, so these shifts need no sign handling, and the byte casts
            // keep only the low eight bits. For example, "TWFu" gives 76|1 = 77, 96|1 = 97, and
            // 320|46 = 366, which casts to 110.
            decoded[outIdx++] = (byte) (b0 << 2 | b1 >> 4);
            decoded[outIdx++] = (byte) ((b1 & 15) << 4 | b2 >> 2 & 15);
            decoded[outIdx++] = (byte) (b2 << 6 | b3);
        }

        // Last block may carry padding
        char c0 = data[block++];
        if (!isBase64Char(c0))
            return null;
        char c1 = data[block++];
        if (!isBase64Char(c1))
            return null;
        byte b0 = DECODE_TABLE[c0];
        byte b1 = DECODE_TABLE[c1];
        char c2 = data[block++];
        char c3 = data[block++];
        // After the loop, i equals blocks - 1 and outIdx equals i * 3; the padded branches use
        // these to size the result and place its last bytes.
        if (!isBase64Char(c2) || !isBase64Char(c3)) {
            if (isPad(c2) && isPad(c3)) {
                // With "xx==", only b1's top two bits belong to the single output byte, so set low
                // four bits mean a non-canonical encoding and return null. For example, "TQ==" has
                // b1 = 16 and decodes to the single byte 77.
                if ((b1 & 15) != 0)
                    return null;
                byte tmp[] = new byte[i * 3 + 1];
                System.arraycopy(decoded, 0, tmp, 0, i * 3);
                tmp[outIdx] = (byte) (b0 << 2 | b1 >> 4);
                return tmp;
            }
            if (!isPad(c2) && isPad(c3)) {
                byte b2 = DECODE_TABLE[c2];
                // With "xxx=", the low two bits of c2's value would fall outside the two output
                // bytes, so they must be zero.
                if ((b2 & 3) != 0)
                    return null;
                byte tmp[] = new byte[i * 3 + 2];
                System.arraycopy(decoded, 0, tmp, 0, i * 3);
                tmp[outIdx++] = (byte) (b0 << 2 | b1 >> 4);
                tmp[outIdx] = (byte) ((b1 & 15) << 4 | b2 >> 2 & 15);
                return tmp;
            }
            // Any other mix, such as '=' followed by a data character, is malformed.
            return null;
        }
        byte b2 = DECODE_TABLE[c2];
        byte b3 = DECODE_TABLE[c3];
        decoded[outIdx++] = (byte) (b0 << 2 | b1 >> 4);
        decoded[outIdx++] = (byte) ((b1 & 15) << 4 | b2 >> 2 & 15);
        decoded[outIdx++] = (byte) (b2 << 6 | b3);
        return decoded;
    }

    // Compacts the array in place, dropping whitespace; returns the new length
    private static int stripWhitespace(char data[]) {
        // The write index size never passes the read index i, so the in-place copy only overwrites
        // characters already read; a null array gives length 0.
        int size = 0;
        if (data != null) {
            int len = data.length;
            for (int i = 0; i < len; i++) {
                if (!isWhitespace(data[i]))
                    data[size++] = data[i];
            }

        }
        return size;
    }

}
