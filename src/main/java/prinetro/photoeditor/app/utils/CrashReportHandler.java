package prinetro.photoeditor.app.utils;

import android.app.Application;
import android.util.Log;

/**
 * Logs an uncaught exception with its stack trace, then hands it on to the handler that was
 * installed before.
 */
public class CrashReportHandler {
    private static final String TAG = "CrashReportHandler";

    public static void attach(final Application application) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(TAG, application.getPackageName() + " crashed in thread " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
