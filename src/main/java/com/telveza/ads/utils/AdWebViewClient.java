/*
 * Intercepts each link a WebView tries to load and opens it outside the WebView, on the main
 * thread. shouldOverrideUrlLoading stores the view's context and the URL in fields, then posts a
 * runnable. The runnable opens market URLs with a plain view intent and others through
 * openInBrowser, runs the optional click callback, and clears the fields. openInBrowser tries a
 * fixed list of browser packages in order, then falls back to an intent without a package so the
 * system picks the handler.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telveza.ads.ad.models.Ad;

public class AdWebViewClient extends WebViewClient {
    private String pendingUrl = null;
    private Context context;
    private Runnable clickCallback;

    /**
     * The ad argument is not stored or used.
     */
    public AdWebViewClient(Ad ad) {

    }

    /**
     * The same intent is retargeted to each package in turn. startActivity throws when a package
     * has no matching activity; the exception is swallowed and the next package is tried. The
     * final fallback call is not guarded, so its exception reaches the caller.
     */
    public static void openInBrowser(Context context, String uri) {
        final String[] browsers = new String[]{
                "com.android.chrome",
                "org.mozilla.firefox",
                "com.UCMobile.intl",
                "mobi.mgeek.TunnyBrowser",
                "com.apusapps.browser",
                "com.opera.browser",
                "com.uc.browser.en",
                "com.ksmobile.cb",
                "com.yandex.browser",
                "com.baidu.browser.inter",
                "acr.browser.barebones",
                "com.orbitum.browser",
                "com.cloudmosa.puffinFree",
                "com.wisesharksoftware.browser",
                "com.explore.web.browser"};
        boolean launched = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 0; !launched && i < browsers.length; i++) {
            try {
                intent.setPackage(browsers[i]);
                context.startActivity(intent);
                launched = true;
            } catch (Exception e) {
            }
        }
        // A fresh intent is needed because the old one still names the last package tried.
        if (!launched) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public Runnable getClickCallback() {
        return clickCallback;
    }

    public void setClickCallback(Runnable clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops the WebView from loading the URL itself. The values live in fields
        // for the posted runnable, so a second link arriving before it runs replaces the first.
        context = webView.getContext();
        pendingUrl = url;
        mainHandler.post(openUrlRunnable);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    private final Runnable openUrlRunnable = new Runnable() {
        @Override
        public void run() {
            // Null fields mean nothing is pending, for example when a second post runs after the
            // first already cleared them.
            if (context != null && pendingUrl != null) {
                try {
                    if (pendingUrl.startsWith("market")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(pendingUrl));
                        context.startActivity(intent);
                    } else {
                        openInBrowser(context, pendingUrl);
                    }
                    // The callback runs only if opening the URL did not throw.
                    if (clickCallback != null) {
                        clickCallback.run();
                    }
                } catch (Exception e) {
                    D.logError("AdWebClient", Log.getStackTraceString(e));
                }
                // Cleared even after a failure, so the view's context is released and later runs
                // do nothing until a new link arrives.
                context = null;
                pendingUrl = null;
            }
        }
    };

    /**
     * Tied to the main looper, so openUrlRunnable runs on the UI thread whatever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
}
