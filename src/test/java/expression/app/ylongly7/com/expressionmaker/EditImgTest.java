/*
 * Drives the picture editor through intents and touch events. Pictures are written to a mounted
 * storage folder, EditImgActivity is built on them, and open waits until the image view holds a
 * bitmap. The tests then press toolbar buttons, drag the size sliders in the latest dialog, touch
 * the picture, and check pixels, titles, toasts, saved files and started intents. ink finds the
 * dark pixels of text or picture. drag returns the size a slider position stands for, so expected
 * sizes can be computed without reading the view's state.
 */
package expression.app.ylongly7.com.expressionmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor: loading, erase, text, save, send and the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class EditImgTest {
    /**
     * The mounted storage root; each test writes its pictures below it.
     */
    private File sd;

    @Before
    public void mountStorage() {
        sd = TestScreens.mountStorage();
    }

    @Test
    public void loadsFilesToFit400AndTemplatesFromAssets() throws Exception {
        // An 800x400 file is fitted to a 400 box by its longer side, giving 400x200. A 300x600
        // file gives 200x400.
        EditImgActivity wide = open(new Intent().putExtra("imgfilepath",
                TestScreens.picture(new File(sd, "wide.png"), 800, 400, Color.GRAY).getPath()));
        assertSize(400, 200, picture(wide));
        assertEquals(wide.getString(R.string.title_activity_edit_img_erase), wide.getTitle());
        // A file opens in erase mode, with the erase dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_erase_erasesizeview) != null);

        EditImgActivity tall = open(new Intent().putExtra("imgfilepath",
                TestScreens.picture(new File(sd, "tall.png"), 300, 600, Color.GRAY).getPath()));
        assertSize(200, 400, picture(tall));

        // isfrommodel makes the path an asset name. A template opens in text mode, with the text
        // dialog showing.
        EditImgActivity template = open(new Intent().putExtra("imgfilepath", "e3.jpg").putExtra("isfrommodel", true));
        assertSize(160, 160, picture(template));
        assertEquals(template.getString(R.string.title_activity_edit_img_text), template.getTitle());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_text) != null);
    }

    @Test
    public void erasePaintsWhiteCirclesOfTheSliderSize() throws Exception {
        EditImgActivity act = openFile("black.png", Color.BLACK);
        EraseSizeView slider = ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_erase_erasesizeview);
        // drag returns the size that the handle's position stands for.
        int size = drag(slider, 100);
        Bitmap preview = TestScreens.draw(slider.findViewById(R.id.view_erase_showerasesize));
        int shown = 0;
        // Counts the opaque pixels along the preview's middle row, which is the circle's diameter.
        for (int x = 0; x < preview.getWidth(); x++) {
            shown += Color.alpha(preview.getPixel(x, preview.getHeight() / 2)) > 128 ? 1 : 0;
        }
        assertEquals(size, shown, 2);

        // A single down event erases one white circle. The test expects the circle centred on the
        // touched point in the bitmap's own coordinates.
        touch(act.findViewById(R.id.act_edit_img), MotionEvent.ACTION_DOWN, 100, 100);
        Bitmap bmp = picture(act);
        int r = size / 2;
        assertEquals(Color.WHITE, bmp.getPixel(100, 100));
        // The circle's edge may be smoothed: a pixel in from it is white, a pixel out black.
        assertEquals(Color.WHITE, bmp.getPixel(100 + r - 2, 100));
        assertEquals(Color.BLACK, bmp.getPixel(100 + r + 1, 100));
        // A point straight up at r+2 from the centre lies outside the circle too.
        assertEquals(Color.BLACK, bmp.getPixel(100, 100 - r - 2));
    }

    @Test
    public void textShowsAtSixtyPercentOfSliderAndFollowsDrag() throws Exception {
        // A template opens straight into the text tool, so its dialog is the latest one.
        EditImgActivity act = open(new Intent().putExtra("imgfilepath", "e0.jpg").putExtra("isfrommodel", true));
        Dialog dlg = ShadowDialog.getLatestDialog();
        int slider = drag(dlg.findViewById(R.id.popwindow_text_erasesizeview), 120);
        ((EditText) dlg.findViewById(R.id.popwindow_text)).setText("Hi");
        Paint paint = new Paint();
        // The editor is expected to draw text at 60% of the slider size, truncated: a size of 50
        // gives 30 px. Measuring the same text with a plain Paint gives the bounds to expect.
        paint.setTextSize((int) (slider * 0.6f));
        Rect expected = new Rect();
        paint.getTextBounds("Hi", 0, 2, expected);

        View view = act.findViewById(R.id.act_edit_img);
        // Only the bounds of the dark ink are compared, within 2 px, so anti-aliased edges don't
        // matter.
        Rect ink = ink(TestScreens.draw(view));
        assertEquals(expected.height(), ink.height(), 2);
        assertEquals(expected.width(), ink.width(), 2);

        // After the down and the move, the text's drawing origin sits at the last point, 50,100.
        // Its bounds are that point shifted by expected.left and expected.bottom.
        touch(view, MotionEvent.ACTION_DOWN, 30, 60);
        touch(view, MotionEvent.ACTION_MOVE, 50, 100);
        Rect moved = ink(TestScreens.draw(view));
        assertEquals(50 + expected.left, moved.left, 2);
        assertEquals(100 + expected.bottom, moved.bottom, 2);
    }

    @Test
    public void saveBurnsTextIntoNamedFileThenAsksForAd() throws Exception {
        EditImgActivity act = openFile("cat.png", Color.WHITE);
        write(act, "hi");
        // Saving writes the picture with the text drawn in. The file name is the stem, an
        // underscore and the text: cat_hi.jpg.
        act.findViewById(R.id.view_tool_imv_save).performClick();

        File saved = new File(sd, act.getString(R.string.savedir) + "/cat_hi.jpg");
        assertEquals(act.getString(R.string.save_success) + saved.getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap bmp = BitmapFactory.decodeFile(saved.getPath());
        // The 200x200 file was fitted up to 400x400 when loaded, and that is the size saved.
        assertSize(400, 400, bmp);
        assertFalse(ink(bmp).isEmpty());
        // The request for ad support comes after the save, so the test polls for it.
        TestScreens.until(() -> act.getString(R.string.click_ad_support).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendOffersSavedFileToOtherApps() throws Exception {
        EditImgActivity act = openFile("dog.png", Color.WHITE);
        // Send saves first. With no text the name ends in an underscore, dog_.jpg, and that file's
        // Uri goes out as the stream.
        act.findViewById(R.id.view_tool_imv_send).performClick();
        Intent it = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, it.getAction());
        File saved = new File(sd, act.getString(R.string.savedir) + "/dog_.jpg");
        assertTrue(saved.isFile());
        assertEquals(Uri.fromFile(saved), it.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void failedSaveSaysSoAndSendOffersNoFile() throws Exception {
        EditImgActivity act = openFile("fish.png", Color.WHITE);
        // The slash makes the name fish_1/2.jpg point into a folder that doesn't exist, so the
        // save fails.
        write(act, "1/2");
        act.findViewById(R.id.view_tool_imv_send).performClick();
        Intent it = shadowOf(act).getNextStartedActivity();
        // With no file to send, send offers plain text with no stream.
        assertEquals("text/plain", it.getType());
        assertNull(it.getParcelableExtra(Intent.EXTRA_STREAM));
        act.findViewById(R.id.view_tool_imv_save).performClick();
        // Save reports the same failure with the error_emerge toast.
        assertEquals(act.getString(R.string.error_emerge), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarMarksTheTappedLabel() throws Exception {
        EditImgActivity act = openFile("bird.png", Color.WHITE);
        // Tapping a tool changes the title and marks its label orange. Tapping another tool moves
        // the mark and leaves the first label transparent.
        act.findViewById(R.id.view_tool_imv_text).performClick();
        assertEquals(act.getString(R.string.title_activity_edit_img_text), act.getTitle());
        int orange = act.getResources().getColor(R.color.common_orange);
        assertEquals(orange, background(act, R.id.view_tool_tv_text));
        act.findViewById(R.id.view_tool_imv_erase).performClick();
        assertEquals(orange, background(act, R.id.view_tool_tv_erase));
        assertEquals(Color.TRANSPARENT, background(act, R.id.view_tool_tv_text));
        assertEquals(act.getString(R.string.title_activity_edit_img_erase), act.getTitle());
    }

    private EditImgActivity openFile(String name, int color) throws Exception {
        // Writes a 200x200 picture of one colour, so any change made by the tools stands out.
        File f = TestScreens.picture(new File(sd, name), 200, 200, color);
        return open(new Intent().putExtra("imgfilepath", f.getPath()));
    }

    /** Opens the text tool and types the text. */
    private static void write(EditImgActivity act, String text) {
        act.findViewById(R.id.view_tool_imv_text).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_text)).setText(text);
    }

    private static EditImgActivity open(Intent it) throws InterruptedException {
        EditImgActivity act = Robolectric.buildActivity(EditImgActivity.class, it).setup().get();
        // The picture loads after setup returns, so open polls until the image view has a drawable
        // with a bitmap.
        TestScreens.until(() -> ((ImageView) act.findViewById(R.id.act_edit_img)).getDrawable() != null && picture(act) != null);
        return act;
    }

    private static Bitmap picture(EditImgActivity act) {
        return ((BitmapDrawable) ((ImageView) act.findViewById(R.id.act_edit_img)).getDrawable()).getBitmap();
    }

    private static void assertSize(int width, int height, Bitmap bmp) {
        // Compares one "WxH" string, so a failure shows both sizes at once.
        assertEquals(width + "x" + height, bmp.getWidth() + "x" + bmp.getHeight());
    }

    /** Drags the slider's handle dx px from the left; gives the size that position stands for. */
    private static int drag(EraseSizeView slider, int dx) {
        View hand = slider.findViewById(R.id.view_erase_hand);
        // Sends a down event at the handle's origin, then a move dx to the right. Coordinates are
        // in the handle's own frame.
        touch(hand, MotionEvent.ACTION_DOWN, 0, 0);
        touch(hand, MotionEvent.ACTION_MOVE, dx, 0);
        // The width check keeps the handle at least 50 px short of the slider's end, so the linear
        // mapping below holds.
        assertTrue(slider.getWidth() > dx + 50);
        // Maps position to size linearly with integer division. With a 300 px slider and sizes 10
        // to 70, dx 100 gives 10 + 100*60/300 = 30.
        return StaticData.ScaleSize1 + dx * (StaticData.ScaleSize2 - StaticData.ScaleSize1) / slider.getWidth();
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0. x and y are in the view's own
        // coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static int background(EditImgActivity act, int id) {
        // Labels are expected to carry a plain colour background.
        return ((ColorDrawable) act.findViewById(id).getBackground()).getColor();
    }

    /** The bounds of the dark, opaque pixels: the black text. */
    private static Rect ink(Bitmap bmp) {
        // Rect.union on an empty rect takes the given rect, so the first ink pixel starts the
        // bounds. With no ink the rect stays empty.
        Rect r = new Rect();
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                int c = bmp.getPixel(x, y);
                // A pixel counts as ink only if it is opaque and dark in all three channels. Black
                // counts; white, gray and red pixels don't.
                if (Color.alpha(c) > 128 && Color.red(c) < 80 && Color.green(c) < 80 && Color.blue(c) < 80) {
                    r.union(x, y, x + 1, y + 1);
                }
            }
        }
        return r;
    }
}
