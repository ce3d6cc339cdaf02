// Stand-in for the external analytics services, which are not here: it only logs that they were
// asked to start.
package com.telveza.ads;

import android.app.Application;
import android.util.Log;

public class ExternalAnalyticsManager {
    public static void initAllMetrics(Application application) {
        Log.d("ExternalAnalytics", "External analytics asked to start for " + application.getPackageName());
    }
}
