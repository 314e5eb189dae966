/*
 * Editing toolbar built from the view_edit_toolbar layout, with four image buttons for erase,
 * text, send and save, each paired with a text label. A tap first goes to the registered
 * OnToolItemClick, if one is set, and then highlights that button's label through
 * setSelectedLabel. The context passed to each constructor is cast to Activity, so the view can
 * only be created inside an Activity.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 编辑工具条：擦除、文字、发送、保存
 */
public class ToolView extends RelativeLayout {
    private String tvtext;
    private float mTextWidth;
    private float mTextHeight;
    private Activity  context;

    public ToolView(Context context) {
        super(context);
        this.context=(Activity)context;
        init(null, 0);
    }

    public ToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=(Activity)context;

        init(attrs, 0);
    }

    public ToolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=(Activity)context;

        init(attrs, defStyle);
    }

    /**
     * Inflates the layout into this view itself and only then looks up the eight children, since
     * findViewById searches the inflated tree.
     */
    private void init(AttributeSet attrs, int defStyle) {
        context.getLayoutInflater().inflate(R.layout.view_edit_toolbar,this);
        imv_erase=(ImageView)findViewById(R.id.view_tool_imv_erase);
        imv_text=(ImageView)findViewById(R.id.view_tool_imv_text);
        imv_send=(ImageView)findViewById(R.id.view_tool_imv_send);
        imv_save=(ImageView)findViewById(R.id.view_tool_imv_save);
        tv_erase=(TextView)findViewById(R.id.view_tool_tv_erase);
        tv_text=(TextView)findViewById(R.id.view_tool_tv_text);
        tv_send=(TextView)findViewById(R.id.view_tool_tv_send);
        tv_save=(TextView)findViewById(R.id.view_tool_tv_save);

        imv_erase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap still highlights the label, so selection works
                // before setOntoolitemclick is called.
                if(ontoolitemclick!=null){
                    ontoolitemclick.onEraseClick();
                }
                setSelectedLabel(tv_erase.getId());
            }
        });

        imv_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ontoolitemclick!=null){
                    ontoolitemclick.onTextClick();
                }
                setSelectedLabel(tv_text.getId());
            }
        });

        imv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ontoolitemclick!=null){
                    ontoolitemclick.onSendClick();
                }
                setSelectedLabel(tv_send.getId());
            }
        });

        imv_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(ontoolitemclick!=null){
                    ontoolitemclick.onSaveClick();
                }
                setSelectedLabel(tv_save.getId());

            }
        });

    }

    private     ImageView imv_erase;
    private     ImageView imv_text;
    private     ImageView imv_send;
    private     ImageView imv_save;

    private TextView tv_erase;
    private TextView tv_text;
    private TextView tv_send;
    private TextView tv_save;


    private Drawable mExampleDrawable;

    private int mExampleColor = Color.RED;
    private float mExampleDimension = 0;
    private TextPaint mTextPaint;



    private OnToolItemClick ontoolitemclick;


    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns the
     * callbacks off.
     */
    public void setOntoolitemclick(OnToolItemClick ontoolitemclick) {
        this.ontoolitemclick = ontoolitemclick;
    }

    /**
     * Implemented by the host to react to each of the four toolbar buttons; each method fires on
     * the main thread from that button's click.
     */
    public interface OnToolItemClick{
        public void onEraseClick();
        public void onTextClick();
        public void onSendClick();
        public void onSaveClick();
    }

    /**
     * Clears all four label backgrounds to common_empty and then paints the label with the given
     * id common_orange, so exactly one label stays highlighted after any tap. The id must belong
     * to a TextView inside this toolbar, because the lookup result is cast and used without a
     * check.
     */
    private void setSelectedLabel(int viewId){
        tv_erase.setBackgroundColor(context.getResources().getColor(R.color.common_empty));
        tv_text.setBackgroundColor(context.getResources().getColor(R.color.common_empty));
        tv_send.setBackgroundColor(context.getResources().getColor(R.color.common_empty));
        tv_save.setBackgroundColor(context.getResources().getColor(R.color.common_empty));
        TextView tv=(TextView) findViewById(viewId);
        tv.setBackgroundColor(context.getResources().getColor(R.color.common_orange));
    }

}
