// Stand-in for the ad SDK's banner view: a plain placeholder, no ad service behind it.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.h.o;

public class AdView extends TextView {
    static String appSid;
    static String appSec;

    public AdView(Context context, String placeId) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(0xFF546E7A);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(0, 16, 0, 16);
        setText("AD");
    }

    /**
     * Keeps the app id; the first call sets the SDK up.
     */
    public static void setAppSid(Context context, String sid) {
        appSid = sid;
        o.setUp(context);
    }

    public static void setAppSec(Context context, String sec) {
        appSec = sec;
    }
}
