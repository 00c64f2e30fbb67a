/*
 * Fetches the device's advertising id on a background thread and passes it to
 * UtilsBucksTracks.saveStringInSP under "key_device_adv_id".
 */
package com.braroto.core.configuration;

import android.content.Context;
import android.os.AsyncTask;

import com.braroto.core.util.UtilsBucksTracks;

import java.lang.ref.WeakReference;

public class ManageAdvesrtiserId
{
    public ManageAdvesrtiserId(Context context)    {
    }

    /*Fetch the advertising id in background and store it*/
    public static void createAdvertiserId(Context context) {
        new AdvesrtiserIdTask(context).execute();
    }

    /**
     * As an AsyncTask, doInBackground runs on a worker thread and onPostExecute runs on the UI
     * thread. The context is held weakly so a pending task does not keep it alive.
     */
    static class AdvesrtiserIdTask extends AsyncTask<Void, Void, String>
    {
        WeakReference<Context> weakCtx = null;

        public AdvesrtiserIdTask(Context context)
        {
             weakCtx = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // This stays empty when the context is gone or the lookup throws, and that empty
            // string is then passed on to be saved.
            String adIdSave = "";
            Context context = weakCtx.get();
            try {
                if(context != null)
                    adIdSave = UtilsBucksTracks.getAdvertisingIdClient(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return adIdSave;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Saves only if the context still exists after the background step.
            Context context = weakCtx.get();
            if(context != null)
                UtilsBucksTracks.saveStringInSP(context, "key_device_adv_id", result);
        }
    }
}
