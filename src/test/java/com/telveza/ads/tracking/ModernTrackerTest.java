/*
 * Runs the splash screen four times against a local HTTP listener. It checks that a touch sends a
 * conversion event only on runs 0 and 3, carrying the default publisher and affiliate ids.
 */
package com.telveza.ads.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;
import com.telveza.ads.utils.D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import prinetro.photoeditor.app.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class ModernTrackerTest {
    @Test
    public void splashSendsConversionToListenerOnEveryThirdRun() throws Exception {
        final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
        // Port 0 lets the system pick a free port, which is read back for the tracking URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        D.setHardcodeUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/track");
        try {
            for (int run = 0; run < 4; run++) {
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                // Runs that should send wait up to 5 s for the background request; the others wait
                // 0.5 s to show that none arrives.
                String request = received.poll(run % 3 == 0 ? 5000 : 500, TimeUnit.MILLISECONDS);
                if (run % 3 == 0) {
                    assertEquals("/track?aff=default&pub=default&event=conversion", request);
                } else {
                    assertNull(request);
                }
            }
        } finally {
            // Resetting the endpoint keeps later tests from sending to the stopped listener.
            D.setHardcodeUrl(null);
            server.stop(0);
        }
    }
}
