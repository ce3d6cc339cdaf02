/*
 * Checks AdUrlBuilder against Robolectric's secure settings, telephony and package data. It covers
 * which device values land in the tracking URL, how dnt and device_id follow the advertising id,
 * how network registration keys are numbered, and how query values are encoded.
 */
package com.telveza.ads.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.models.Ad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdUrlBuilderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTrackingState() {
        // trackingState is static and kept between builds, so clearing it stops one test's
        // advertising id from reaching the next.
        AdUrlBuilder.trackingState = null;
    }

    @Test
    public void trackingUrlHasDeviceParamsDntAndPrefersAdvertisingId() {
        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "ad-42");
        Settings.Secure.putInt(app.getContentResolver(), "limit_ad_tracking", 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        // Operator "310260" splits into mcc "310" and mnc "260".
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("310260");

        Uri url = Uri.parse(AdUrlBuilder.buildTrackingUrl(app, "http://localhost/t",
                AdParametersBuilder.createTypicalBuilder(app).build()));
        assertEquals("r", url.getQueryParameter("event"));
        assertEquals("default", url.getQueryParameter("pub"));
        assertEquals("prinetro.photoeditor.app", url.getQueryParameter("package"));
        assertEquals("1.0", url.getQueryParameter("app_version"));
        assertEquals("310", url.getQueryParameter("mcc"));
        assertEquals("260", url.getQueryParameter("mnc"));
        // The odin value is the 40-digit hex SHA-1 of the ANDROID_ID "abc" set above.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", url.getQueryParameter("odin"));
        // limit_ad_tracking 1 gives dnt "1", and the advertising id is sent as device_id in place
        // of ANDROID_ID.
        assertEquals("1", url.getQueryParameter("dnt"));
        assertEquals("ad-42", url.getQueryParameter("device_id"));
    }

    @Test
    public void withoutAdvertisingIdDntIsOmittedUntilLoadedAndDeviceIdIsKept() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        AdParametersBuilder builder = AdParametersBuilder.createTypicalBuilder(app);
        Map<String, String> params = AdUrlBuilder.buildTrackingParams(app, builder.build());
        // With no advertising id there is no tracking state, so dnt is left out.
        assertFalse(params.containsKey("dnt"));
        // ANDROID_ID is null, so device_id is the stored random UUID: 36 characters long and the
        // same on the next call.
        assertEquals(36, params.get("device_id").length());
        assertEquals(params.get("device_id"), AdUrlBuilder.buildTrackingParams(app, builder.build()).get("device_id"));

        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "ad-7");
        // Once an advertising id appears, the state loads on the next build; an unset
        // limit_ad_tracking reads as 0.
        assertEquals("0", AdUrlBuilder.buildTrackingParams(app, builder.build()).get("dnt"));
    }

    @Test
    public void networkParamsLeaveAGapForAnEmptyKey() {
        Ad ad = new Ad("net", Arrays.asList("a", "", "c"));
        Uri url = Uri.parse(AdUrlBuilder.appendNetworkParams("http://localhost/t", ad));
        assertEquals("net", url.getQueryParameter("network"));
        assertEquals("a", url.getQueryParameter("reg1"));
        // The empty second key is skipped but keeps its slot, so the third key is still reg3.
        assertNull(url.getQueryParameter("reg2"));
        assertEquals("c", url.getQueryParameter("reg3"));
        assertEquals(3, AdUrlBuilder.networkParams(ad).size()); // network, reg1, reg3
    }

    @Test
    public void appendQueryParamsKeepsUrlForNullMapEmptiesNullValueAndEncodesOnce() {
        // A null map returns the URL unchanged.
        assertEquals("http://localhost/t", AdUrlBuilder.appendQueryParams("http://localhost/t", null));
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", null);
        // A null value becomes an empty one.
        assertEquals("http://localhost/t?k=", AdUrlBuilder.appendQueryParams("http://localhost/t", params));
        params.put("k", "T Mobile & Co");
        // Parsing the URL back gives the exact value, so the space and the ampersand are encoded
        // exactly once.
        assertEquals("T Mobile & Co", Uri.parse(AdUrlBuilder.appendQueryParams("http://localhost/t", params)).getQueryParameter("k"));
    }
}
