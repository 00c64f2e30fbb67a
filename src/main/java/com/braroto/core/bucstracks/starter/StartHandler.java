/*
 * Picks a start strategy and hands it the context to begin the process. It uses StartService when
 * UtilsBucksTracks reports that the service exists, and StartTask otherwise.
 */
package com.braroto.core.bucstracks.starter;

import android.content.Context;

import com.braroto.core.util.UtilsBucksTracks;

public class StartHandler {

    public static void startLanding(Context context) {

        IStrategyStarter startSt = null;
        if (UtilsBucksTracks.isExistService()) {
            startSt = new StartService();
        } else {
            startSt = new StartTask();
        }
        startSt.startProcess(context);

    }
    
    
}
