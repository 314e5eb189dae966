/*
 * Draws one anti-aliased circle in the common orange, centred in the view, whose diameter setSize
 * sets. Each setSize call invalidates the view, so the next draw shows the new size.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the erase size: a filled circle whose diameter is the size in px.
 */
public class ShowSizeView extends View {
    /**
     * Before any setSize call the circle's diameter is ScaleSize1.
     */
    private int size = StaticData.ScaleSize1;
    private Paint paint = new Paint();

    public ShowSizeView(Context context) {
        super(context);
    }

    public ShowSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getResources().getColor(R.color.common_orange));
        paint.setAntiAlias(true);
        // The radius is half the size, so the filled width across the centre row equals the size,
        // which EditImgTest counts to within 2 px.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, paint);
    }
}
