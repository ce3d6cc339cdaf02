/*
 * Static entry points for the host app: a run counter kept in private preferences, and one shared
 * Interstitial that createInterstitialAd makes and destroyInterstitialAd releases. The listener,
 * preload and show calls all go to that shared instance, so createInterstitialAd must run first
 * and again after each destroy.
 */
package com.telveza.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SDKManager {
    private static final String PREFERENCES_NAME = "sdk_manager_preferences";
    private static Interstitial interstitial;

    /**
     * Returns how many runs came before this one and counts this one: the first run gives 0.
     */
    public static int getCountRunning(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        int count = prefs.getInt("count_running", 0);
        // The new count is saved with apply, which writes in the background. Each call counts as
        // one run, so a second call in the same run returns one more.
        prefs.edit().putInt("count_running", count + 1).apply();
        return count;
    }

    public static void createInterstitialAd(Activity activity) {
        interstitial = new Interstitial(activity);
    }

    /**
     * Does nothing when no interstitial was created.
     */
    public static void destroyInterstitialAd() {
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    /**
     * Uses the shared instance with no null check, so a prior createInterstitialAd is required.
     */
    public static void setInterstitialListener(Interstitial.InterstitialListener listener) {
        interstitial.setListener(listener);
    }

    public static void preloadInterstitialAd() {
        interstitial.preload();
    }

    public static void showInterstitialAd() {
        interstitial.show();
    }
}
