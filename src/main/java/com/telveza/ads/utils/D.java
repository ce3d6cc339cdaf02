/*
 * Gates logging on one static flag: each log method except logDebugAlways prints only when
 * debugEnabled is true. The flag changes only when a key whose MD5 hex digest equals debugKeyHash
 * is passed in. setForceDebug also raises the log levels of the bundled third-party ad SDKs. Two
 * setters write endpoint override URLs into AdEndpoints.
 */
package com.telveza.ads.utils;

import android.app.Activity;
import android.util.Log;

import com.telveza.ads.ad.AdEndpoints;
import com.millennialmedia.MMLog;
import com.mopub.common.logging.MoPubLog;

import java.math.BigInteger;
import java.util.logging.Level;

public class D {
    private static final String debugKeyHash = "3cfd26c53d229c06244b6d20909a3f5a";
    private static boolean debugEnabled = false;

    /**
     * With the matching key, enabled can switch logging on or off; any other key leaves the flag
     * as it was, without an error.
     */
    public static void setDebug(boolean enabled, String key) {
        if (key != null) {
            try {
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
                md.update(key.getBytes());
                byte[] digest = md.digest();
                // Signum 1 reads the digest as a positive number so the hex has no minus sign.
                // toString drops leading zeros and the loop restores them: a digest starting with
                // byte 0x0a gives a string starting with "0a".
                BigInteger bi = new BigInteger(1, digest);
                String hash = bi.toString(16);
                while (hash.length() < 32) {
                    hash = "0" + hash;
                }

                if (debugKeyHash.equals(hash)) {
                    debugEnabled = enabled;
                }
            } catch (Throwable e) {
                // This warning prints only if debug mode is already on.
                D.logWarning("D", e.getMessage());
            }
        }
    }

    /**
     * Unlike setDebug, this can only turn debug mode on.
     */
    public static void setForceDebug(String key, Activity parentActivity) {
        if (key != null) {
            try {
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
                md.update(key.getBytes());
                byte[] digest = md.digest();
                BigInteger bi = new BigInteger(1, digest);
                String hash = bi.toString(16);
                while (hash.length() < 32) {
                    hash = "0" + hash;
                }

                if (debugKeyHash.equals(hash)) {
                    debugEnabled = true;

                    MMLog.setLogLevel(0);
                    com.appnexus.opensdk.mm.f.a(0);

                    // Both the logger and its handler are set, since a handler filters records by
                    // its own level as well.
                    MoPubLog.LOGGER.setLevel(Level.ALL);
                    MoPubLog.LOG_HANDLER.setLevel(Level.ALL);

                }
            } catch (Throwable e) {
                D.logWarning("D", e.getMessage());
            }
        }

    }

    /**
     * Writes a static field on AdEndpoints that other code reads.
     */
    public static void setHardcodeUrl(String hardcodeUrl) {
        AdEndpoints.hardcodeUrl = hardcodeUrl;
    }

    public static void setHardcodeUrlJSON(String hardcodeUrl) {
        AdEndpoints.hardcodeUrlJson = hardcodeUrl;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void logDebug(String tag, String text) {
        if (debugEnabled) {
            Log.d(tag, text);
        }
    }

    public static void logError(String tag, String text) {
        if (debugEnabled) {
            Log.e(tag, text);
        }
    }

    /**
     * Values are joined with single spaces; a null element throws NullPointerException from
     * toString.
     */
    public static void logErrorValues(String tag, Object... values) {
        if (debugEnabled) {
            final StringBuilder builder = new StringBuilder();
            for (Object value : values) {
                builder.append(value.toString() + " ");
            }
            Log.e(tag, builder.toString().trim());
        }
    }

    public static void logWarning(String tag, String text) {
        if (debugEnabled) {
            Log.w(tag, text);
        }
    }

    public static void logWarningWithTrace(String tag, String text, Throwable throwable) {
        if (debugEnabled) {
            Log.w(tag, text + "\n" + Log.getStackTraceString(throwable));
        }
    }

    public static void logErrorWithTrace(String tag, Throwable throwable) {
        try {
            logError(tag, Log.getStackTraceString(throwable));
        } catch (Exception e) {
        }
    }

    /**
     * A new Throwable captures the current call stack, so this logs where it was called from.
     */
    public static void logStackTrace(String tag) {
        try {
            logDebug(tag, Log.getStackTraceString(new Throwable()));
        } catch (Exception e) {
        }
    }

    /**
     * Logs each line as its own entry. Consecutive newlines produce empty entries, but a trailing
     * newline adds none: "a\n\nb\n" logs "a", "", "b".
     */
    public static void logDebugLines(String TAG, String text) {
        if (isDebug()) {
            int i = 0;
            int k;
            while (0 <= (k = text.indexOf("\n", i))) {
                logDebug(TAG, text.substring(i, k));
                i = k + 1;
            }
            if (i < text.length()) {
                logDebug(TAG, text.substring(i));
            }
        }
    }

    /**
     * (length + 99) / 100 rounds up, so 250 characters log as chunks of 100, 100 and 50; empty
     * text logs nothing.
     */
    public static void logDebugChunks(String TAG, String text) {
        if (isDebug()) {
            for (int i = 0; i < (text.length() + 99) / 100; i++) {
                logDebug(TAG, text.substring(i * 100, Math.min((i + 1) * 100, text.length())));
            }
        }
    }

    /**
     * Ignores the debug flag and always logs.
     */
    public static void logDebugAlways(String tag, String text) {
        Log.d(tag, text);
    }

}
