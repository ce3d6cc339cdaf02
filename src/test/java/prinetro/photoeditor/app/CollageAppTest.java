/*
 * Drives the photo-collage app through Robolectric. It covers the application's start-up, the
 * crash handler, the splash screen's move to the grid, the grid in browsing and chooser modes, and
 * the collage screen's frame and chooser round trip. Images load on the image loader's own
 * threads, so frame checks poll until the expected centre colour appears.
 */
package prinetro.photoeditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import prinetro.photoeditor.app.activities.CollageActivity;
import prinetro.photoeditor.app.activities.SplashActivity;
import prinetro.photoeditor.app.grids.GridActivity;
import prinetro.photoeditor.app.utils.CrashReportHandler;

@RunWith(RobolectricTestRunner.class)
public class CollageAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpImageLoaderAndCrashHandlerThatHandsOn() {
        assertTrue(app instanceof CollageApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        final List<Throwable> handedOn = new ArrayList<Throwable>();
        // A recording handler is installed first, so attach captures it as the one to hand on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        CrashReportHandler.attach(app);
        RuntimeException crash = new RuntimeException("boom");
        // Calling the installed default handler directly triggers its handling without killing the
        // test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn.get(0));
        // The same throwable is both logged under the handler's tag and handed on.
        assertSame(crash, ShadowLog.getLogsForTag("CrashReportHandler").get(0).throwable);
    }

    @Test
    public void splashOpensGridEarlyOnTouch() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A touch is expected to start the grid within 2 s.
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent next = waitForNextStarted(2000);
        assertEquals(GridActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rotatedSplashOpensGridOnce() throws InterruptedException {
        // recreate rebuilds the splash the way a rotation does; the grid must still start only
        // once.
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        Intent next = waitForNextStarted(7000);
        assertEquals(GridActivity.class.getName(), next.getComponent().getClassName());
        // Half a second more with no further start shows that the recreated splash did not open a
        // second grid.
        Thread.sleep(500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void gridListsFramesAndClickOpensCollage() {
        GridView grid = Robolectric.buildActivity(GridActivity.class).setup().get().findViewById(R.id.gridView);
        // The asset folder is expected to hold three frames.
        assertEquals(3, grid.getAdapter().getCount());
        // Clicking position 1 passes 1 as grid_item_no to the collage.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("grid_item_no", -1));
    }

    @Test
    public void chooserClickReturnsItemNo() {
        Intent intent = new Intent(app, GridActivity.class).putExtra("show_chooser_from_grid_click", true);
        GridActivity chooser = Robolectric.buildActivity(GridActivity.class, intent).setup().get();
        ((GridView) chooser.findViewById(R.id.gridView)).performItemClick(null, 2, 2);
        // In chooser mode a click returns the position as a result and finishes, instead of
        // opening the collage.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(2, shadowOf(chooser).getResultIntent().getIntExtra("grid_item_no", -1));
        assertTrue(chooser.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void collageShowsFrameAndTakesChooserResult() throws InterruptedException {
        Intent intent = new Intent(app, CollageActivity.class).putExtra("grid_item_no", 0);
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // The frame ImageView is the whole content view, so it is the first child of
        // android.R.id.content.
        ImageView frame = (ImageView) ((ViewGroup) collage.findViewById(android.R.id.content)).getChildAt(0);
        // Frame 0's centre pixel is expected to have this colour.
        assertEquals(Color.rgb(0xd3, 0x2f, 0x2f), waitForColour(frame, Color.rgb(0xd3, 0x2f, 0x2f)));

        frame.performClick();
        Intent chooser = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(GridActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(chooser.getBooleanExtra("show_chooser_from_grid_click", false));
        // Feeding back item 2 must switch the frame to the third asset's colour.
        shadowOf(collage).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("grid_item_no", 2));
        assertEquals(Color.rgb(0xf9, 0xa8, 0x25), waitForColour(frame, Color.rgb(0xf9, 0xa8, 0x25)));
    }

    /** The splash thread starts the grid on its own after its polls. */
    private Intent waitForNextStarted(int limit) throws InterruptedException {
        Intent next = null;
        // Returns null if nothing starts within limit milliseconds, checking every 50 ms.
        for (int waited = 0; next == null && waited < limit; waited += 50) {
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The image loader decodes on its own threads and posts the result to the main looper. */
    private static int waitForColour(ImageView view, int wanted) throws InterruptedException {
        // Stays 0 if no bitmap ever appears. Otherwise it holds the last centre pixel read, which
        // may still differ from wanted after 5 s.
        int colour = 0;
        for (int waited = 0; colour != wanted && waited < 5000; waited += 50) {
            Thread.sleep(50);
            // Idling runs the loader's posted result, so the drawable can change between checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
        }
        return colour;
    }
}
