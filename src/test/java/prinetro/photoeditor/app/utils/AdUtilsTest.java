/*
 * Runs a GridActivity under Robolectric to check how AdUtils drives the banner and the
 * interstitial. Before each test a fresh grid is built and the main looper is idled, because both
 * ad views post their load results to that looper rather than answering inside the call.
 */
package prinetro.photoeditor.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.telveza.ads.views.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prinetro.photoeditor.app.R;
import prinetro.photoeditor.app.grids.GridActivity;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    private GridActivity grid;

    @Before
    public void openGrid() {
        AdUtils.isFullscreenCreated = false; // an earlier test's grid may have left it set
        grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        // Without this idle the posted banner load and interstitial preload would not yet have
        // run, so neither the banner's state nor a shown dialog would exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShownWhenAdLoadsAndHiddenWhenLoadingFails() {
        BannerView banner = grid.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) grid.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the banner's posted load is expected to report failure, and the
        // test expects AdUtils to hide the banner on that failure.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdUtils.initBanner(grid, banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShownWhenReadyAndFreshOneAfterDismissal() {
        // This is the interstitial dialog that was shown while the grid was set up.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdUtils.isFullscreenCreated);

        AdUtils.showFullscreen(grid);
        shadowOf(Looper.getMainLooper()).idle();
        // Interstitial.show reuses its own dialog once created, so a different dialog here means
        // AdUtils created a new Interstitial after the dismissal.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
