// Stand-in for the ad SDK's full-screen ad: a placeholder over the activity, no ad service behind it.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.production.d.b;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private volatile boolean ready;
    private b state;

    public InterstitialAd(Context context, String placeId) {
    }

    public static void setAppSid(Context context, String sid) {
        AdView.setAppSid(context, sid);
    }

    public static void setAppSec(Context context, String sec) {
        AdView.setAppSec(context, sec);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * The ad is ready at once; the listener hears of it later, on the main thread.
     */
    public void loadAd() {
        ready = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Shows a ready ad over the activity; a shown ad is no longer ready. A tap dismisses it.
     */
    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        state = new b(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClick(InterstitialAd.this);
                    listener.onAdDismissed();
                }
            }
        });
        state.show();
        if (listener != null) {
            listener.onAdPresent();
        }
    }
}
