/*
 * Builds ad request and event URLs by merging an ad-parameter map with a map of device, app and
 * network details, then appending each entry as a query parameter on a base URL. buildDeviceParams
 * gathers the device data and lazily loads a cached TrackingPreference. That preference sets the
 * dnt flag and, through getDeviceId, decides whether the advertising id or a fallback device id is
 * sent. The network helpers add the ad's network name and its non-empty keys as numbered reg
 * parameters, either onto a URL or into a map.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.models.Ad;

import java.util.HashMap;
import java.util.Map;

public class AdUrlBuilder {
    /**
     * Shared by all calls. It stays null until buildDeviceParams first loads it, and while the
     * loader keeps returning null each later call tries again.
     */
    protected static TrackingPreference trackingState = null;

    public static String buildTrackingUrl(Context context, String base, AdParameters params) {
        // The map from params is filled in place, so a device entry with the same key as a params
        // entry replaces it.
        final Map<String, String> queryParams = params.toUrlMap();
        queryParams.putAll(buildDeviceParams(context));
        // Set last, so it overrides any event value that came from params or the device data.
        queryParams.put("event", "r");
        return appendQueryParams(base, queryParams);
    }

    /**
     * Same map buildTrackingUrl appends, returned unencoded for callers that send the parameters
     * themselves.
     */
    public static Map<String, String> buildTrackingParams(Context context, AdParameters params) {
        final Map<String, String> queryParams = params.toUrlMap();
        queryParams.putAll(buildDeviceParams(context));
        queryParams.put("event", "r");
        return queryParams;
    }

    private static Map<String, String> buildDeviceParams(Context context) {
        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("platform", "android");
        queryParams.put("package", context.getPackageName());
        queryParams.put("app_version", DeviceInfo.getAppVersion(context));
        queryParams.put("carrier", DeviceInfo.getCarrier(context));
        queryParams.put("os", DeviceInfo.getOs());
        queryParams.put("imei", DeviceInfo.getImei(context));
        queryParams.put("odin", OdinProvider.getOdin(context));
        queryParams.put("mac", DeviceInfo.getMac(context));
        queryParams.put("connectionType", ConnectionInfo.getConnectionType(context));
        queryParams.put("device_type", DeviceInfo.getDeviceType(context));
        queryParams.put("device_model", DeviceInfo.getDeviceModel());
        queryParams.put("device_manufacturer", DeviceInfo.getDeviceManufacturer());
        queryParams.put("sdkname", DeviceInfo.getSdkName());
        queryParams.put("sdkversion", DeviceInfo.getSdkVersion());
        queryParams.put("mnc", DeviceInfo.getMnc(context));
        queryParams.put("mcc", DeviceInfo.getMcc(context));

        // Cached after the first successful load; if the loader returns null, dnt is left out of
        // this map.
        if (trackingState == null) {
            trackingState = new TrackingStateLoader(context).load();
        }

        if (trackingState != null) {
            queryParams.put("dnt", trackingState.isDoNotTrack() ? "1" : "0");
        }
        // Added after the tracking state is loaded, so getDeviceId can already prefer the
        // advertising id.
        queryParams.put("device_id", getDeviceId(context));
        return queryParams;
    }

    /**
     * Falls back to DeviceIdProvider when the cached preference is missing or its advertising id
     * is empty, which includes any call made before buildDeviceParams has run.
     */
    public static String getDeviceId(Context context) {
        if (trackingState != null && !TextUtils.isEmpty(trackingState.getAdvertisingId())) {
            return trackingState.getAdvertisingId();
        } else {
            return DeviceIdProvider.getDeviceId(context);
        }
    }

    public static String appendQueryParams(String url, Map<String, String> queryParams) {
        if (queryParams != null) {
            final Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
            }
            url = builder.build().toString();
        }
        return url;
    }

    public static String buildEventUrl(Context context, String base, AdParameters params) {
        final Map<String, String> queryParams = params.toUrlMap();
        queryParams.putAll(buildDeviceParams(context));
        queryParams.put("event", "r");
        return appendQueryParams(base, queryParams);

    }

    /**
     * Keys are numbered by their position in the ad's key list, starting at reg1, and empty keys
     * are skipped without renumbering: keys ["x", "", "y"] give reg1=x and reg3=y.
     */
    public static String appendNetworkParams(String url, Ad ad) {
        final Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("network", ad.getName());
        for (int i = 0; i < ad.getKeys().size(); i++) {
            final String key = ad.getKey(i);
            if (!TextUtils.isEmpty(key)) {
                builder.appendQueryParameter("reg" + (i + 1), key);
            }
        }
        return builder.build().toString();
    }

    /**
     * Map form of appendNetworkParams with the same numbering and skipping rules.
     */
    public static Map<String, String> networkParams(Ad ad) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("network", ad.getName());
        for (int i = 0; i < ad.getKeys().size(); i++) {
            final String key = ad.getKey(i);
            if (!TextUtils.isEmpty(key)) {
                map.put("reg" + (i + 1), key);
            }
        }
        return map;
    }
}
