// Stand-in for the ad service's interstitial, which cannot be had here: it shows a plain
// full-screen placeholder instead of a served ad.
package com.telveza.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.utils.ConnectionInfo;

import java.util.Collections;

/**
 * Preload answers come later on the main looper and are dropped once destroy has run or while no
 * listener is set, whereas show and dismissal call the listener at once; show builds the
 * placeholder dialog only once and then reuses it.
 */
public class Interstitial {

    public enum ErrorCode {
        NO_CONNECTION
    }

    public interface InterstitialListener {
        void onOptLoadFailed(ErrorCode errorCode);

        void onAdReady(Ad ad);

        void onAdReadyFailed(ErrorCode errorCode);

        void onAdShow(Ad ad);

        void onAdClick(Ad ad);

        void onDismiss(Ad ad);
    }

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Ad ad = new Ad("placeholder", Collections.<String>emptyList());
    private InterstitialListener listener;
    private Dialog dialog;
    private boolean destroyed;

    public Interstitial(Activity activity) {
        this.activity = activity;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper: ready with a connected network, failed without one.
     */
    public void preload() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (ConnectionInfo.NONE.equals(ConnectionInfo.getConnectionType(activity))) {
                    listener.onAdReadyFailed(ErrorCode.NO_CONNECTION);
                } else {
                    listener.onAdReady(ad);
                }
            }
        });
    }

    public void show() {
        if (dialog == null) {
            TextView placeholder = new TextView(activity);
            placeholder.setText("Ad");
            placeholder.setTextSize(48);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.rgb(0x6a, 0x1b, 0x9a));
            placeholder.setGravity(Gravity.CENTER);
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(placeholder);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (listener != null) {
                        listener.onDismiss(ad);
                    }
                }
            });
        }
        dialog.show();
        if (listener != null) {
            listener.onAdShow(ad);
        }
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
