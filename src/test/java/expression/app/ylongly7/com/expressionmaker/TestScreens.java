/*
 * Gives Robolectric tests a mounted external storage, a way to wait on work that runs off the test
 * thread, and PNG files to feed in or to inspect. until drives everything that waits: it polls a
 * condition while running the main looper in 10 ms steps. flushBackground builds on it by queuing
 * an empty AsyncTask and waiting for its result to be posted. picture writes a one-colour input
 * image; draw and savePng capture what a laid-out view shows.
 */
package expression.app.ylongly7.com.expressionmaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

/** Helpers of the tests: waiting on the app's background work, and pictures of a view. */
public final class TestScreens {
    private TestScreens() {
    }

    /** Mounts the external storage, as on a phone with storage, and gives its root. */
    public static File mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Environment.getExternalStorageDirectory();
    }

    /** Runs the main looper until the condition holds; background work runs on real threads. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds after the first check. The condition is tested before any
        // idling, so one that already holds returns at once without running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Once the deadline passes with the condition still false, the failed assertion throws
            // and ends the test with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs main-looper tasks due within the next 10 ms of looper time, so delayed posts
            // also fire. The sleep gives real background threads time to make progress between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Waits until the AsyncTasks started so far have run and posted their results. */
    public static void flushBackground() throws InterruptedException {
        // A final one-element array lets the callback set a flag that the condition below can
        // read.
        final boolean[] done = {false};
        // execute() queues on AsyncTask's default serial executor, so this empty task starts only
        // after the tasks queued before it have finished. Its onPostExecute, posted to the main
        // looper, marks that point.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                done[0] = true;
            }
        }.execute();
        until(() -> done[0]);
    }

    /** Writes a picture file of one colour. */
    public static File picture(File file, int width, int height, int color) throws Exception {
        // The file must have a parent path, since getParentFile() is used directly. mkdirs creates
        // any missing folders and leaves existing ones as they are.
        file.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Draws the view as it shows, at the size its window laid it out. */
    public static Bitmap draw(View view) {
        // The view must already be laid out: createBitmap throws IllegalArgumentException when the
        // width or height is 0.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }

    /**
     * Writes draw(view) to path as a PNG. Nothing here creates the folder, so it must already
     * exist.
     */
    public static void savePng(View view, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            draw(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
