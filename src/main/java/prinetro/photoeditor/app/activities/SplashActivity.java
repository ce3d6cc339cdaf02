/*
 * Shows a full-screen splash image and may send a conversion event. After about five seconds, or
 * sooner once the user touches the screen, it opens the grid screen and finishes. A background
 * thread polls _isActive every 100 ms; onTouchEvent clears that flag, and onDestroy sets
 * _isDestroyed so a destroyed splash does not launch the grid.
 */
package prinetro.photoeditor.app.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import prinetro.photoeditor.app.R;
import prinetro.photoeditor.app.grids.GridActivity;

import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.tracking.ModernTracker;

public class SplashActivity extends BaseActivity {

    /**
     * Cleared by a touch to end the wait early.
     */
    protected boolean _isActive = true;
    /**
     * Wait length in milliseconds, counted in 100 ms steps.
     */
    protected int _splashTime = 5000; // 5sec
    /**
     * Set by onDestroy, after a back press or a rotation, so that this screen's thread no longer
     * opens the grid.
     */
    protected volatile boolean _isDestroyed = false;

    final String TAG = "SplashActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);

        setSplashImage();

        sendConversion();

        // thread for display the SplashActivity image and time
        final Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // After a touch the loop condition fails on its next check, so a touch at 1.2
                    // s ends the wait within about 100 ms.
                    int waited = 0;
                    while (_isActive && _splashTime > waited) {
                        sleep(100);
                        if (_isActive) {
                            waited += 100;
                        }
                    }
                } catch (InterruptedException e) {
                    Log.d(TAG, e.getMessage());
                } finally {
                    // finally also runs after an interrupt, so an interrupted wait still opens the
                    // grid unless the activity was destroyed.
                    if (!_isDestroyed) {
                        final Intent intent = new Intent(SplashActivity.this, GridActivity.class);
                        SplashActivity.this.startActivity(intent);
                        finish();
                    }
                }
            }
        };
        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        _isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            _isActive = false;
        }
        // Every touch is consumed, but only ACTION_DOWN ends the wait.
        return true;
    }

    private void sendConversion() {
        int count = SDKManager.getCountRunning(this);

        // Sends on run counts that are multiples of 3, such as 0, 3 and 6; SDKManager keeps the
        // count.
        if (count % 3 == 0) {
            ModernTracker.getInstance(getApplicationContext()).sendEvent(
                    ModernTracker.TrackEvent.CONVERSION,
                    AdParametersBuilder.createTypicalBuilder(this).build().toMap()
            );
            Log.d("qwerty", String.valueOf(count) + " Conversion");
        }
    }

    private void setSplashImage() {
        LinearLayout linearSplash = findViewById(R.id.root_layout);


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        int ratio = height * 100 / width;

        // The same drawable is used whatever the screen size.
        linearSplash.setBackgroundResource(R.drawable.splash);

    }

}
