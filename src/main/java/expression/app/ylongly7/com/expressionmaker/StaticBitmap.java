/*
 * Shares one Bitmap process-wide through a public static field.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.graphics.Bitmap;

public class StaticBitmap{

    public static Bitmap BITMAP;

}
