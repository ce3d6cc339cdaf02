/*
 * Derives a hashed device identifier from ANDROID_ID for tracking.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OdinProvider {
    /**
     * ODIN-1: the lower-case hex SHA-1 of ANDROID_ID, empty when the device has no ANDROID_ID.
     */
    public static String getOdin(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(androidId.getBytes());
            // Signum 1 makes BigInteger read the digest as positive. %040x pads with leading zeros
            // to the full 40 hex digits of a 20-byte SHA-1.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
