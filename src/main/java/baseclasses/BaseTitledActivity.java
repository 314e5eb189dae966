/*
 * Builds the common frame for titled screens. onCreate sets the base layout, subscribes to the
 * "removewaitview" message and fills the banner row. Subclasses then inflate their own layout into
 * the custom container with setcustomLayout. showWaitView lays the wait view over the view
 * container and keeps it in waitview, where the message listener finds and removes it, and
 * addFrameView pins extra views to the container's bottom. setContentView runs first because every
 * other method looks up ids in that layout.
 */
package baseclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import expression.app.ylongly7.com.expressionmaker.AD;
import expression.app.ylongly7.com.expressionmaker.R;

import utils.MessageCallbackManager;

/**
 * Base of the titled screens: the banner row above a container that holds the screen's own
 * layout, a wait view over it while a list is scanned, and frame views such as the toolbar.
 */
public class BaseTitledActivity extends Activity {
    /**
     * Holds the wait view now shown, or null. showWaitView sets it and the removewaitview listener
     * clears it.
     */
    private View waitview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_base);

        MessageCallbackManager.getInstance().bindMessage("removewaitview", new MessageCallbackManager.MessageListener() {
            @Override
            public void onMessageReceive(Bundle b) {
                // The null check makes a repeated or early message do nothing.
                if (waitview != null) {
                    ((ViewGroup) waitview.getParent()).removeView(waitview);
                    waitview = null;
                }
            }
        });

        AD.getInstance(this).showAD(R.id.act_base_adview);
    }

    public void setcustomLayout(int layoutid) {
        getLayoutInflater().inflate(layoutid, (ViewGroup) findViewById(R.id.act_base_customlyt));
    }

    public void showWaitView() {
        ViewGroup container = (ViewGroup) findViewById(R.id.act_base_viewcontainer);
        // The view is inflated with attachToRoot false so the container's layout params apply. It
        // is then added last, so it draws above the children already there.
        waitview = getLayoutInflater().inflate(R.layout.waitview, container, false);
        container.addView(waitview);
    }

    public void addFrameView(View v) {
        ((ViewGroup) findViewById(R.id.act_base_viewcontainer)).addView(v,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
