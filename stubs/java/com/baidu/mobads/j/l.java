// Stand-in for the ad SDK's utilities: only its logger, which writes to logcat.
package com.baidu.mobads.j;

import android.util.Log;

public class l {
    private static final l instance = new l();
    private final Logger logger = new Logger();

    public static l a() {
        return instance;
    }

    public Logger f() {
        return logger;
    }

    public static class Logger {
        public void d(String msg) {
            Log.d("mobads", msg);
        }

        public void d(String msg, Throwable t) {
            Log.d("mobads", msg, t);
        }

        public void e(Throwable t) {
            Log.e("mobads", "error", t);
        }
    }
}
