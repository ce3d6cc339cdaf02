/*
 * Singleton sender of tracking events. sendEvent adds the lower-case event name to a copy of the
 * caller's parameters, appends them to AdEndpoints.hardcodeUrl and fires an HTTP GET on a new
 * thread. With no endpoint it only logs the query. Responses and I/O errors are only logged, so
 * callers get no result or failure back.
 */
package com.telveza.ads.tracking;

import android.content.Context;

import com.telveza.ads.ad.AdEndpoints;
import com.telveza.ads.utils.AdUrlBuilder;
import com.telveza.ads.utils.D;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sends tracking events to AdEndpoints.hardcodeUrl. One instance per process.
 */
public class ModernTracker {
    private static final String TAG = "ModernTracker";
    private static ModernTracker instance;

    public enum TrackEvent {
        CONVERSION
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ModernTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ModernTracker();
        }
        return instance;
    }

    /**
     * Sends the event's name as "event" with the parameters as an HTTP GET on a background thread.
     * With no endpoint set, the event is only logged.
     */
    public void sendEvent(TrackEvent event, Map<String, String> params) {
        // Copied so that adding "event" never changes the caller's map.
        final Map<String, String> queryParams = new HashMap<String, String>(params);
        // Locale.US keeps the lower-casing the same on every device locale: CONVERSION becomes
        // "conversion".
        queryParams.put("event", event.name().toLowerCase(Locale.US));
        if (AdEndpoints.hardcodeUrl == null) {
            D.logDebugAlways(TAG, "No endpoint set, event not sent: " + queryParams);
            return;
        }
        // The URL is built before the thread starts, so the endpoint read here is the one the
        // request uses.
        final String url = AdUrlBuilder.appendQueryParams(AdEndpoints.hardcodeUrl, queryParams);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // getResponseCode sends the request and waits for the reply; the response
                        // body is never read.
                        D.logDebugAlways(TAG, "Sent " + url + ": HTTP " + connection.getResponseCode());
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    D.logErrorWithTrace(TAG, e);
                }
            }
        }).start();
    }
}
