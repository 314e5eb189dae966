/*
 * Keeps app-wide settings as public static values: timing, size limits, scale-bar sizes, and erase
 * and text colors.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;

public class StaticData {


    public static int InitActivityTime=2000;
    public static int MaxExpWidth =400;

    //缩放条上的大小
    public static int ScaleSize1=45;
    public static int ScaleSize2=100;

    public static  int EraseColor= Color.WHITE;
    //文字的颜色
    public static  int TextColor= Color.BLACK;

    //自选背景的本地表情数
    public static int NATIVE_EXP_SUM=25;

    //得到弹出窗口的宽度
    public static int PopWindowSize(Context context){
        WindowManager windowManager= (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

       // Pop-up windows take 80% of the display width, truncated to an int: a display 1080 pixels
       // wide gives 864.
       return     (int) (windowManager.getDefaultDisplay().getWidth()*0.8F);
    }
}
