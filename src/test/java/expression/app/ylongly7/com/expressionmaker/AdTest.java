/*
 * Runs the ad code against a local config server that ConfigServer starts from key-value pairs, or
 * against no server at all. Each test builds a screen with Robolectric and lets the background
 * work finish. It then checks the banner row, the values ValueGetter hands back, the page the
 * server answers for the start report, or the full-screen ad added to the window's decor view.
 * stopServer frees the fixed port after each test so the next serve call can bind it.
 */
package expression.app.ylongly7.com.expressionmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.lang.reflect.Field;
import java.util.Properties;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The banner, the full-screen ad, the start report and the remote values. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Stays null in tests that never call serve, so stopServer skips them.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void bannerShowsWithDefaultsWhenServerCannotBeReached() throws Exception {
        // There is no serve call here, so nothing listens on the config port and the banner has to
        // come up from its defaults.
        Activity act = Robolectric.buildActivity(ChooseImgModelActivity.class).setup().get();
        TestScreens.flushBackground();
        LinearLayout row = act.findViewById(R.id.act_base_adview);
        assertEquals(1, row.getChildCount());
        assertTrue(row.getChildAt(0) instanceof AdView);
    }

    @Test
    public void bannerLeftOutWhenServerSaysSo() throws Exception {
        // With isshowad false the row stays empty, even though an ad id is served too.
        serve("isshowad", "false", "baiduadid", "remote-id");
        Activity act = Robolectric.buildActivity(ChooseImgModelActivity.class).setup().get();
        TestScreens.flushBackground();
        assertEquals(0, ((LinearLayout) act.findViewById(R.id.act_base_adview)).getChildCount());
    }

    @Test
    public void valueGetterGivesPageTextOrDefaultForUnknownField() throws Exception {
        serve("isshowad", "false");
        Activity act = Robolectric.buildActivity(InitActivity.class).setup().get();
        // A one-slot array lets the anonymous listener hand its result out. clone keeps the values
        // as they were at the callback.
        String[][] got = new String[1][];
        // The defaults line up with the keys by index. The served isshowad value wins over "true",
        // and the unknown field falls back to "fallback".
        ValueGetter.getInstance(act).getValue(new String[] {"isshowad", "nosuchfield"}, new String[] {"true", "fallback"},
                new ValueGetter.OnGetValueListener() {
                    @Override
                    public void OnFailed(String[] retvalues) {
                    }

                    @Override
                    public void OnValueGetted(String[] retvalues) {
                        got[0] = retvalues.clone();
                    }

                    @Override
                    public void onWhichKey(String key, String value) {
                    }
                });
        TestScreens.flushBackground();
        assertArrayEquals(new String[] {"false", "fallback"}, got[0]);
    }

    @Test
    public void startReportReachesServerWithPackage() throws Exception {
        serve();
        Activity act = Robolectric.buildActivity(InitActivity.class).setup().get();
        AD.getInstance(act);
        TestScreens.flushBackground();
        String url = act.getString(R.string.appstarturl) + "?pkg=" + act.getPackageName();
        // The page is fetched with Jsoup straight from the server, so the check doesn't go through
        // the app's own code.
        assertEquals("2", Jsoup.connect(url).get().text());
    }

    @Test
    public void fullScreenAdShowsOnceAndTapRemovesIt() throws Exception {
        // The deadline is taken before the screen starts, 5.5 s ahead. The second poll runs until
        // then, so a repeated showing within that span would add a second child.
        long end = System.currentTimeMillis() + 5500;
        Activity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
        // Counts the decor view's children before the ad; the ad must add exactly one.
        int before = decor.getChildCount();
        TestScreens.until(() -> decor.getChildCount() == before + 1);
        assertEquals(act.getString(R.string.click_ad_support), ShadowToast.getTextOfLatestToast());
        View ad = decor.getChildAt(before);
        // The later polls find the ad shown already.
        TestScreens.until(() -> System.currentTimeMillis() > end);
        assertEquals(before + 1, decor.getChildCount());

        // A tap on the ad view must take it out. Idling the main looper runs any work the tap
        // queued there.
        ad.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, decor.getChildCount());
        // Reads AD's static ins, then its private fields interstitialad, state and B by
        // reflection. The last must be false once the ad is gone.
        assertFalse((Boolean) field(field(field(field(null, AD.class, "ins"), "interstitialad"), "state"), "B"));
    }

    private void serve(String... pairs) throws Exception {
        TestScreens.flushBackground();
        Properties values = new Properties();
        // Arguments come as key, value pairs. An odd count would read past the array's end and
        // throw.
        for (int i = 0; i < pairs.length; i += 2) {
            values.setProperty(pairs[i], pairs[i + 1]);
        }
        // The port is fixed, so only one server can run at a time. stopServer stops it after the
        // test.
        server = ConfigServer.start(ConfigServer.PORT, values);
    }

    private static Object field(Object owner, String name) throws Exception {
        // Looks the field up on the runtime class. getDeclaredField only sees fields declared on
        // that class, not inherited ones.
        return field(owner, owner.getClass(), name);
    }

    private static Object field(Object owner, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        // setAccessible opens private fields. A null owner reads a static field, as for AD.ins.
        f.setAccessible(true);
        return f.get(owner);
    }
}
