/*
 * Second image-picker screen. It only sets its layout, which holds an ImgFileListView, and sets
 * its title.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.os.Bundle;
import android.widget.RelativeLayout;

import baseclasses.BaseTitledActivity;

public class ChooseImgActivity2 extends BaseTitledActivity {

    private RelativeLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setcustomLayout(R.layout.activity_choose_img_activity2);
        // It uses the same title string as the folder screen, so both steps appear under one
        // title.
        setTitle(R.string.title_activity_choose_img);

        ImgFileListView lv=(ImgFileListView)findViewById(R.id.act_choose_img_2_lv);

    }
    

}
