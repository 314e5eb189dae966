/*
 * Shows, as a list, the folders under the SD root that hold images, each row with the folder's
 * display name and a thumbnail of its first image. Construction starts a background scan through
 * FileListHelper. When the scan ends, the folder list is swapped in, the adapter is refreshed,
 * thumbnail loading starts and a "removewaitview" message goes out through MessageCallbackManager.
 * Thumbnails arrive later, one SetImgTask per folder, and are stored in the adapter by position.
 * Tapping a row sends "onimgdirselected" with the folder path under "imgdirpath".
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import baseclasses.BaseTitledActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 包含图片文件夹列表
 */
public class ScanImgFireDircView extends ListView {
    private Context context;
    private FileListHelper flisthelper;
    private ArrayList<String> filelist;
    public ScanImgFireDircView(Context context) {
        super(context);
        this.context=context;
        initviews(context);
    }

    public ScanImgFireDircView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initviews(context);
    }

    public ScanImgFireDircView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initviews(context);
    }

    /**
     * Every constructor ends here, so the scan starts as soon as the view is built. The context
     * must be a BaseTitledActivity for the wait view, and an Activity for row inflation.
     */
    private void initviews(Context context){
        flisthelper=new FileListHelper(context);

        filelist=new ArrayList<String>();
        // afterdo uses the adapter that is assigned below, so this call relies on afterdo running
        // after this method has returned.
        utils.AsynkCall.Execute(new utils.AsynkCall.Call() {
            private ArrayList<String> scanned;
            @Override //通过异步线程获取列表，防止长时间等待
            public void predo() {
                ((BaseTitledActivity) ScanImgFireDircView.this.context).showWaitView();
            }

            @Override
            public void background() {
                // The scan is kept here; the adapter's list is replaced on the main thread, in
                // afterdo, together with its notification.
                scanned=flisthelper.getScanImgFileList(flisthelper.getSDRootDir());
            }

            @Override
            public void afterdo() {
                filelist=scanned;
                adapter.notifyDataSetChanged();
                adapter.toMakeUpImgSrcs();
                utils.MessageCallbackManager.getInstance().sendMessage("removewaitview",null);
            }
        });

        adapter=new MyAdapter();
        this.setAdapter(adapter);
        this.setSelector(getResources().getDrawable(R.drawable.listview_selector));
        this.setDivider(getResources().getDrawable(R.drawable.listview_divider));

        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //传值，准备进入图片列表
                String path=filelist.get(position);
                Bundle b=new Bundle();
                b.putString("imgdirpath",path);
                utils.MessageCallbackManager.getInstance().sendMessage("onimgdirselected",b);
            }
        });
    }

    private MyAdapter adapter;

    /**
     * Rows are matched to thumbnails through position strings: imgsrcs holds each loaded Bitmap,
     * and imageviews holds the ImageView currently showing that position, so a thumbnail that
     * arrives late can still reach a visible row.
     */
    private class MyAdapter extends BaseAdapter{
        HashMap<String, Bitmap> imgsrcs=new HashMap<String, Bitmap>();
        /**
         * 主要是为了记录当前的每个图片
         */
        HashMap<String,ImageView> imageviews=new HashMap<String, ImageView>();

        public MyAdapter(){

        }

        public HashMap<String, Bitmap> getImgsrcs() {
            return imgsrcs;
        }

        /**
         * Pushes a stored thumbnail into the row view for that position. When no row is recorded
         * for it, the null lookup throws and the exception is swallowed; getView picks the bitmap
         * up later from imgsrcs.
         */
        private void upDateImgView(int pos){
            try{
            imageviews.get(""+pos).setImageBitmap(imgsrcs.get(""+pos));
            }catch (Exception e){

            }
        }

        /**
         * Starts one thumbnail load per folder, each capped at 80 pixels. The ImageView handed to
         * SetImgTask is a throwaway; the result is used through the callback, which records it
         * under the index and refreshes the matching row.
         */
        public void toMakeUpImgSrcs(){
            for (int index=0;index<filelist.size();index++){
                    String fpath=filelist.get(index);
                    final String imgpath=flisthelper.getFirstImgFileBelowDir(fpath);
                    ImageView img=new ImageView(context);
                   SetImgTask task=new SetImgTask(img,imgpath,80);
            // Copied into a final local so that each callback keeps the index of its own folder,
            // for example 2 for the third row.
            final      int i=index;
                    task.setOngetbitmap(new SetImgTask.OnGetBitmap() {
                        @Override
                        public void ongetbitmap(Bitmap bmp) {
                            //可以更新了
                            getImgsrcs().put(i+"",bmp);
                            upDateImgView(i);
                        }
                    });
                    task.execute(null, null);
            }
        }

        @Override
        public int getCount() {
            return filelist.size();
        }

        @Override
        public Object getItem(int position) {
            return filelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private TextView tv1;
        private ImageView img1;
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if(view==null){
                view=((Activity)context).getLayoutInflater().inflate(R.layout.adapter_imgtext,null);
            }
            tv1=(TextView)view.findViewById(R.id.adapter_filelist_tv);
            if(tv1!=null){
                tv1.setText(flisthelper.getShowNameOfScanImgFileItem(filelist.get(position)));
            }
            img1=(ImageView)view.findViewById(R.id.adapter_filelist_img);
            // Each row's ImageView is recorded under the position it shows now, and no longer
            // under the one a recycled row showed before.
            imageviews.values().remove(img1);
            imageviews.put(""+position,img1);
            Bitmap bmp=  imgsrcs.get(""+position);
            // If the thumbnail has not loaded yet, the row shows none until it comes.
            img1.setImageBitmap(bmp);
            return view;
        }
    }
}
