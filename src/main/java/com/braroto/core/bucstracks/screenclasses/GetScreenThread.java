package com.braroto.core.bucstracks.screenclasses;

import android.content.Context;

import com.braroto.core.bucstracks.beans.Request.CheckScreenReq;
import com.braroto.core.bucstracks.beans.Request.IBean;
import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.braroto.core.bucstracks.rest.RestClient;

import retrofit.RetrofitError;

/**
 * Posts a screen request to the screen API and hands the reply to the callback; a failed call
 * goes to responseError with its HTTP status (0 when no response came).
 */
public class GetScreenThread implements Runnable {

    Context context;
    IBean request;
    CallbackInt callback;

    public GetScreenThread(Context context, IBean request, CallbackInt callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        CheckScreenRes res;
        try {
            res = RestClient.init().checkScreen(request, CheckScreenReq.METHOD);
        } catch (RetrofitError e) {
            callback.responseError(e.getMessage(), e.getResponse() == null ? 0 : e.getResponse().getStatus());
            return;
        }
        callback.callbackMethod(res);
    }
}
