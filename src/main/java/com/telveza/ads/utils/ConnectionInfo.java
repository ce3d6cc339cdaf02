/*
 * Maps the active network to a short label for tracking: NONE when nothing is connected, otherwise
 * "wifi", "mobile" or "other".
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionInfo {
    public static final String NONE = "none";

    /**
     * The type of the active connected network ("wifi", "mobile" or "other"), NONE when
     * there is none.
     */
    public static String getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is not connected also gives NONE, not its type.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            // Every other connection type, ethernet included, gives "other".
            default:
                return "other";
        }
    }
}
