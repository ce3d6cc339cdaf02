/*
 * Checks that AdWebViewClient takes over every link the ad page loads, starting one activity per
 * link and running the click callback once for each.
 */
package com.telveza.ads.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.telveza.ads.ad.models.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clickedLinksOpenOnceAndRunCallback() {
        AdWebViewClient client = new AdWebViewClient(new Ad("net", Collections.<String>emptyList()));
        AtomicInteger clicks = new AtomicInteger();
        client.setClickCallback(clicks::incrementAndGet);
        WebView webView = new WebView(app);

        // true tells the WebView not to load the link itself. Idling the main looper lets any
        // start posted there run before the check.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=x"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=x", market.getDataString());
        // A market link opens with no fixed package, so the system picks the handler.
        assertNull(market.getPackage());

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost/offer"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("http://localhost/offer", web.getDataString());
        // A web link is pinned to one browser package.
        assertEquals("com.android.chrome", web.getPackage());

        // Neither click started a second activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, clicks.get());
    }
}
