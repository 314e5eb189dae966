/*
 * An ImageView that edits a mutable copy of a bitmap in two modes. In Erase mode, touches paint
 * filled circles of StaticData.EraseColor straight into the copy. In Text mode, touches move a
 * caption that is only drawn over the view until saveFile burns it into the bitmap. The hosting
 * context must be an EditImgActivity, which supplies the erase size, text size and file name. Call
 * initWithBitmap before any erase touch, drawText or save; then set the caption with drawText, and
 * finish with saveFile or sendBmp, which write a JPEG into the R.string.savedir folder on external
 * storage.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class MBitMapView extends ImageView{

    private static final float MINP = 0.25f;
    private static final float MAXP = 0.75f;
    /**
     * 位图
     */
    private Bitmap  mBitmap;
    private boolean isBmpInited=false;
    private int eraseX;
    private int eraseY=0;

    /**
     * 画笔
     */
    private Paint textPaint;
    private Path mPath;
    private Paint mBitmapPaint;
    private Canvas newcanvas;
    /**
     * 橡皮穿大小
     */
    private int eraseSize=StaticData.ScaleSize1/2;
    /**
     * 文字大小
     */
    private int textSize=StaticData.ScaleSize1;
    private Context mcontext;
    /**
     * Picks what onTouch does with DOWN and MOVE events.
     */
    public enum EditType
    {
        Erase,Text
    }
   /**
    * Holds the caption's left edge X and its baseline Y, as passed to drawText. modify stores W
    * and H as absolute right and bottom edges: for "abc", size 40 at (10,100) it stores W=130 and
    * H=140. contains instead tests a box of drawtext.length()*textSize by textSize above the
    * baseline; with the same numbers that is x in (10,130) and y in (60,100).
    */
   private class  TextPos
   {   private int X = 0;
        private int Y = 0;
       private int W=0;
       private  int H=0;
       public int getX() {
           return X;
       }
       public int getW()
       {
           return W;
       }
       public int getH()
       {
           return H;
       }
       public int getY() {
               return Y;
           }

           public void setX(int x) {
               X = x;
           }

           public void setW(int w) {
              W=w;
           }
       public void setH(int h) {
           H=h;
       }
           public void setY(int y) {
               Y = y;
           }

           public TextPos(int x,int y)
           {

           }
        public void modify(int x,int y,String text,int textsize)
        {
            X=x;
            Y=y;
            W=text.length()*textsize+x;
            H=Y+textsize;

        }


       public boolean contains(int x,int y)
       {    int W=drawtext.length()*textSize;
           int H=textSize;
           Log.i("MBitMapView", " X:" + X + " Y:" + Y + " W:" + W + " H:" + H + " x:" + x + "  y:" + y);
           return x>X&&x<X+W&&y<Y&&y>Y-H;
       }
   }
    private TextPos textPos;
    /**
     * The caption text, "" until drawText. saveFile also puts it in the saved file name.
     */
    private String drawtext="";
    private EditType edittype=EditType.Erase;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setEraseSize(int eraseSize) {
        this.eraseSize = eraseSize;
    }

    public EditType getEdittype() {
        return edittype;
    }

    public void setEdittype(EditType edittype) {
        this.edittype = edittype;
    }




    public MBitMapView(Context context) {
        super(context);
        mcontext=context;
        init();

    };

    public MBitMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext=context;
        init();
    }
    public MBitMapView(Context context, AttributeSet attrs,
                    int defStyle) {
            super(context, attrs, defStyle);
            mcontext=context;
            init();
        }

    public void init() {

        /**
         * 对控件的触摸 事件的回调
         */
        this.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // DOWN and MOVE both paint, so a drag leaves a trail of circles. UP does
                    // nothing.
                    if(edittype==EditType.Erase&&
                            (event.getAction()==MotionEvent.ACTION_MOVE||
                            event.getAction()==MotionEvent.ACTION_DOWN)
                            )
                    {
                        drawErase((int) event.getX(),(int) event.getY());

                    }
                    if(edittype==EditType.Text&&
                            (event.getAction()==MotionEvent.ACTION_DOWN||
                                    event.getAction()==MotionEvent.ACTION_MOVE))
                    {   float fx = event.getX();
                        float fy = event.getY();
                        // The touch point becomes the caption's left edge and baseline, so the
                        // text sits above and to the right of the finger.
                        textPos.modify((int) fx, (int) fy,drawtext,textSize);
                        invalidate();
                        Log.i("MBitMapView","fx ,fy"+""+fx+", "+fy);
                    }

                    // Returning true consumes the DOWN event, which is what keeps MOVE events
                    // coming for the drag.
                    return true;

                }

            });
        //init text paint
        textPaint=new Paint();
        textPaint.setColor(StaticData.TextColor);
        textPaint.setTextSize(StaticData.ScaleSize1);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPos=new TextPos(0,0);


    }
    private Canvas mCanvas;
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
           super.onSizeChanged(w,h,oldw,oldh);
        }

        /**
         * super.onDraw draws mBitmap as the ImageView drawable under its scale type. drawmBmp then
         * draws it again at (0,0) unscaled, and the caption goes on top. Touch coordinates are
         * used as bitmap coordinates, which matches that unscaled drawing at the origin.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawmBmp(canvas);
            canvas.drawText(drawtext,textPos.getX(),textPos.getY(),textPaint);
            mCanvas=canvas;
        }
        private void drawmBmp(Canvas canvas)
        {
            if(mBitmap!=null)
            {
                canvas.drawBitmap(mBitmap,0,0,new Paint());
                Log.i("MBitMapView","drawbmp");
            }

        }
        /**
         * The activity's erase size is halved to a radius, so 40 gives a circle of radius 20
         * centred on the touch. The default Paint style fills the circle.
         */
        private  void drawErase(int x,int y)
        {
            if(edittype==EditType.Erase)
            {

                Paint p= new Paint();
                p.setColor(StaticData.EraseColor);
                Canvas canvas=new Canvas(mBitmap);
                int size=((EditImgActivity)mcontext).getEraseSize()/2;
                canvas.drawCircle(x,y,size,p);
                canvas.save();
                invalidate();
            }


        }

        /**
         * Draws the caption into the bitmap itself, at the same spot as the preview in onDraw, so
         * the saved image matches what was shown. It cannot be undone, and each call draws the
         * caption into the bitmap again.
         */
        public  void drawUltimateText()
        {
            Canvas canvas=new Canvas(mBitmap);
            canvas.drawText(drawtext,textPos.getX(),textPos.getY(),textPaint);
            canvas.save();

        }
        /**
         * Only the preview changes. The text size is re-read from the activity, the hit box is
         * rebuilt at the current position, and the view redraws; the bitmap is not touched.
         */
        public void drawText(String text)
        {
            textSize=((EditImgActivity)mcontext).getTextSize();
            textPos.modify(textPos.getX(),textPos.getY(),text,textSize);
            textPaint.setTextSize(textSize);
            drawtext=text;
            invalidate();


        }
        public void initWithBitmap(Bitmap bmp)
        {
           // A Canvas needs a mutable bitmap, so edits go to an ARGB_8888 copy, and the caller's
           // bitmap is left as it was.
           mBitmap=bmp.copy(Bitmap.Config.ARGB_8888,true);
            setImageBitmap(mBitmap);
            textSize=((EditImgActivity)mcontext).getTextSize();
            textPaint.setTextSize(textSize);
            // The caption starts 10 px above the bottom edge: for a bitmap 300 high the baseline
            // is 290. X keeps its earlier value, which starts at 0.
            textPos.modify(textPos.getX(),mBitmap.getHeight()-10,"",textSize);
            invalidate();



        }


    /**
     * Burns the caption in, then writes a JPEG at quality 100 named after the activity's image
     * name and the caption. Image "cat" and caption "hi" give "cat_hi.jpg", and an empty caption
     * gives "cat_.jpg". mkdir creates only the last folder level. The path is returned even when
     * the write failed, and an error toast is shown in that case.
     */
    public String saveFile(boolean istemp)
        {
            drawUltimateText();
            //save a file
            FileListHelper helper=new FileListHelper(mcontext);
            String sd=helper.getSDRootDir();
            String savedir=sd+ File.separator+mcontext.getResources().getString(R.string.savedir)+File.separator;
            File dir=new File(savedir);
            if(!dir.exists())
            {
                dir.mkdir();
            }
            String fname=savedir+((EditImgActivity)mcontext).getImgFileName()+"_"+drawtext+".jpg";
            boolean saved=false;
            try {
                FileOutputStream fos=new FileOutputStream(fname);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                saved=true;
            }
            catch (Exception e)
            {
                Toast.makeText(mcontext, mcontext.getString(R.string.error_emerge), Toast.LENGTH_LONG).show();
            }
            finally {
                String save=mcontext.getString(R.string.save_success)+fname;
                // The success toast needs both a non-temporary save and a completed write.
                if(!istemp&&saved)
                Toast.makeText(mcontext, save, Toast.LENGTH_LONG).show();

            }
        return fname;
        }

    /**
     * Saves with istemp=true, which suppresses the success toast, then shares the file. When the
     * file does not exist, only the subject is shared, as plain text.
     */
    public  void sendBmp()
    {
        String fname=saveFile(true);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A failed save usually leaves no regular file at fname, which sends this to the text
        // branch below.
        if(fname!=null&&!fname.equals("")&&new File(fname).isFile())
        {
            File f=new File(fname);
            if(f!=null&&f.exists()&&f.isFile())
            {
                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        else
        {
            intent.setType("text/plain");

        }
        intent.putExtra(Intent.EXTRA_SUBJECT,
                mcontext.getResources().getString(R.string.chooseapp));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mcontext.startActivity(intent);

    }

}
