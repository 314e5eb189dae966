/*
 * Reads the file's size first without decoding pixels. It then picks a power-of-two subsample that
 * keeps the picture at least the asked size, decodes at that sample and scales to the exact width
 * and height.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file subsampled and scales it to the width asked for.
 */
public class ReadBmpHelper {
    /**
     * As reqHeight: the height follows the picture's own aspect.
     */
    public static final int AUTORATE = -1;

    /**
     * Returns the picture exactly reqWidth wide, or null when the file can't be decoded.
     */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Zero or negative bounds mean the header couldn't be read, so nothing is decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // With AUTORATE the height keeps the aspect: an 800x400 file at reqWidth 400 gives
        // 400*400/800 = 200.
        int height = reqHeight == AUTORATE ? reqWidth * options.outHeight / options.outWidth : reqHeight;
        // The largest power of 2 that keeps the decoded picture at least the size asked for
        int sample = 1;
        // For that file the loop doubles once (800/2 >= 400 and 400/2 >= 200) and stops at 800/4 <
        // 400, so it decodes at sample 2, 400x200.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        // Math.max keeps the height at least 1 when the aspect rounds it down to 0, as for a
        // 4000x1 file at width 400.
        return Bitmap.createScaledBitmap(decoded, reqWidth, Math.max(1, height), true);
    }
}
