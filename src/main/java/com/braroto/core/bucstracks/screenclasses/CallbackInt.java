package com.braroto.core.bucstracks.screenclasses;

import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;

/**
 * Receives the outcome of a GetScreenThread.
 */
public interface CallbackInt {

    void callbackMethod(CheckScreenRes checkScreenRes);

    void responseError(String error, int serverCode);
}
