/*
 * Horizontal size slider. It inflates view_erase, and dragging its hand image maps the hand's x
 * position linearly onto the range from StaticData.ScaleSize1 to StaticData.ScaleSize2. Each
 * accepted move updates retSize, resizes the ShowSizeView preview and calls the registered
 * OnSizeChanged listener. getRetSize returns the last value, starting at ScaleSize1.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class EraseSizeView extends RelativeLayout {
    private int mExampleColor = Color.RED;
    private float mExampleDimension = 0;
    private Drawable mExampleDrawable;

    private TextPaint mTextPaint;

    private float mTextWidth;
    private float mTextHeight;

    private int retSize=StaticData.ScaleSize1;

    public EraseSizeView(Context context) {
        super(context);
        // Each constructor casts the context to Activity, so the view must be created with an
        // Activity context or construction throws ClassCastException.
        this.context=(Activity)context;
        init(null, 0);
    }

    public EraseSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=(Activity)context;

        init(attrs, 0);
    }

    public EraseSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=(Activity)context;
        init(attrs, defStyle);
    }
    private Activity context;
    private String tvtext;


    private ImageView imgBar;
    private ShowSizeView imgShow;
    private ImageView imgHand;
    private void init(AttributeSet attrs, int defStyle) {
        // The layout is inflated into this view before the child lookups below, which rely on it.
        context.getLayoutInflater().inflate(R.layout.view_erase,this);

        imgBar = (ImageView)findViewById(R.id.view_erase_scalebar);

        imgShow = (ShowSizeView)findViewById(R.id.view_erase_showerasesize);


        imgHand = (ImageView)findViewById(R.id.view_erase_hand);
        imgHand.setOnTouchListener(new OnTouchListener() {
            // Touch x at ACTION_DOWN, kept across the following move events
            private float fx=0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN)
                {
                    fx = motionEvent.getX();

                }
                if(motionEvent.getAction()==MotionEvent.ACTION_MOVE) {
                    // Event x is relative to the hand, so the offset from the down point gives how
                    // far to move the hand from its current x.
                    float deltx = motionEvent.getX() - fx;
                    int ret = (int)(view.getX()+deltx);
                    // Moves that would put the hand at or left of 0, or within 50 px of the right
                    // edge, are ignored, and the hand stays where it was.
                    if(ret>0&&ret<getWidth()-50)
                    {
                        view.setX(ret);

                        // The size grows in proportion to the hand's x within the full width. With
                        // width 500 and x 250, the size is ScaleSize1 plus half of (ScaleSize2 -
                        // ScaleSize1), truncated. Because x stays below width - 50, the size never
                        // reaches ScaleSize2.
                        setRetSize((int)(ret*1f/getWidth()*(StaticData.ScaleSize2-StaticData.ScaleSize1)+StaticData.ScaleSize1));
                        imgShow.setSize(retSize);
                        if(onSizeChanged!=null)
                        {
                            onSizeChanged.onChange(retSize);
                        }
                        Log.i("EraseView", "size" + retSize);
                    }

                }
                // Every event is consumed, which keeps move events coming after the down event.
                return true;
            }
        });

    }

    private OnSizeChanged onSizeChanged;

    public void setOnSizeChanged(OnSizeChanged onSizeChanged) {
        this.onSizeChanged = onSizeChanged;
    }

    /**
     * No clamping is done here; the range comes only from the check on the hand's position.
     */
    private void setRetSize(int retSize) {
        this.retSize = retSize;


    }

    public interface OnSizeChanged
    {
        public void onChange(int size);
    }

    public int getRetSize() {
        return retSize;
    }
}
