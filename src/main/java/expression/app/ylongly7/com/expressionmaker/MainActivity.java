/*
 * Home screen. One button opens ChooseImgActivity and the other opens ChooseImgModelActivity, both
 * through StaticMethod.JumpActivity with the same arguments. An AD instance then loads an ad
 * asynchronously and shows a short support toast when the ad is displayed.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import baseclasses.BaseTitledActivity;

public class MainActivity extends BaseTitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setcustomLayout(R.layout.activity_main);
        setTitle(R.string.app_name);

        Button btn_model = (Button)findViewById(R.id.act_main_btn_model);
        Button btn_choose = (Button)findViewById(R.id.act_main_btn_choose);
        btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticMethod.JumpActivity(MainActivity.this,ChooseImgActivity.class,0, 0,true);

            }
        });
        btn_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticMethod.JumpActivity(MainActivity.this,ChooseImgModelActivity.class,0, 0,true);

            }
        });
       // The ad load starts only after both listeners are set. The onShow callback uses
       // MainActivity.this as the toast context.
       AD.getInstance(this).showCPADasync(new AD.OnAdListener() {
           @Override
           public void onShow() {
               Toast.makeText(MainActivity.this,MainActivity.this.getString(R.string.click_ad_support),Toast.LENGTH_SHORT).show();
           }
       });


    }
}
