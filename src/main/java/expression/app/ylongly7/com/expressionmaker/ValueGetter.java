/*
 * Fetches named text values from a remote endpoint whose address comes from the getvalueurl string
 * resource, with one asynchronous request per key. The single instance keeps the first context it
 * is given, which must be an Activity.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ValueGetter {
    private Context context;
    String url ;
    private static ValueGetter instance;
    public static ValueGetter getInstance(Context c){
        if(instance==null){
            instance=new ValueGetter(c);
        }
        return instance;
    }
    private ValueGetter(Context ct){
        this.context=ct;
        url=((Activity) context).getString(R.string.getvalueurl);
    }
    public void getValue(final String[] key,final String [] deftvalue,final OnGetValueListener lis){
        final String retvalues[]=new String[key.length];
        for (int vi=0;vi<key.length;vi++){
            retvalues[vi]="";
        }

        // Each key gets its own request to url?field=key&pkg=package name. The page text becomes
        // that key's value, or on any error the matching entry of deftvalue, so deftvalue needs at
        // least as many entries as key.
        for (int index=0;index<key.length;index++){
            final  int i=index;
            final String field=key[index];
            final  String geturl=url+"?field="+field+"&pkg="+context.getPackageName();
            AsynkCall.Execute(new AsynkCall.Call() {
                @Override
                public void predo() {

                }

                @Override
                public void background() {
                    try {
                        Document dom = Jsoup.connect(geturl).get();

                        retvalues[i] = dom.text();
                        Log.i("ValueGetter",   dom.text());
                    } catch (Exception e) {
                    retvalues[i] =deftvalue[i];
                        Log.i("ValueGetter fail",   key[i]+"  ");
                    }
                }

                // Runs once per key: OnValueGetted gets the whole shared array, where keys still
                // loading hold "", and onWhichKey gets the key just finished with its value.
                @Override
                public void afterdo() {
                    lis.OnValueGetted(retvalues);
                    lis.onWhichKey(key[i],retvalues[i]);
                }
            });
        }

    }

    public interface OnGetValueListener{
        public  void OnFailed(String retvalues[]);
        public  void OnValueGetted(String retvalues[]);
       public  void  onWhichKey(String key,String value);
    }
}
