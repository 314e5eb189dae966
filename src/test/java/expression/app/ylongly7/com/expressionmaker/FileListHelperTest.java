/*
 * Checks the static name helpers and a FileListHelper built on the test application, using files
 * written under the mounted storage. It covers which names count as pictures, how names split at
 * the dot, how a folder listing is ordered, and which folders the picture scan keeps.
 */
package expression.app.ylongly7.com.expressionmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileListHelperTest {
    /**
     * Built per test instance with the application context. It keeps the last listed path.
     */
    private final FileListHelper helper = new FileListHelper(RuntimeEnvironment.getApplication());
    private File sd;

    @Before
    public void mountStorage() {
        sd = TestScreens.mountStorage();
    }

    @Test
    public void imagesAreKnownLowerCaseExtensions() {
        // Only the last extension counts, and it must be lower case: e.f.jpg passes, while a.JPG
        // and c.jpg.txt don't.
        for (String name : new String[] {"a.jpg", "b.png", "c.bmp", "d.jpeg", "e.f.jpg"}) {
            assertTrue(name, FileListHelper.isAFileImg(name));
        }
        for (String name : new String[] {"a.JPG", "b.gif", "c.jpg.txt"}) {
            assertFalse(name, FileListHelper.isAFileImg(new File(sd, name)));
        }
    }

    @Test
    public void namePartsSplitAtLastDot() {
        assertEquals("cat.hi", FileListHelper.getFilePreName("cat.hi.jpg"));
        assertEquals("jpg", FileListHelper.getFileSubName("cat.hi.jpg"));
        // A name without a dot comes back whole as its extension.
        assertEquals("README", FileListHelper.getFileSubName(new File("README")));
        assertEquals("cat.jpg", helper.getFileName("/a/b/cat.jpg"));
    }

    @Test
    public void listingKeepsFirstEntryAndSortsTheRest() throws Exception {
        File dir = new File(sd, "list");
        // The names are created out of order, so any sorting shows in the result.
        for (String name : new String[] {"d.txt", "b.jpg", "a.png", "c"}) {
            TestScreens.picture(new File(dir, name), 4, 4, Color.RED);
        }
        ArrayList<String> list = helper.getCurrentFileListArray(dir.getPath());
        assertEquals(dir.getPath(), helper.getCurrentfilepath());
        // All four entries come back, pictures or not.
        assertEquals(4, list.size());
        List<String> rest = new ArrayList<String>(list.subList(1, 4));
        Collections.sort(rest);
        // The first entry stays where the listing put it; the other three must already be in
        // sorted order.
        assertEquals(rest, list.subList(1, 4));
        // A missing folder lists as empty rather than failing.
        assertTrue(helper.getCurrentFileListArray(new File(sd, "missing").getPath()).isEmpty());
        helper.getCurrentFileListArray(FileListHelper.SDCARDROOT);
        // Listing SDCARDROOT leaves the current path at "/".
        assertEquals("/", helper.getCurrentfilepath());
    }

    @Test
    public void scanLeavesOutRootWithoutPicturesAndThirdLevel() throws Exception {
        // A picture three levels down and a text file at the root don't make any folder count, so
        // the scan is empty.
        TestScreens.picture(new File(sd, "A/B/C/deep.jpg"), 4, 4, Color.RED);
        new File(sd, "notes.txt").createNewFile();
        assertTrue(helper.getScanImgFileList(sd.getPath()).isEmpty());

        TestScreens.picture(new File(sd, "A/B/p.png"), 4, 4, Color.RED);
        TestScreens.picture(new File(sd, "A/B/q.jpg"), 4, 4, Color.RED);
        String level2 = new File(sd, "A/B").getPath();
        // Only A/B, the second-level folder with pictures, is listed; A has no pictures of its
        // own.
        assertEquals(Arrays.asList(level2), helper.getScanImgFileList(sd.getPath()));
        // The shown name is the picture count in brackets followed by the folder's last name.
        // deep.jpg in C isn't counted.
        assertEquals("(2 pcs)B", helper.getShowNameOfScanImgFileItem(level2));
    }
}
