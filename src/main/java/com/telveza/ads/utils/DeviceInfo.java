/*
 * Static readers of device, network and app facts, each asking the platform on every call with
 * nothing cached. Telephony and Wi-Fi values come from their system services. A failed package
 * lookup and a refused IMEI permission become empty strings rather than exceptions.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device and app values sent with tracking URLs.
 */
public class DeviceInfo {
    /**
     * The SDK name and version are fixed here, not read from the app.
     */
    private static final String SDK_NAME = "telveza-ads";
    private static final String SDK_VERSION = "1.0";

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getCarrier(Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    public static String getOs() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Empty when the platform refuses the device id.
     */
    public static String getImei(Context context) {
        try {
            String imei = telephony(context).getDeviceId();
            // A null id from the platform also becomes empty.
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getDeviceType(Context context) {
        // Masks screenLayout down to its size bits. Large and xlarge screens count as tablet;
        // small and normal ones count as phone.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSdkName() {
        return SDK_NAME;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * The first three digits of the network operator code, empty when it has none.
     */
    public static String getMcc(Context context) {
        String operator = telephony(context).getNetworkOperator();
        // The operator code is the mcc followed by the mnc, so "310260" gives mcc "310". A code of
        // three or fewer characters gives empty for both mcc and mnc.
        return operator != null && operator.length() > 3 ? operator.substring(0, 3) : "";
    }

    /**
     * The digits after the mcc, empty when the operator code has none.
     */
    public static String getMnc(Context context) {
        String operator = telephony(context).getNetworkOperator();
        // Uses the same check as getMcc: "310260" gives "260".
        return operator != null && operator.length() > 3 ? operator.substring(3) : "";
    }

    private static TelephonyManager telephony(Context context) {
        // The cast holds because TELEPHONY_SERVICE returns a TelephonyManager.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
