/*
 * Starts the app as the launcher would. It asks the package manager for the launch intent, builds
 * that activity, moves the main looper's clock past the splash time, and builds whatever activity
 * the splash started. Screenshots of both screens are saved under target so the start can be seen.
 * start turns an intent's component name into an activity class, so the test follows whatever the
 * manifest names.
 */
package expression.app.ylongly7.com.expressionmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, as the launcher does it: the MAIN/LAUNCHER activity, the splash time, then the
 * activity it opens. Run: mvn test -Dtest=AppStart (pictures in target/screen-*.png).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void splashOpensMainActivityAndFinishes() throws Exception {
        TestScreens.mountStorage();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        TestScreens.savePng(splash.getWindow().getDecorView(), "target/screen-splash.png");

        // Advancing the looper clock by InitActivityTime runs the splash's delayed work without
        // real waiting. By then the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StaticData.InitActivityTime));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes the recorded intent off the queue, and start builds it the
        // same way as the first.
        Activity next = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("started " + next.getClass().getName() + ", title: " + next.getTitle());
        assertEquals(MainActivity.class, next.getClass());

        LinearLayout banner = next.findViewById(R.id.act_base_adview);
        // The banner fills in asynchronously, so the test polls until the row has a child before
        // the picture is saved.
        TestScreens.until(() -> banner.getChildCount() > 0);
        TestScreens.savePng(next.getWindow().getDecorView(), "target/screen-main.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws a ClassCastException if the component isn't an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent keeps its extras visible to the built activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
