/*
 * Custom View that keeps a progress value, a color and a text label, all set together through
 * setState; its onDraw only runs the base View drawing.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * @description 用于显示点位图尺度的自定义view     (非完成全体，不建议使用)
 */
public class SclaeSizeView extends View {

   private  Context context;

    private float progress=0;
    private int color= Color.RED;
    private String text="M0.0";

    public SclaeSizeView(Context context) {
        super(context);
        this.context=context;
    }

    public SclaeSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

    }

    public SclaeSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * Replaces all three values at once and calls invalidate so that the view is redrawn with the
     * new state.
     */
    public void setState(float progress,int color,String text){
        this.progress=progress;
        this.color=color;
        this.text=text;

        invalidate();
    }
}
