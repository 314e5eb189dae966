/*
 * A Dialog with no title whose content is an empty RelativeLayout that setCustomLayout fills; Back
 * or a touch outside dismisses it. onCreate runs only once the dialog is shown or created, so
 * setCustomLayout must not be called before then.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

public class MDialog extends Dialog {
   RelativeLayout viewcontainer;
    private Context context;
    public MDialog(Context ct, int theme) {
        super(ct, theme);
        context=ct;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //set title disappear
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        viewcontainer=new RelativeLayout(context);
        setContentView(viewcontainer);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public  void setCustomLayout(View v)
    {
        // Any earlier custom view is removed first, so only the last view passed in is shown.
        viewcontainer.removeAllViews();
        viewcontainer.addView(v);
    }
}
