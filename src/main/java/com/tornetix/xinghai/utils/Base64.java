/*
 * Encodes bytes to Base64 text on one line, e.g. bytes 1, 2, 3 give AQID.
 */
package com.tornetix.xinghai.utils;

public class Base64 {

    /**
     * Standard Base64 with no line breaks.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
