/*
 * Wraps the ad SDK for screens. initBanner loads a banner and shows or hides it depending on
 * whether the load succeeds. showFullscreen creates an interstitial once, guarded by the static
 * isFullscreenCreated, then attaches a listener that shows the ad as soon as it is ready and
 * destroys it on dismiss, and preloads it. destroyFullscreen resets the flags so the next
 * showFullscreen builds a fresh interstitial.
 */
package prinetro.photoeditor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import prinetro.photoeditor.app.R;

import com.telveza.ads.Interstitial;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.views.BannerView;

public class AdUtils {

    public static void initBanner(Context context, final BannerView bannerView) {
        AdParametersBuilder builder = AdParametersBuilder.createTypicalBuilder(context);
        bannerView.loadAd(builder.build());
        bannerView.setLoadingOnBackground(true);
        bannerView.setListener(new BannerView.Listener() {
            @Override
            public void onAdLoaded() {
                // findViewById also returns the view itself when its own id matches, as with
                // R.id.banner in GridActivity's layout.
                bannerView.findViewById(R.id.banner).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed() {
                // GONE also frees the banner's space in the layout.
                bannerView.findViewById(R.id.banner).setVisibility(View.GONE);
            }
        });
    }

    public static void destroyBanner(BannerView bannerView) {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    // FULLSCREEN

    public static void showFullscreen(Activity context) {
        initFullscreen(context);
    }

    public static void destroyFullscreen() {
        SDKManager.destroyInterstitialAd();
        isFullscreenCreated = false;
        isSplashFullscreenCreated = false;
    }

    public static boolean isFullscreenCreated = false;
    public static boolean isSplashFullscreenCreated = false;

    private static void initFullscreen(final Activity context) {

        // The first call, or the first after a dismiss, replaces any old interstitial; later calls
        // reuse it but still replace the listener and request another preload.
        if (!isFullscreenCreated) {
            SDKManager.destroyInterstitialAd();
            SDKManager.createInterstitialAd(context);
            isFullscreenCreated = true;
        }
        SDKManager.setInterstitialListener(new Interstitial.InterstitialListener() {
            @Override
            public void onOptLoadFailed(Interstitial.ErrorCode errorCode) {

            }

            @Override
            public void onAdReady(Ad ad) {
                // Shows the ad as soon as it loads, with no further check.
                SDKManager.showInterstitialAd();
            }

            @Override
            public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {
            }

            @Override
            public void onAdShow(Ad ad) {

            }

            @Override
            public void onAdClick(Ad ad) {

            }

            @Override
            public void onDismiss(Ad ad) {
                // Resetting the flags here lets the next screen create a new interstitial.
                destroyFullscreen();
            }
        });
        SDKManager.preloadInterstitialAd();
    }
}
