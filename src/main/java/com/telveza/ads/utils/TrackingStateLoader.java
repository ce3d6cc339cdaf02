package com.telveza.ads.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads the advertising id and the limit-ad-tracking choice from the secure settings.
 */
public class TrackingStateLoader {
    private final Context context;

    public TrackingStateLoader(Context context) {
        this.context = context;
    }

    /**
     * Null when no advertising id is set. limit_ad_tracking = 1 means do not track.
     */
    public TrackingPreference load() {
        ContentResolver resolver = context.getContentResolver();
        String advertisingId = Settings.Secure.getString(resolver, "advertising_id");
        if (TextUtils.isEmpty(advertisingId)) {
            return null;
        }
        return new TrackingPreference(advertisingId, Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) == 1);
    }
}
