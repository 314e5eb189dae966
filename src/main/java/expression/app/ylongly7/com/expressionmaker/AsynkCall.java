/*
 * Runs a three-step callback on an AsyncTask. predo runs before the work, background runs on the
 * worker thread, and afterdo runs after the work, so results stored by background can be read in
 * afterdo.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.os.AsyncTask;

public class AsynkCall {
    public interface  Call
    {
        public void predo();
        public void background();
        public void afterdo();
    }

    public static void Execute(final Call call)
    {
        AsyncTask<String,Integer,String> asyncTask = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {

                call.background();
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                call.afterdo();
                super.onPostExecute(s);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                call.predo();
            }
        };
        // The null arguments are never read, because doInBackground ignores its parameters.
        asyncTask.execute(null, null);
    }
}
