/*
 * Grid of template images bundled as assets named e0.jpg up to e(N-1).jpg, where N is
 * StaticData.NATIVE_EXP_SUM. Each cell is inflated once and cached, and its bitmap is decoded off
 * the UI thread. Tapping a cell opens EditImgActivity with the asset name as imgfilepath and
 * isfrommodel set to true, which tells the editor to load from assets rather than from a file.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import baseclasses.BaseTitledActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ChooseImgModelActivity extends BaseTitledActivity {

    private MAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setcustomLayout(R.layout.activity_choose_img_model);

        GridView gridview = (GridView)findViewById(R.id.act_choose_model_gv);
        adapter = new MAdapter(this);
        gridview.setAdapter(adapter);

        setTitle(R.string.choose_model);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it = new Intent();
                it.setClass(ChooseImgModelActivity.this, EditImgActivity.class);

                // The grid position maps straight to the asset name, so position 3 opens "e3.jpg".
                it.putExtra("imgfilepath",adapter.getFileName(i));
                it.putExtra("isfrommodel",true);
                ChooseImgModelActivity.this.startActivity(it);
                // Passing 0 for both animations opens the editor without a transition.
                ChooseImgModelActivity.this.overridePendingTransition(0,0);
            }
        });

        gridview.setSelector(R.drawable.listview_selector);

    }

    /**
     * Keeps every inflated cell in views and every decoded bitmap in bitmaps, keyed by grid
     * position. The recycled view passed to getView is never used, and nothing is ever removed, so
     * all visited cells stay in memory for the adapter's lifetime.
     */
    private class MAdapter extends BaseAdapter{
        private HashMap<Integer,Bitmap> bitmaps;
        private HashMap<Integer,View> views;
            private Context context;

            public MAdapter(Context c)
            {
                context = c;
                bitmaps = new HashMap<Integer,Bitmap>();
                views = new HashMap<Integer,View>();
            }

        @Override
        public int getCount() {
            // The count comes from a constant, not from the asset list, so a missing asset still
            // gets a cell.
            return StaticData.NATIVE_EXP_SUM;
        }

        @Override
        public Object getItem(int i) {
            // The click handler works from the position, so the null item and the fixed id 0 are
            // not used there.
            return null;
        }

        public Bitmap getBitmap(int idx){
            return bitmaps.get(idx);
        }
        public String getFileName(int idx)
        {
            // The naming must match the name built in getView and the assets' real names.
            return "e"+idx+".jpg";
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The first request for a position inflates and caches a cell. Later requests return
            // that same cell.
            View imv = views.get(i);
            if (imv == null) {
                final View mview = ((Activity) context).getLayoutInflater().inflate(R.layout.view_acr_choosemodel_griditem, null);
                views.put(i,mview);

                final Bitmap bmp = bitmaps.get(i);
                final int idxstatic = i;
                final String fnamestatic = "e"+i+".jpg";
                // A missing bitmap starts one background decode for this cell.
                if(bmp==null) {
                    utils.AsynkCall.Execute(new utils.AsynkCall.Call() {
                        // Position and file name are copied into the callback, so the UI-thread
                        // step applies the result to the right cell.
                        private int index = idxstatic;
                        private String fname = fnamestatic;
                        private Bitmap bmp;

                        @Override
                        public void predo() {

                        }

                        @Override
                        public void background() {
                            // Decoding runs on the worker thread, keeping asset reads off the UI
                            // thread.
                            bmp = getImageFromAssetsFile(fname);
                        }

                        @Override
                        public void afterdo() {
                            // The map is only touched on the UI thread.
                            bitmaps.put(index, bmp);
                            // The image is set on the cached cell captured at inflate time, which
                            // is the view getView returns for this position.
                            ImageView imageView = (ImageView) mview.findViewById(R.id.view_act_choosemodel_imv);
                            // When the asset is missing or cannot be decoded, the stored bitmap is
                            // null and the cell shows no image.
                            imageView.setImageBitmap(bitmaps.get(index));
                        }
                    });
                }

            }
            return views.get(i);
        }
        /**
         * Returns null when the asset cannot be opened. BitmapFactory can also return null for
         * data it cannot decode.
         */
        private  Bitmap getImageFromAssetsFile(String fileName)
        {
            Bitmap image = null;
            AssetManager am = getResources().getAssets();
            try
            {
                InputStream is = am.open(fileName);
                image = BitmapFactory.decodeStream(is);
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            return image;

        }
    }


}
