/*
 * Static string helpers: blank checks and comparisons that treat null and whitespace-only strings
 * alike, number parsing that falls back to 0 instead of throwing, membership tests over arrays and
 * delimited strings, segment and substring extraction, literal replace-all, MD5 hex digests,
 * version comparison, URL parameter removal and seconds-to-minutes formatting. The methods keep no
 * state. Several of them compare through isSameString, so its blank rule carries into them.
 */
package com.selberel.pma.tools;

import java.security.MessageDigest;
import java.util.List;

public class StringUtil {

    /**
     * 判断字符串是否为空（null或者长度为0）
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // Trims before measuring, so "  " also counts as blank.
        if (str == null || str.trim().length() == 0)
            return true;
        else
            return false;
    }

    /**
     * 比较两个字符串是否相同
     *
     * @param str1
     * @param str2
     * @return
     */
    public static boolean isSameString(String str1, String str2) {
        boolean isEmpty1 = isBlank(str1);
        boolean isEmpty2 = isBlank(str2);
        // Two blank values are equal even when they differ, e.g. null and " " give true; one blank
        // and one non-blank value give false.
        if (isEmpty1 && isEmpty2) {
            return true;
        } else if (!isEmpty1 && !isEmpty2) {
            return str1.equals(str2);
        }
        return false;
    }

    public static int toInt(Object value) {
        int result = 0;
        // Parses value.toString(): 12 or "12" give 12, while "1.5" or "abc" give 0.
        if (value != null)
            result = parseIntOr(value.toString(), 0);
        return result;
    }

    public static int parseIntOr(String v, int or) {
        // Any failure, including a null v, returns the fallback.
        try {
            int tmp = Integer.parseInt(v);
            return tmp;
        } catch (Exception e) {
            return or;
        }
    }

    /**
     * 比较两个字符串是否相同，忽略大小写
     *
     * @param str1
     * @param str2
     * @return
     */
    public static boolean isSameStringIgnoreCase(String str1, String str2) {
        boolean isEmpty1 = isBlank(str1);
        boolean isEmpty2 = isBlank(str2);
        if (isEmpty1 && isEmpty2) {
            return true;
        } else if (!isEmpty1 && !isEmpty2) {
            // Lower-cases with the default locale before comparing; blank values match as in
            // isSameString.
            return str1.toLowerCase().equals(str2.toLowerCase());
        }
        return false;
    }

    /**
     * 判断数组是否为空
     *
     * @param arr 需要判断的数组
     * @return true,如果数组是null或者长度为0，否则，返回false
     */
    public static boolean isEmptyArray(String[] arr) {
        if (arr == null || arr.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断列表是否为空
     *
     * @param list 需要判断的列表
     * @return true,如果列表是null或者长度为0，否则，返回false
     */
    public static boolean isEmptyList(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否在数组中
     *
     * @param ary      数组
     * @param checkStr 需要判断的字符串
     * @return 如果字符串在数组中，则返回true，否则，返回false
     */
    public static boolean arrayContains(String[] ary, String checkStr) {
        if (ary == null || ary.length == 0) {
            return false;
        }

        for (int i = 0; i < ary.length; i++) {
            // Goes through isSameString, so a blank checkStr matches any blank element, e.g. {"a",
            // ""} contains null.
            if (isSameString(ary[i], checkStr)) {
                return true;
            }
        }

        return false;
    }

    public static boolean splitContains(String str, String checkStr, String flag) {
        if (isBlank(str))
            return false;
        // flag is a regular expression for String.split, so characters such as '.' or '|' need
        // escaping to split literally.
        String[] ary = str.split(flag);
        if (ary == null || ary.length == 0)
            return false;
        for (int i = 0; i < ary.length; i++) {
            if (isSameString(ary[i], checkStr))
                return true;
        }
        return false;
    }

    public static boolean csvContains(String str, String checkStr) {
        // Splits on commas without trimming: "a,b" contains "b", but "a, b" does not, because its
        // second segment is " b".
        return splitContains(str, checkStr, ",");
    }

    /**
     * 判断数组中是否包含指定的字符串，忽略大小写
     *
     * @param ary      数组
     * @param checkStr 需要判断的字符串
     * @return 如果字符串在数组中，返回true，否则，返回false
     */
    public static boolean arrayContainsIgnoreCase(String[] ary,
                                                  String checkStr) {
        if (ary == null || ary.length == 0) {
            return false;
        }

        for (int i = 0; i < ary.length; i++) {
            if (isSameStringIgnoreCase(ary[i], checkStr)) {
                return true;
            }
        }

        return false;
    }

    public static int parseIntSafe(String intStr) {
        int result = 0;
        try {
            // Blank input gives 0, and so does " 5", because Integer.parseInt rejects the spaces
            // and the exception is swallowed.
            if (!isBlank(intStr)) {
                result = Integer.parseInt(intStr);
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Returns the 1-based idx-th segment. A separator is appended so the last segment is also
     * terminated: ("a,b,c", ",", 2) works on "a,b,c,", skips "a" and returns "b". An idx below 1
     * or past the last segment returns "".
     */
    public static String getNthSegment(String str, String separator, int idx) {
        StringBuffer buff = new StringBuffer();
        int sepLength = separator.length();

        buff.append(str);
        buff.append(separator);
        String temp;
        int counter = 0;
        while (buff.length() > 0) {

            String strAll = buff.toString();
            int pos1 = strAll.indexOf(separator);
            if (pos1 < 0 || buff.length() <= 0)
                break;

            counter++;
            if (counter == idx)
                return buff.substring(0, pos1);

            temp = buff.substring(pos1 + sepLength, buff.length());

            buff.setLength(0);
            buff.append(temp);

        }
        return "";
    }

    public static String substringBefore(String str, String separator) {
        String result = str;
        int pos = str.indexOf(separator);

        // pos > 0 returns the prefix, pos == 0 keeps the whole string and a missing separator
        // gives "": with "=", "a=b" gives "a", "=b" gives "=b" and "ab" gives "".
        if (pos > 0) {
            result = str.substring(0, pos);
        } else if (pos != 0) {
            result = "";
        }

        return (result);
    }

    public static String substringAfter(String str, String separator) {
        String result = str;
        int pos = str.indexOf(separator);

        // Only a separator after the first character cuts; when it is at position 0 or absent the
        // input comes back unchanged: "a=b" gives "b" and "=b" gives "=b".
        if (pos > 0) {
            result = str.substring(pos + separator.length(), str.length());
        }

        return (result);
    }

    public static String substringAfterLast(String str, String separator) {
        String result = "";
        if (str.length() < separator.length())
            return result;

        StringBuffer buffer = new StringBuffer();
        buffer.append(str);
        // Repeatedly drops everything up to the next separator and keeps the remainder once no
        // later separator follows: "a.b.c" with "." passes through "b.c" to "c" and returns "c". A
        // string without the separator returns "".
        int lastIdx = buffer.indexOf(separator);
        String temp;

        while (buffer.length() > 0) {

            if (lastIdx <= -1)
                break;

            temp = buffer.substring(lastIdx + separator.length(), buffer.length());
            lastIdx = temp.indexOf(separator);

            if (lastIdx <= 0)
                result = temp;

            buffer.setLength(0);
            buffer.append(temp);
        }

        return (result);
    }

    public static void replaceAllIn(StringBuffer buff, String src, String target) {
        try {
            if (buff == null || src == null || target == null)
                return;
            if (buff.length() == 0 || src.length() == 0)
                return;

            int idx = 0;
            int buflen = buff.length();
            int srclen = src.length();

            // Each match is replaced and scanning resumes after the inserted text, so a target
            // that contains src is not replaced again: "a-b-c" with "-" to "+" gives "a+b+c". When
            // src is longer than one character, the substring call throws once idx passes buflen -
            // srclen, and the catch below ends the loop after every start position has been
            // checked.
            while (idx < buflen) {
                String temp = buff.substring(idx, idx + srclen);
                if (temp.equals(src)) {
                    buff.replace(idx, idx + srclen, target);
                    buflen = buff.length();
                    idx += target.length();
                } else
                    idx++;
            }

        } catch (Exception e) {
        }
    }

    public static String replaceAll(String text, String src, String target) {
        try {
            if (text == null || src == null || target == null) {
                return text;
            }
            // Null or empty arguments return text as given; otherwise a copy is edited in place by
            // replaceAllIn.
            if (text.length() == 0 || src.length() == 0) {
                return text;
            }
            StringBuffer buff = new StringBuffer(text);
            StringUtil.replaceAllIn(buff, src, target);
            text = new String(buff);
        } catch (Exception e) {
        }
        return text;
    }

    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public final static String md5Hex(String s) {

        String rt = null;
        try {
            // Uses the platform default charset; any failure, such as a null s, returns null
            // instead of a digest.
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // High nibble, then low nibble; the & 0xf removes the sign bits, e.g. byte -1
                // gives index 15 twice, "ff".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            rt = new String(str);
        } catch (Exception e) {
        }
        return rt;
    }

    public static float toFloat(String tmp) {
        float result = 0;
        if (!isBlank(tmp)) {
            tmp = tmp.trim();
            try {
                // Blank or unparsable input leaves the result at 0.
                result = Float.parseFloat(tmp);
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static int compareVersions(String version1, String version2) {
        int result = 0;
        String[] versionArray1 = version1.split("\\.");
        String[] versionArray2 = version2.split("\\.");
        int min = Math.min(versionArray1.length, versionArray2.length);
        for (int i = 0; i < min; i++) {
            // Segments are compared by length first and then as text, so digit segments without
            // leading zeros order by value: "1.10" against "1.9" gives 1. The result is a
            // difference, not only -1, 0 or 1.
            result = versionArray1[i].length() - versionArray2[i].length();
            if (result != 0) {
                return result;
            }
            result = versionArray1[i].compareTo(versionArray2[i]);
            if (result != 0) {
                break;
            }
        }
        if (result == 0) {
            // When the common segments are equal, the version with more segments is greater: "1.2"
            // against "1.2.0" gives -1.
            result = versionArray1.length - versionArray2.length;
        }

        return result;
    }

    public static String removeUrlParam(String urlStr, String paramName) {
        if (isBlank(paramName) || isBlank(urlStr))
            return null;


        // "&name=" is searched first, then "?name=", and only the first match is removed. Removing
        // "a" from "p?a=1&b=2" gives "p?b=2", and removing "b" gives "p?a=1". Blank arguments give
        // null, and an absent parameter returns the URL unchanged.
        int beginIndex = urlStr.indexOf("&" + paramName + "=");
        boolean fromQuestion = false;
        if (beginIndex == -1) {
            beginIndex = urlStr.indexOf("?" + paramName + "=");
            if (beginIndex == -1) {
                return urlStr;
            } else {
                fromQuestion = true;
            }
        }

        int endIndex = urlStr.indexOf("&", beginIndex + 1);
        if (endIndex == -1) {
            endIndex = urlStr.length();
        }

        // after "?", the following "&" is dropped as well
        int restIndex = Math.min(endIndex + (fromQuestion ? 1 : 0), urlStr.length());
        // The Math.min above keeps the index in range when the parameter ends the URL: removing
        // "a" from "p?a=1" gives "p?".
        return urlStr.substring(0, beginIndex + (fromQuestion ? 1 : 0)) + urlStr.substring(restIndex, urlStr.length());
    }

    public static String md5Digest(String content) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] charArray = content.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // The cast keeps only the low 8 bits of each char, so characters above 0xFF fold onto
            // others.
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads values below 16 so each byte gives two characters, e.g. 10 gives "0a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    public static String formatSecondsToMinutes(String seconds) {
        // Integer.valueOf throws NumberFormatException for null or non-numeric input; seconds are
        // not zero-padded: "125" gives 2'5''.
        Integer sec = Integer.valueOf(seconds);//获取秒
        Integer min = sec / 60;//获取分钟，除以60取整数，得到整数分钟
        sec = sec % 60;//获取秒数，秒数取佘，为单分钟余下的秒数
        return min + "'" + sec + "''";//显示
    }
}
