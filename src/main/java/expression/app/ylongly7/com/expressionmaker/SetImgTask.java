/*
 * Loads a scaled-down Bitmap from an image file on a background thread. On the main thread it then
 * sets the Bitmap on the given ImageView and hands it to an optional OnGetBitmap callback.
 * getBitmap returns null until the load has finished, or if the load failed.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

public class SetImgTask  extends AsyncTask{
    private ImageView imgview;
    private Bitmap bitmap;
    private String imgfile;
    private  int maxside;
    public SetImgTask(ImageView imgView,String imgfile,int maxside){
        this.imgview=imgView;
        this.imgfile=imgfile;
        this.maxside=maxside;
    }
    @Override
    protected Object doInBackground(Object... strings) {
        try{
            //后台执行
            BitmapFactory.Options options=new BitmapFactory.Options();
            // Reads only the image dimensions, so the target width can be worked out before any
            // pixels are decoded.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(imgfile,options);
            int newWidth=maxside;
            if(options.outWidth>=options.outHeight){
                newWidth=maxside;
            } else {
                // For a portrait image the width shrinks so that the longer side stays near
                // maxside: with maxside 80 and a 600x1200 file, newWidth is 80*600/1200 = 40.
                newWidth=maxside*options.outWidth/options.outHeight;
            }
        bitmap= ReadBmpHelper.decodeSampledBitmapFromResource(imgfile,newWidth, ReadBmpHelper.AUTORATE);
        }catch (Exception e){

        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        //mainthread
    }

    @Override
    protected void onPostExecute(Object o) {
        try{
        super.onPostExecute(o);
        imgview.setImageBitmap(bitmap);
        if(ongetbitmap!=null){
            ongetbitmap.ongetbitmap(bitmap);
        }
        }catch (Exception e){

        }
    }

    private OnGetBitmap ongetbitmap;

    public void setOngetbitmap(OnGetBitmap ongetbitmap) {
        this.ongetbitmap = ongetbitmap;
    }

    public Bitmap getBitmap(){
        return bitmap;
    }

    public interface OnGetBitmap{
        public void ongetbitmap(Bitmap bmp);
    }
}
