// Stand-in for the ad SDK's full-screen ad state, which the SDK's own c removes.
package com.baidu.mobads.production.d;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.j.l;

public class b {
    final l.Logger x = l.a().f();
    boolean B;
    ViewGroup e;

    /**
     * A tap on the ad removes it through c on the main thread, then runs onDismissed there.
     */
    public b(Activity activity, final Runnable onDismissed) {
        TextView word = new TextView(activity);
        word.setText("AD");
        word.setTextSize(48);
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        e = new FrameLayout(activity);
        e.setBackgroundColor(0xE0263238);
        e.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler main = new Handler(Looper.getMainLooper());
                main.post(new c(b.this));
                main.post(onDismissed);
            }
        });
    }

    public void show() {
        access$2300(this, e.getContext()).addView(e, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        B = true;
    }

    /**
     * The view the ad's container is added to: the activity's window.
     */
    static ViewGroup access$2300(b owner, Context context) {
        return (ViewGroup) ((Activity) context).getWindow().getDecorView();
    }
}
