/*
 * Reads the app's own signing certificate from the package manager and turns its SHA1 digest into
 * a fingerprint string, giving an empty string on any failure.
 */
package com.tornetix.xinghai.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class AppSigning {

    /**
     * The SHA1 of the app's first signing certificate as colon-separated upper-case hex, or an
     * empty string when the package has no signature.
     */
    public static String getSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Masking with 0xff turns a negative byte into 0 to 255 so it prints as two hex
                // digits, e.g. -1 gives FF, not FFFFFFFF; 20 digest bytes give 59 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
