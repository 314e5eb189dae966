/*
 * A ListView that shows the image files directly inside the folder held in the static filepath,
 * one row per image with its name and a thumbnail; tapping a row opens EditImgActivity. Building
 * the view starts an AsynkCall: it shows the wait view, lists the images in the background, and in
 * afterdo swaps in the list, refreshes the adapter and starts one SetImgTask per entry. filepath
 * must hold the folder before the view is built, because setFilePath only stores the value and
 * does not reload. Thumbnails can arrive in any order and are kept in maps keyed by position.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

import utils.AsynkCall;
import utils.MessageCallbackManager;

public class ImgFileListView extends ListView {
    /**
     * The view is cast to Activity and to BaseTitledActivity, so the view must live in a
     * BaseTitledActivity.
     */
    private Context context;
    private MyAdapter adapter;
    private FileListHelper flisthelper;
    /**
     * Static, so every instance shares it, and the last value set wins.
     */
    public static String filepath="";
    /**
     * Replaced as a whole in afterdo and backDir. The adapter reads it for the row count, the row
     * contents and the thumbnail loads.
     */
    private ArrayList<String> filelist;
    private OnImgFileChoosed onimgfilechoosed;
    public ImgFileListView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        context=c;
        initviews(c);
    }
    public void setFilePath(String fpath)
    {
        filepath=fpath;
    }

    private void initviews(Context c)
    {
        flisthelper=new FileListHelper(c);

        filelist= new ArrayList<String>();
        // afterdo dereferences adapter, which is assigned only after Execute returns.
        AsynkCall.Execute(new AsynkCall.Call() {
            // Carries the listing from background() to afterdo().
            private ArrayList<String> found;
            @Override
            public void predo() {
                ((BaseTitledActivity)context).showWaitView();

            }

            @Override
            public void background() {
                // The list is replaced, not mutated, and only in afterdo on the main thread, so
                // the adapter sees the new entries together with notifyDataSetChanged.
                found=flisthelper.getAllImgFileBelowDir(filepath);

            }

            @Override
            public void afterdo() {
                filelist=found;
                adapter.notifyDataSetChanged();
               // Must run after filelist is swapped in, because it iterates the new list and keys
               // each thumbnail by its position in that list.
               adapter.toMakeUpImgSrcs();
                // The wait view shown in predo is closed through a MessageCallbackManager message,
                // not by a direct call on the activity.
                MessageCallbackManager.getInstance().sendMessage("removewaitview",null);
            }
        });


        adapter=new MyAdapter();
        this.setAdapter(adapter);
        //making the bg and the divider
        this.setSelector(getResources().getDrawable(R.drawable.listview_selector));
        this.setDivider(getResources().getDrawable(R.drawable.listview_divider));
        // position indexes filelist directly, and the absolute image path goes to EditImgActivity
        // as the "imgfilepath" extra.
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //to make a intent to view image
                Intent it = new Intent();
                it.setClass((Activity) context, EditImgActivity.class);
                it.putExtra("imgfilepath",filelist.get(position));
                ((Activity) context).startActivity(it);
                ((Activity) context).overridePendingTransition(0, 0);//forbid the animation


            }
        });

    }

    /**
     * At "/" nothing happens. Otherwise the list is replaced by the listing from
     * getForeFileFileListArray and the rows are refreshed, but thumbnails are not reloaded.
     */
    private void backDir()
    {
        if(flisthelper.getCurrentfilepath().equals(flisthelper.getRootDir()))
        {

        }
        else
        {
            filelist=flisthelper.getForeFileFileListArray(filelist);
            adapter.notifyDataSetChanged();
        }

    }

    public OnImgFileChoosed getOnimgfilechoosed() {
        return onimgfilechoosed;
    }

    public void setOnimgfilechoosed(OnImgFileChoosed onimgfilechoosed) {
        this.onimgfilechoosed = onimgfilechoosed;
    }

    public ImgFileListView(Context c, AttributeSet attrs) {
        super(c, attrs);
        context=c;
        initviews(c);
    }

    public ImgFileListView(Context c) {
        super(c);
        context=c;
        initviews(c);
    }

    public  interface  OnImgFileChoosed
    {
        public  void onChoosed(String path);
    }



    private class MyAdapter extends BaseAdapter {
        /**
         * imgsrcs maps a position string such as "3" to its decoded thumbnail. imageviews maps a
         * position string to the row ImageView that currently shows that position.
         */
        HashMap<String,Bitmap> imgsrcs=new HashMap<String,Bitmap>();
        HashMap<String,ImageView> imageviews=new HashMap<String,ImageView>();
        public HashMap<String, Bitmap> getImgsrcs() {
            return imgsrcs;
        }


        /**
         * Any exception is swallowed, including the NullPointerException when no row is registered
         * for pos because it is off screen. The bitmap stays in imgsrcs, and getView applies it
         * when the row is bound.
         */
        private void upDateImgView(int pos)
        {
            try{
            imageviews.get(""+pos).setImageBitmap(imgsrcs.get(""+pos));
            }
            catch (Exception e){}
        }


        /**
         * Each task gets its own unattached ImageView, and the result reaches the rows only
         * through the callback. Copying index into the final i gives each callback its own
         * position, because the loop variable keeps changing.
         */
        public void toMakeUpImgSrcs()
        {
            for(int index=0;index<filelist.size();index++)
            {
                String imgpath=filelist.get(index);
                ImageView img=new ImageView(context);
                SetImgTask task=new SetImgTask(img,imgpath,80);
                final  int i=index;
                task.setOngetbitmap(new SetImgTask.OnGetBitmap() {
                    @Override
                    public void ongetbitmap(Bitmap bmp) {
                        getImgsrcs().put(""+i,bmp);
                        upDateImgView(i);
                    }
                });
                task.execute(null,null);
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

        /**
         * Every row returns 0. This holds only while the adapter does not declare stable ids, and
         * BaseAdapter's hasStableIds returns false by default.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }
        /**
         * Scratch fields that getView reassigns for each row; nothing else reads them.
         */
        private ImageView img1;
        private TextView tv1;
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row view is reused as it is; only a null view leads to inflating
            // adapter_imgtext.
            if(view==null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                view = inflater.inflate(R.layout.adapter_imgtext, null);
            }
            tv1=(TextView)view.findViewById( R.id.adapter_filelist_tv);
            if(tv1!=null)
            {
                tv1.setText(flisthelper.getFileName(filelist.get(position)));
            }
            img1=(ImageView)view.findViewById(R.id.adapter_filelist_img);
            // The ImageView is recorded under the position it shows now, and no longer under the
            // one a recycled row showed before.
            imageviews.values().remove(img1);
            imageviews.put(""+position,img1);
            Bitmap bmp=imgsrcs.get(""+position);

            // A row whose thumbnail has not loaded yet shows none until it comes.
            img1.setImageBitmap(bmp);
            return view;
        }
    }
}
