/*
 * Runs a caller-supplied Call on a one-off Android AsyncTask: predo runs on the UI thread first,
 * then background on a worker thread, then afterdo back on the UI thread.
 */
package utils;

import android.os.AsyncTask;

public class AsynkCall {

    public static interface Call {
        public void background();

        public void predo();

        public void afterdo();

    }

    public static void Execute(final Call call) {

        AsyncTask task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {

                call.background();
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                call.afterdo();
                super.onPostExecute(o);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                call.predo();
            }
        };


        // Each Execute builds a fresh task, since one AsyncTask instance can only be executed
        // once.
        task.execute(null, null);

    }
}
