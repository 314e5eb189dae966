/*
 * Walks the app's screens: the main buttons, the folder list, the picture list and the template
 * grid. The list tests control AsyncTask's serial executor with latches. A held task makes the
 * scan wait so the wait view can be seen. A task queued after the scan marks the scan's end and
 * holds the thumbnail loads behind it, so a recycled row can be checked before its picture
 * arrives. Row texts, thumbnails and the intents started on a tap are then read back.
 */
package expression.app.ylongly7.com.expressionmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen, the folder list, the picture list and the template grid. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The mounted storage root, set up again before each test.
     */
    private File sd;

    @Before
    public void mountStorage() {
        sd = TestScreens.mountStorage();
    }

    @Test
    public void mainButtonsOpenFolderListAndTemplates() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.act_main_btn_choose).performClick();
        assertEquals(ChooseImgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.act_main_btn_model).performClick();
        assertEquals(ChooseImgModelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void folderListShowsFoldersWithPicturesUpToTwoLevels() throws Exception {
        // The root has one picture, One has two, One/Two has one, One/Two/Three has one at the
        // third level, and Empty has only a text file. Only the first three folders may show.
        TestScreens.picture(new File(sd, "root.jpg"), 40, 40, Color.RED);
        TestScreens.picture(new File(sd, "One/a.png"), 40, 40, Color.GREEN);
        TestScreens.picture(new File(sd, "One/b.jpg"), 40, 40, Color.GREEN);
        TestScreens.picture(new File(sd, "One/Two/c.bmp"), 40, 40, Color.BLUE);
        TestScreens.picture(new File(sd, "One/Two/Three/deep.jpg"), 40, 40, Color.BLUE);
        new File(sd, "Empty").mkdirs();
        new File(sd, "Empty/notes.txt").createNewFile();

        // The scan waits behind a held task, so the wait view can be seen while it scans.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> await(hold));
        Activity act = Robolectric.buildActivity(ChooseImgActivity.class).setup().get();
        CountDownLatch scanned = new CountDownLatch(1);
        CountDownLatch thumbnails = new CountDownLatch(1);
        // This task lands after the scan, because setup queued the scan behind the held task.
        holdAfterScan(scanned, thumbnails);
        ViewGroup container = act.findViewById(R.id.act_base_viewcontainer);
        // While the scan is held, the wait view, a ProgressBar, is the container's last child.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof ProgressBar);
        hold.countDown();
        ListView list = act.findViewById(R.id.act_choose_filelistview);
        // When this returns, the serial executor has finished the scan.
        await(scanned);
        // The list's adapter changes on the main thread, with its notification.
        assertEquals(0, list.getAdapter().getCount());
        TestScreens.until(() -> list.getChildCount() == 3);
        // The wait view is gone once the list is filled.
        assertFalse(container.getChildAt(container.getChildCount() - 1) instanceof ProgressBar);
        // Rows are ordered root, One, Two, each with its picture count. Empty and the third-level
        // folder are left out.
        assertEquals("(1 pcs)" + sd.getName(), rowText(list, 0));
        assertEquals("(2 pcs)One", rowText(list, 1));
        assertEquals("(1 pcs)Two", rowText(list, 2));
        assertEquals(3, list.getCount());
        // A row reused for another folder before the thumbnails come shows that folder's.
        View reused = list.getAdapter().getView(2, list.getChildAt(0), list);
        // The thumbnails are released only now, so row 0's earlier load finishes after the reuse.
        // The reused row must still show Two's blue picture.
        thumbnails.countDown();
        TestScreens.until(() -> picture(reused, R.id.adapter_filelist_img) != null);
        assertEquals(Color.BLUE, picture(reused, R.id.adapter_filelist_img).getPixel(0, 0));

        // Tapping One opens the picture list and leaves One's absolute path in the static
        // ImgFileListView.filepath, which ChooseImgActivity2 starts from.
        list.performItemClick(list.getChildAt(1), 1, 0);
        TestScreens.until(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(ChooseImgActivity2.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new File(sd, "One").getAbsolutePath(), ImgFileListView.filepath);
    }

    @Test
    public void pictureListOpensEditorOnPicture() throws Exception {
        File cat = TestScreens.picture(new File(sd, "Pics/cat.jpg"), 60, 30, Color.RED);
        TestScreens.picture(new File(sd, "Pics/dog.png"), 30, 60, Color.BLUE);
        new File(sd, "Pics/readme.txt").createNewFile();
        // The picture list reads its folder from this static field, so it is set before the
        // activity is built.
        ImgFileListView.filepath = cat.getParent();

        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> await(hold));
        Activity act = Robolectric.buildActivity(ChooseImgActivity2.class).setup().get();
        CountDownLatch scanned = new CountDownLatch(1);
        CountDownLatch thumbnails = new CountDownLatch(1);
        holdAfterScan(scanned, thumbnails);
        hold.countDown();
        ListView list = act.findViewById(R.id.act_choose_img_2_lv);
        await(scanned);
        // As above, the adapter is empty after the scan until the main thread applies the result.
        // It then shows two rows, with readme.txt left out.
        assertEquals(0, list.getAdapter().getCount());
        TestScreens.until(() -> list.getChildCount() == 2);
        assertEquals("cat.jpg", rowText(list, 0));
        assertEquals("dog.png", rowText(list, 1));
        View reused = list.getAdapter().getView(1, list.getChildAt(0), list);
        thumbnails.countDown();
        TestScreens.until(() -> picture(reused, R.id.adapter_filelist_img) != null);
        // dog.png is 30x60, so a width of 40 shows that thumbnails are scaled to a fixed width.
        // The blue pixel confirms the picture is dog's, not cat's.
        assertEquals(40, picture(reused, R.id.adapter_filelist_img).getWidth());
        assertEquals(Color.BLUE, picture(reused, R.id.adapter_filelist_img).getPixel(0, 0));

        // The tap sends the picture's absolute path to the editor.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent it = shadowOf(act).getNextStartedActivity();
        assertEquals(EditImgActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(cat.getAbsolutePath(), it.getStringExtra("imgfilepath"));
    }

    @Test
    public void templateGridOpensEditorOnAsset() throws Exception {
        Activity act = Robolectric.buildActivity(ChooseImgModelActivity.class).setup().get();
        AdapterView<?> grid = act.findViewById(R.id.act_choose_model_gv);
        // The grid holds 25 templates. Cell images load asynchronously, so the first cell is
        // polled.
        assertEquals(25, grid.getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        TestScreens.until(() -> picture(first, R.id.view_act_choosemodel_imv) != null);

        // Position 24 maps to the asset name e24.jpg, marked with isfrommodel.
        grid.performItemClick(first, 24, 0);
        Intent it = shadowOf(act).getNextStartedActivity();
        assertEquals(EditImgActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("e24.jpg", it.getStringExtra("imgfilepath"));
        assertTrue(it.getBooleanExtra("isfrommodel", false));
    }

    /** Queues a task behind the scan that says it runs, then holds the tasks after it. */
    private static void holdAfterScan(CountDownLatch reached, CountDownLatch release) {
        // The serial executor runs one task at a time in order. Reaching this task proves the scan
        // before it is done, and blocking here keeps every later task waiting.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            reached.countDown();
            await(release);
        });
    }

    private static void await(CountDownLatch latch) {
        try {
            // Waits at most 10 s. The boolean result isn't checked, so the asserts after it decide
            // the outcome.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Rethrown unchecked because Runnable lambdas can't throw InterruptedException.
            throw new RuntimeException(e);
        }
    }

    private static Bitmap picture(View row, int id) {
        Drawable d = ((ImageView) row.findViewById(id)).getDrawable();
        // Returns null until a drawable is set, which lets the polls wait on it.
        return d == null ? null : ((BitmapDrawable) d).getBitmap();
    }

    private static String rowText(ListView list, int row) {
        // Reads a visible child, so the row must already be laid out.
        return ((TextView) list.getChildAt(row).findViewById(R.id.adapter_filelist_tv)).getText().toString();
    }
}
