// Stand-in for the ad SDK's stored crash record, kept in SharedPreferences.
package com.baidu.mobads.h;

import android.content.Context;
import android.content.SharedPreferences;

public class o {
    private static boolean setUp;
    private final SharedPreferences prefs;

    o(Context context) {
        prefs = context.getSharedPreferences("mobads_crash", Context.MODE_PRIVATE);
    }

    /**
     * The first set-up of the SDK reports a stored crash, once.
     */
    public static synchronized void setUp(Context context) {
        if (!setUp) {
            setUp = true;
            new p(new o(context)).run();
        }
    }

    static String access$2300(o owner, String key) {
        return owner.prefs.getString(key, "");
    }

    void d() {
        prefs.edit().remove("key_crash_trace").remove("key_crash_source").apply();
    }
}
