/*
 * Lists and filters file paths on the device for the image pickers. getCurrentFileListArray is the
 * core: it lists a directory's children as absolute paths, records that directory as the shared
 * current path, and returns the entries sorted after the first. The image, directory and scan
 * helpers each call it, so every one of them also moves the current path to the last directory it
 * listed. A file counts as an image only by a lowercase jpg, png, bmp or jpeg extension.
 * getScanImgFileList builds a two-level scan of folders that directly hold images, and
 * getShowNameOfScanImgFileItem labels one such folder with its image count.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

//help to fetch a file list array
public class FileListHelper {
   /**
    * Sentinel path value: getCurrentFileListArray swaps it for getRootDir(), which is "/", not the
    * external storage directory.
    */
   static public String SDCARDROOT="sdcardroot";
    /**
     * Last directory listed. getCurrentFileListArray, getForeFileFileListArray and the setter
     * write it, and ImgFileListView.backDir compares it with "/".
     */
    private String _currentfilepath="";
    private Context _context;
    public FileListHelper(Context ct)
    {
        _context=ct;
    }
    public String getCurrentfilepath() {
        return _currentfilepath;
    }

    public void setCurrentfilepath(String _currentfilepath) {
        this._currentfilepath = _currentfilepath;
    }
    public String getRootDir()
    {
        return "/";
    }


    /**
     * Returns "" when external storage is not in the MEDIA_MOUNTED state, so callers must treat an
     * empty result as no card.
     */
    public String getSDRootDir()
    {
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if(!sdCardExist)
        {
            return "";
        }
        return Environment.getExternalStorageDirectory().toString();

    }
    /**
     * path must not be null, because equals is called on it. listFiles returns null for a path
     * that is not a directory or cannot be read, and this gives an empty list. Entries keep the
     * order listFiles gives only at index 0. For example, [/x/c, /x/b, /x/a] becomes [/x/c, /x/a,
     * /x/b].
     */
    public ArrayList<String> getCurrentFileListArray(String path)
    {
        if(path.equals(SDCARDROOT))
        {
            path=getRootDir();
        }
        _currentfilepath=path;
        File file=new File(path);
        File[] childfile= file.listFiles();
        ArrayList<String> result=new ArrayList<String>();
        if(childfile!=null)
        {
            for(int i=0;i<childfile.length;i++)
            {
                File childf=childfile[i];
                result.add(childf.getAbsolutePath());
            }
        }
        return  mSort(result);
    }

    /**
     * Joins entry 0 and the entry at index with a slash. An empty list or an index out of range
     * throws IndexOutOfBoundsException.
     */
    public String makeAPath(ArrayList<String> filelist,int index)
    {
        String forepath=filelist.get(0);
        String currentfile=filelist.get(index);
        return forepath+"/"+currentfile;
    }
    /**
     * Lists the directory that getParent() returns for entry 0. _currentfilepath is first set to
     * entry 0, then overwritten by that listing. An empty list throws IndexOutOfBoundsException.
     */
    public ArrayList<String> getForeFileFileListArray(ArrayList<String> filelist)
    {
        String forepath=filelist.get(0);
        _currentfilepath=forepath;
        File f=new File(forepath);
        return getCurrentFileListArray(f.getParent());
    }
    /**
     * Copies the entries into a new String[] in the same order. An empty list gives a zero-length
     * array.
     */
    public String[] arraylist2stringarray(ArrayList<String> list)
    {
        String[] res=new String[list.size()];
        for(int i=0;i<list.size();i++)
        {
            res[i]=list.get(i);
        }
        return res;

    }

    //keeps the first entry in place and sorts the rest
    private ArrayList<String> mSort(ArrayList<String> orilist)
    {
     //get first
        if(orilist.size()>0)
        {
            String first=orilist.get(0);
            ArrayList<String> listtosort=new ArrayList<String>();
            for(int i=1;i<orilist.size();i++)
            {
                listtosort.add(orilist.get(i));
            }
            // String natural order is case-sensitive, so uppercase names sort before lowercase:
            // "/x/B" comes before "/x/a".
            Collections.sort(listtosort);
            ArrayList<String> result=new ArrayList<String>();
            result.add(first);
            result.addAll(listtosort);
            orilist=result;

        }
        // An empty list is returned unchanged.
        return orilist;
    }

    /**
     * Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name is
     * returned. "photo.JPG" gives "JPG", which isAFileImg rejects because its comparison is
     * case-sensitive.
     */
    public static String getFileSubName(File f)
    {
        int dot = f.getName().lastIndexOf(".");
        return  f.getName().substring(dot + 1);

    }
    /**
     * This works on the full string, path included. "/x.y/file" gives "y/file", which is not an
     * image extension.
     */
    public static String getFileSubName(String fname)
    {
        int dot = fname.lastIndexOf(".");
        return  fname.substring(dot + 1);

    }

    /**
     * With no dot, substring(0,-1) throws StringIndexOutOfBoundsException. "a.b.png" gives "a.b".
     */
    public static String getFilePreName(String fname)
    {
        return fname.substring(0,fname.lastIndexOf("."));

    }

    public static boolean isAFileImg(File f)
    {
        String subname=getFileSubName(f);
        return subname.equals("jpg")||subname.equals("png")||subname.equals("bmp")||subname.equals("jpeg");

    }

    public static boolean isAFileImg(String fname)
    {
        String subname=getFileSubName(fname);
        return subname.equals("jpg")||subname.equals("png")||subname.equals("bmp")||subname.equals("jpeg");

    }

    public boolean isFile(String path)
    {
        File f=new File(path);
        return f.isFile();
    }


    /**
     * Checks only the direct children, in sorted order, and returns "" when none is an image file.
     * getScanImgFileList uses that "" as its no-images marker.
     */
    public String getFirstImgFileBelowDir(String dirpath)
    {
        String ret="";
        ArrayList<String> files=getCurrentFileListArray(dirpath);
        for(String s:files)
        {
            if(isFile(s))
            {
                if(isAFileImg(s))
                {
                    return s;
                }
            }
        }
        return ret;

    }

    /**
     * Keeps regular files with an image extension from dirpath's direct listing, in sorted order.
     * Subfolders are not searched.
     */
    public ArrayList<String> getAllImgFileBelowDir(String dirpath)
    {
        ArrayList<String> ret=new ArrayList<String>();
        ArrayList<String> files=getCurrentFileListArray(dirpath);
        for(String s:files)
        {
            if(isFile(s))
            {
                if(isAFileImg(s))
                {
                    ret.add(s);
                }
            }
        }
        return ret;

    }
    /**
     * Same filter as getAllImgFileBelowDir, but it only counts. An unreadable directory gives 0.
     */
    public int getAllImgFileSumBelowDir(String dirpath)
    {
        int ret=0;
        ArrayList<String> files=getCurrentFileListArray(dirpath);
        for(String s:files)
        {
            if(isFile(s))
            {
                if(isAFileImg(s))
                {
                    ret++;
                }
            }
        }
        return ret;

    }

    public String getFileName(String path)
    {
        File f=new File(path);
        return  f.getName();

    }

    /**
     * Anything for which isFile is false counts here, including a path that vanished between
     * listing and the check.
     */
    public ArrayList<String> getAllDirFileBelowDir(String dirpath)
    {
        ArrayList<String> ret=new ArrayList<String>();
        ArrayList<String> files=getCurrentFileListArray(dirpath);
        for(String s:files)
        {
            if(!isFile(s))
            {

                    ret.add(s);

            }
        }
        return ret;

    }

    //collects the sd card root and the dirs up to two levels below fpath that directly contain images
    public ArrayList<String> getScanImgFileList(String fpath)
    {
        ArrayList<String> ret=new ArrayList<String>();

        if(!getFirstImgFileBelowDir(getSDRootDir()).equals(""))//to solve repeated dir
        {
           ret.add(getSDRootDir());
        }
        // A folder is added only when its own direct listing contains an image, because
        // getFirstImgFileBelowDir does not recurse. fpath itself is never added, though the SD
        // root may already be in the list. Every check relists a directory, so the file system is
        // read many times and the current path ends at the last folder probed.
        ArrayList<String> levelOneAllfiles= getCurrentFileListArray(fpath);
        ArrayList<String> levelOneContainedImgDirs=new ArrayList<String>();
        ArrayList<String> levelOneDirs=getAllDirFileBelowDir(fpath);
        for(String s:levelOneAllfiles)
        {
            if(!isFile(s))
            {
                if(!getFirstImgFileBelowDir(s).equals(""))
                {
                    levelOneContainedImgDirs.add(s);
                }

            }
        }
        ret.addAll(levelOneContainedImgDirs);
        // levelOneDirs comes from a second listing of fpath. Here every folder directly under each
        // level-one folder is checked, whether or not its parent held images.
        for(String secondfpath:levelOneDirs)
        {
            ArrayList<String> levelTwoAllfiles= getCurrentFileListArray(secondfpath);
            ArrayList<String> levelTwoContainedImgDirs=new ArrayList<String>();
            for(String s:levelTwoAllfiles)
            {
                if(!isFile(s))
                {
                    if(!getFirstImgFileBelowDir(s).equals(""))
                    {
                        levelTwoContainedImgDirs.add(s);
                    }

                }
            }
            if((levelTwoContainedImgDirs.size()!=0))
            {
                ret.addAll(levelTwoContainedImgDirs);
            }
        }
        return  ret;
    }
    //used for the child of the scanlist
    public String getShowNameOfScanImgFileItem(String fpath)
    {

        // For 12 images in /sdcard/DCIM the label is "(12" + the R.string.pcs text + ")DCIM". The
        // count relists fpath and moves the current path there.
        return "("+getAllImgFileSumBelowDir(fpath)+_context.getString(R.string.pcs)+")"+getFileName(fpath);
    }

    /**
     * Returns null when the asset cannot be opened (the stack trace is printed) and also when
     * decodeStream cannot decode the data.
     */
    public static Bitmap getImageFromAssetsFile(String fileName,Context c)
    {
        Bitmap image = null;
        AssetManager am = c.getResources().getAssets();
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
