// Stand-in for the ad SDK's crash upload: the report goes to logcat.
package com.baidu.mobads.c;

import android.util.Log;

public class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    public void a(String source, String trace) {
        Log.e("mobads", "crash report from " + source + ": " + trace);
    }
}
