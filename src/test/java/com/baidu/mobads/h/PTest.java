/*
 * Checks the stored-crash report. The test writes a trace and a source into the mobads_crash
 * preferences and runs the set-up step once. It expects one log line under the mobads tag joining
 * the two, with the trace key removed. A second run on the now-empty store must log nothing, so a
 * stored report is given only once.
 */
package com.baidu.mobads.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The SDK's stored-crash report, run as the SDK's set-up runs it. */
@RunWith(RobolectricTestRunner.class)
public class PTest {
    @Test
    public void reportsStoredTraceOnceThenClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("mobads_crash", Context.MODE_PRIVATE);
        prefs.edit().putString("key_crash_trace", "boom at x").putString("key_crash_source", "banner").commit();

        new p(new o(context)).run();
        assertEquals("crash report from banner: boom at x", ShadowLog.getLogsForTag("mobads").get(0).msg);
        assertFalse(prefs.contains("key_crash_trace"));

        // Clearing the log makes the empty check see only the second run.
        ShadowLog.clear();
        new p(new o(context)).run();
        assertTrue(ShadowLog.getLogsForTag("mobads").isEmpty());
    }
}
