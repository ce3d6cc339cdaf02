/*
 * Checks the order in which AppCredentials reads ids: a stored value first, then manifest
 * meta-data, then "default".
 */
package com.telveza.ads.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCredentialsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedValueWinsThenManifestThenDefault() {
        assertEquals("default", AppCredentials.getPublisherId(app));
        assertEquals("default", AppCredentials.getAffiliateId(app));

        Bundle metaData = new Bundle();
        metaData.putString("com.telveza.ads.PUBLISHER_ID", "pub-manifest");
        // Stored as an int to show that a number in the manifest is read back as text.
        metaData.putInt("com.telveza.ads.AFFILIATE_ID", 77);
        // Robolectric's package data is edited in place, so the lookups below see the new
        // meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("pub-manifest", AppCredentials.getPublisherId(app));
        assertEquals("77", AppCredentials.getAffiliateId(app));

        AppCredentials.setPublisherId(app, "pub-stored");
        // An empty stored affiliate id does not win; the manifest value still comes back.
        AppCredentials.setAffiliateId(app, "");
        assertEquals("pub-stored", AppCredentials.getPublisherId(app));
        assertEquals("77", AppCredentials.getAffiliateId(app));
    }
}
