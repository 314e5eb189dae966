/*
 * First image-picker screen. It shows a folder list, and when a folder is chosen it stores the
 * folder path in a static field and opens ChooseImgActivity2.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import baseclasses.BaseTitledActivity;

import utils.MessageCallbackManager;

public class ChooseImgActivity extends BaseTitledActivity {

    
    private RelativeLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setcustomLayout(R.layout.activity_choose_img);
        setTitle(R.string.title_activity_choose_img);

        ScanImgFireDircView dircView=(ScanImgFireDircView)findViewById(R.id.act_choose_filelistview);


        // The listener is registered by message name. A component that posts "onimgdirselected"
        // with an "imgdirpath" string drives the jump.
        MessageCallbackManager.getInstance().bindMessage("onimgdirselected", new MessageCallbackManager.MessageListener() {
            @Override
            public void onMessageReceive(Bundle b) {
                String fpath = b.getString("imgdirpath");
                // The path goes into a static field rather than an Intent extra. It is set before
                // the jump, so it already holds the chosen folder when the next screen starts.
                ImgFileListView.filepath = fpath;
                Log.i("ChooseImgActivity",fpath);
                StaticMethod.JumpActivity(ChooseImgActivity.this, ChooseImgActivity2.class, 0, 0, true);
            }
        });



    }
    

}
