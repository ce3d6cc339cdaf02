/*
 * Resolves the publisher and affiliate ids from a private SharedPreferences file first, then from
 * manifest meta-data, and finally falls back to the literal "default". The setters write to that
 * file, so a saved id overrides the manifest value on every later read.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppCredentials {
    private static final String TAG = "AppCredentials";
    public static final String PREFERENCES_NAME = "credentials_preferences";

    public static String getPublisherId(final Context context) {
        final SharedPreferences credPrefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // An empty saved value counts as unset, so saving "" makes the manifest value apply again.
        String pubId = credPrefs.getString("pub", "");
        if (TextUtils.isEmpty(pubId)) {
            pubId = ManifestMetaData.getValue(context, "com.telveza.ads.PUBLISHER_ID");
            if (pubId == null) {
                // Shown only when D's debug logging is on, so a missing id otherwise goes
                // unnoticed.
                D.logDebug(TAG, "com.telveza.ads.PUBLISHER_ID value must be set in manifest!");
                pubId = "default";
            }
        }
        return pubId;
    }

    public static String getAffiliateId(final Context context) {
        final SharedPreferences credPrefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String affId = credPrefs.getString("aff", "");
        if (TextUtils.isEmpty(affId)) {
            affId = ManifestMetaData.getValue(context, "com.telveza.ads.AFFILIATE_ID");
            if (affId == null) {
                D.logDebug(TAG, "com.telveza.ads.AFFILIATE_ID value must be set in manifest!");
                affId = "default";
            }
        }
        return affId;
    }

    /**
     * apply writes to disk in the background, but the in-memory preferences change at once, so the
     * next getAffiliateId call sees the new value.
     */
    public static void setAffiliateId(Context context, String affiliateId) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString("aff", affiliateId)
                .apply();
    }

    public static void setPublisherId(Context context, String pubId) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString("pub", pubId)
                .apply();
    }
}
