/*
 * Sets up app-wide services when the process starts: it configures the global Universal Image
 * Loader with a fade-in default, starts the ad SDK's analytics and attaches the crash handler.
 */
package prinetro.photoeditor.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import prinetro.photoeditor.app.utils.CrashReportHandler;

import com.telveza.ads.ExternalAnalyticsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class CollageApplication extends MultiDexApplication {

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {
        super.onCreate();
        // ImageLoader is a singleton that must be initialised before use, so doing it in onCreate
        // lets every activity rely on it.
        initImageLoader(getApplicationContext());

        ExternalAnalyticsManager.initAllMetrics(this);

        CrashReportHandler.attach(this);
    }

    public static void initImageLoader(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(600))
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Turns on the library's debug logging whatever the build type.
        config.writeDebugLogs();
        config.defaultDisplayImageOptions(defaultOptions);
        ImageLoader.getInstance().init(config.build());
    }
}
