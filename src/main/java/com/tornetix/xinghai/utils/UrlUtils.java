/*
 * Rewrites image and asset URLs so that anything pointing at a loopback, emulator or
 * private-network host, or given as a relative path, is served from the scheme and authority of
 * MyApplication.IPString. normalizePublicAssetUrl passes android.resource URIs and public absolute
 * URLs through untouched and hands everything else to normalizeLocalUrl, which does the rewrite.
 * Both use isLocalOrPrivateHost to tell the cases apart, and any parse failure leaves the input as
 * it was.
 */
package com.tornetix.xinghai.utils;

import android.text.TextUtils;

import com.tornetix.xinghai.MyApplication;

import java.net.URI;

public class UrlUtils {

    public static String normalizePublicAssetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String trimmed = url.trim();
        if (trimmed.startsWith("android.resource://")) {
            return trimmed;
        }

        try {
            // URI.create throws on malformed strings such as ones containing spaces; those fall
            // through to normalizeLocalUrl, where the same parse fails and the input comes back
            // unchanged.
            URI uri = URI.create(trimmed);
            if (uri.isAbsolute() && !isLocalOrPrivateHost(uri.getHost())) {
                return trimmed;
            }
        } catch (Exception ignored) {
        }

        return normalizeLocalUrl(trimmed);
    }

    public static String normalizeLocalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        try {
            URI baseUri = URI.create(MyApplication.IPString);
            if (TextUtils.isEmpty(baseUri.getScheme()) || TextUtils.isEmpty(baseUri.getRawAuthority())) {
                return url;
            }

            // Only the scheme and authority of the base are kept, so any path in IPString is
            // dropped.
            String base = baseUri.getScheme() + "://" + baseUri.getRawAuthority();
            URI targetUri = URI.create(url);
            if (targetUri.isAbsolute()) {
                if (!isLocalOrPrivateHost(targetUri.getHost())) {
                    return url;
                }

                // A private-host URL with path /img/a.png and query v=2 becomes the base followed
                // by /img/a.png?v=2; the old host, port and any fragment are lost.
                StringBuilder builder = new StringBuilder(base);
                String rawPath = targetUri.getRawPath();
                builder.append(TextUtils.isEmpty(rawPath) ? "/" : rawPath);
                if (!TextUtils.isEmpty(targetUri.getRawQuery())) {
                    builder.append('?').append(targetUri.getRawQuery());
                }
                return builder.toString();
            }

            return base + (url.startsWith("/") ? url : "/" + url);
        } catch (Exception ignored) {
            return url;
        }
    }

    private static boolean isLocalOrPrivateHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        String lowerHost = host.toLowerCase();
        return "localhost".equals(lowerHost)
                || "127.0.0.1".equals(lowerHost)
                || "0.0.0.0".equals(lowerHost)
                || "10.0.2.2".equals(lowerHost)
                || lowerHost.startsWith("10.")
                || lowerHost.startsWith("192.168.")
                || lowerHost.matches("172\\.(1[6-9]|2\\d|3[0-1])\\..*");
    }
}
