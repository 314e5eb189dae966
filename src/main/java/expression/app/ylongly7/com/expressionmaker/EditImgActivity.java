/*
 * Image editor screen. It reads imgfilepath and isfrommodel from the Intent. It loads the bitmap
 * either from a file through SetImgTask, scaled with StaticData.MaxExpWidth, or from assets for
 * templates. A ToolView switches MBitMapView between erase and text modes, and each mode has a
 * dialog holding a size slider. Send and save are passed to the bitmap view, and save also
 * requests an interstitial ad.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import baseclasses.BaseTitledActivity;

public class EditImgActivity extends BaseTitledActivity {
    private MBitMapView mBitMapView;
    private MBitMapView.EditType edittype=MBitMapView.EditType.Erase;

    RelativeLayout view_erase;
    private RelativeLayout view_text;
    private MDialog dlg_erase;
    private MDialog dlg_text;

    private EditText inputText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setcustomLayout(R.layout.activity_edit_img);
        setTitle(R.string.title_activity_edit_img);





        initView();
    }

    ToolView toolview;
    private void initView() {
        mBitMapView = (MBitMapView) findViewById(R.id.act_edit_img);
        Intent it = getIntent();

        // A missing extra counts as false, so the default is a file picked from storage.
        if(!it.getBooleanExtra("isfrommodel",false)) {
            SetImgTask task = new SetImgTask(mBitMapView, it.getStringExtra("imgfilepath"), StaticData.MaxExpWidth);

            task.setOngetbitmap(new SetImgTask.OnGetBitmap() {
                @Override
                public void ongetbitmap(Bitmap bmp) {
                    mBitMapView.initWithBitmap(bmp);
                }
            });
            task.execute(null, null);
        }
        else
        {
            utils.AsynkCall.Execute(new utils.AsynkCall.Call() {
                private Bitmap bmp=null;
                @Override
                public void predo() {

                }

                @Override
                public void background() {
                    // The Intent is read again on the worker thread; the extra holds an asset name
                    // such as e3.jpg.
                    bmp = FileListHelper.getImageFromAssetsFile(getIntent().getStringExtra("imgfilepath"),EditImgActivity.this);
                }

                @Override
                public void afterdo() {
                    mBitMapView.initWithBitmap(bmp);
                    // The bitmap view is redrawn once the loaded bitmap is set.
                    mBitMapView.invalidate();
                }
            });
        }

        toolview = new ToolView(this);

        addFrameView(toolview);


        // Each panel is inflated once and reused, so slider positions and typed text persist
        // across tool switches.
        view_erase = (RelativeLayout)getLayoutInflater().inflate(R.layout.popwindow_erase,null);
        dlg_erase = new MDialog(this, R.style.selectorDialog);

        view_text = (RelativeLayout)getLayoutInflater().inflate(R.layout.popwindow_text,null);
        dlg_text = new MDialog(this, R.style.selectorDialog);

        EraseSizeView sizeviewText = (EraseSizeView)view_text.findViewById(R.id.popwindow_text_erasesizeview);
        // Moving the text size slider redraws the current input at once. inputText is assigned
        // below, but the callback only fires on a later touch, by which time the field is set.
        sizeviewText.setOnSizeChanged(new EraseSizeView.OnSizeChanged() {
            @Override
            public void onChange(int size) {
                mBitMapView.drawText(inputText.getText().toString());
            }
        });



        inputText = (EditText)view_text.findViewById(R.id.popwindow_text);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Every edit redraws the full current text rather than applying only the change.
                mBitMapView.drawText(charSequence.toString());
                Log.i("EditImgActivity","text change");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        toolview.setOntoolitemclick(new ToolView.OnToolItemClick() {
            @Override
            public void onEraseClick() {
                chooseToolItemErase();
                Log.i("EditImgActivity","erase click");
            }

            @Override
            public void onTextClick() {
                chooseToolItemText();
                Log.i("EditImgActivity","erase click");
            }

            @Override
            public void onSendClick() {
                // Sending is left entirely to the bitmap view.
                mBitMapView.sendBmp();

            }

            @Override
            public void onSaveClick() {
                // The file is saved first; the ad is then requested on the UI thread, which
                // showCPADasync needs for its Handler.
                mBitMapView.saveFile(false);

                // getInstance builds a new AD, so each save also sends the start report again.
                AD.getInstance(EditImgActivity.this).showCPADasync(new AD.OnAdListener() {
                    @Override
                    public void onShow() {
                        Toast.makeText(EditImgActivity.this,getString(R.string.click_ad_support),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        // Opening a picked file starts in erase mode, and opening a template starts in text mode.
        if(!it.getBooleanExtra("isfrommodel",false)) {
            chooseToolItemErase();
        }
        else
        {
            chooseToolItemText();
        }

    }

    private void chooseToolItemErase()
    {
        // Opening a tool shows its dialog with its own panel, then switches the bitmap view's mode
        // and the title to match.
        dlg_erase.show();
        dlg_erase.setCustomLayout(view_erase);
        mBitMapView.setEdittype(MBitMapView.EditType.Erase);
        setTitle(R.string.title_activity_edit_img_erase);
    }

    private void chooseToolItemText()
    {
        dlg_text.show();
        dlg_text.setCustomLayout(view_text);
        mBitMapView.setEdittype(MBitMapView.EditType.Text);
        setTitle(R.string.title_activity_edit_img_text);
    }

    public int getEraseSize()
    {
        EraseSizeView esv = (EraseSizeView)view_erase.findViewById(R.id.popwindow_erase_erasesizeview);
        return esv.getRetSize();
    }

    /**
     * The text size is 60 percent of the slider value, truncated. For example, 33 gives 19.8,
     * which becomes 19.
     */
    public int getTextSize()
    {
        EraseSizeView esv = (EraseSizeView)view_text.findViewById(R.id.popwindow_text_erasesizeview);
        return (int)(esv.getRetSize()*0.6f);
    }

    public String getImgFileName()
    {

        // For a template this is the asset name, such as e3.jpg. For a picked file it is the full
        // path, reduced through FileListHelper to a name.
        String fpath = getIntent().getStringExtra("imgfilepath");
        FileListHelper helper = new FileListHelper(this);

        return FileListHelper.getFilePreName(helper.getFileName(fpath));
    }
}
