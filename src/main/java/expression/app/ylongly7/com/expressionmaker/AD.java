/*
 * Ad helper for the app. Building an instance sends a start request on a worker thread, with the
 * app's package name as the pkg parameter. showAD reads remote switches through ValueGetter and
 * puts a banner into a given layout. showCPADasync loads an interstitial, polls for readiness on a
 * plain thread and hands the show call back through a Handler. The activity given to getInstance
 * is the context for every later call.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import java.io.IOException;

import org.jsoup.Jsoup;

public class AD {
    private static AD ins;

    private AD(Activity ct)
    {
        this.context = ct;

        // Report the app start to the configured server
        AsynkCall.Execute(new AsynkCall.Call() {
            @Override
            public void predo() {

            }

            @Override
            public void background() {
                // The query string carries only the package name, for example "<appstarturl>?pkg="
                // followed by getPackageName(). A failed request is printed and then dropped.
                String url = context.getString(R.string.appstarturl)+"?pkg=" + context.getPackageName();
                try {
                    Jsoup.connect(url).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterdo() {

            }
        });

    }

    /**
     * Each call builds a new instance and overwrites ins. The start request in the constructor is
     * therefore sent again on every call.
     */
    public static AD getInstance(Activity ct)
    {
        ins = new AD(ct);
        return ins;
    }
    private Activity context;

    ///////////////////baidu_ad////////////////
    private InterstitialAd interstitialad;


    private int ratiowaps = 0;
    private int ratiobaidu = 10;
    private float p_baidu;
    private float p_ad;



    private String wapsid;
    private String baiduid;


    /**
     * adlytid must be the id of a LinearLayout in the context activity's current layout, or the
     * cast or the lookup fails when the values arrive.
     */
    public void showAD(final int adlytid)
    {

        String baiduid = context.getResources().getString(R.string.baiduid);



        // The defaults are "true" for isshowad and the local baiduid resource for baiduadid;
        // ValueGetter answers in the same key order, so ret[0] is the switch and ret[1] is the id.
        ValueGetter.getInstance(context).getValue(
                new String[] { "isshowad", "baiduadid" },
                new String[] { "true", baiduid }, new ValueGetter.OnGetValueListener() {
                    @Override
                    public void OnValueGetted(String[] ret) {
                        // The same fetched id is used as both sid and sec.
                        AdView.setAppSid(context, ret[1]);
                        AdView.setAppSec(context, ret[1]);



                        // The banner is shown unless the switch is exactly "false". The comparison
                        // is case-sensitive, so "False" or "" still shows the banner.
                        if (!ret[0].equals("false")) {
                            AdView adv = new AdView(context,context.getString(R.string.baidubannerid));
                            LinearLayout lyt = (LinearLayout) context.findViewById(adlytid);
                            // Clearing the layout first keeps a single banner when showAD runs
                            // more than once.
                            lyt.removeAllViews();
                            lyt.addView(adv);
                        }

                    }

                    @Override
                    public void OnFailed(String[] defaultret) {

                    }

                    @Override
                    public void onWhichKey(String key, String value) {

                    }
                });


    }

    public interface OnAdListener
    {
        public  void onShow();
    }

    /**
     * This must be called on a thread with a Looper, normally the UI thread. The Handler below
     * binds to the calling thread, and that is where showAd runs.
     */
    public void showCPADasync(final OnAdListener adListener)
    {



        InterstitialAd.setAppSec(context,context.getResources().getString(R.string.baiduid));
        InterstitialAd.setAppSid(context,context.getResources().getString(R.string.baiduid));
        interstitialad= new InterstitialAd(context,context.getString(R.string.baiducpid));
        interstitialad.loadAd();
        interstitialad.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                
            }

            @Override
            public void onAdPresent() {
                // adListener must be non-null, because it is called as soon as the ad presents.
                adListener.onShow();
            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {

            }
        });
        // The message carries no data; on arrival the handler calls showAd on the interstitial
        // from the latest call.
        final Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.i("intersad","called");
                interstitialad.showAd(context);
            }
        };
        Runnable r=new Runnable() {
            @Override
            public void run() {
                // The loop makes five checks, one second apart. A message is sent at every check
                // where the ad reports ready, so an ad that is ready early can trigger several
                // showAd calls. An ad that becomes ready after about five seconds is never shown
                // by this loop.
                for(int i=0;i<5;++i){
                    try {
                        Thread.sleep(1000);
                        if(interstitialad.isAdReady()){
                            handler.sendEmptyMessage(0);

                        }
                        Log.i("ADrun","called");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        Thread t=new Thread(r);
        t.start();

    }
}
