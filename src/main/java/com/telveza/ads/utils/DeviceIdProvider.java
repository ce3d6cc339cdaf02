/*
 * Gives a device id that stays the same across calls: ANDROID_ID when it is set, otherwise a
 * random UUID saved in private preferences the first time it is needed.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdProvider {
    private static final String PREFERENCES_NAME = "device_id_preferences";

    /**
     * ANDROID_ID when the device has one, else a random id made once and kept.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID falls through to the stored id, just as a null one does.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            // A UUID string is 36 characters long. apply saves it in the background, and later
            // calls read it back.
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
