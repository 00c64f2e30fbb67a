package com.braroto.core.bucstracks.starter;

import android.content.Context;

import com.braroto.core.gcm.ScreenMasterImpl;

/**
 * Without the UI module's service the app fetches the landing screen itself: a screen request
 * with no campaign.
 */
public class StartTask implements IStrategyStarter {

    @Override
    public void startProcess(Context context) {
        ScreenMasterImpl.createInstance(context, null);
    }
}
