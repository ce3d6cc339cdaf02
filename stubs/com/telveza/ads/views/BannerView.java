// Stand-in for the ad service's banner view, which cannot be had here: it shows a plain strip
// with the word "Ad" instead of a served ad.
package com.telveza.ads.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.utils.ConnectionInfo;

public class BannerView extends TextView {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean loadingOnBackground;
    private boolean destroyed;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Answers on the main looper, so that a listener set after this call hears it.
     */
    public void loadAd(AdParameters params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (ConnectionInfo.NONE.equals(ConnectionInfo.getConnectionType(getContext()))) {
                    listener.onAdLoadFailed();
                } else {
                    setText("Ad");
                    setTextColor(Color.BLACK);
                    setBackgroundColor(Color.rgb(0xff, 0xd5, 0x4f));
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setLoadingOnBackground(boolean loadingOnBackground) {
        this.loadingOnBackground = loadingOnBackground;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
