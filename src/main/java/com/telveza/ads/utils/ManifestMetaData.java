/*
 * Looks up one application meta-data entry from the manifest and returns it as text.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestMetaData {
    /**
     * The application's meta-data value as a String, null when absent.
     */
    public static String getValue(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app without any meta-data has a null bundle, which is treated as absent.
            Object value = metaData != null ? metaData.get(name) : null;
            // toString turns non-string values into text, so an integer 77 comes back as "77".
            return value != null ? value.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
