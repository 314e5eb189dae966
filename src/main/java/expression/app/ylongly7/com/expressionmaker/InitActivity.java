/*
 * Splash screen: shows activity_init without a title bar, then after StaticData.InitActivityTime
 * milliseconds opens MainActivity through StaticMethod.JumpActivity and finishes itself, so Back
 * does not return to it.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class InitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature must stay ahead of setContentView, because window features cannot
        // be requested once content is added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);

        Runnable r=new Runnable() {
            @Override
            public void run() {
                StaticMethod.JumpActivity(InitActivity.this,MainActivity.class,0, 0,true);
                InitActivity.this.finish();
            }
        };
        Handler h=new Handler();
        h.postDelayed(r,StaticData.InitActivityTime);

    }


}
