package com.braroto.core.bucstracks.starter;

import android.content.Context;
import android.content.Intent;

/**
 * The UI module is there: its ScreensUI service opens the landing screen.
 */
public class StartService implements IStrategyStarter {

    @Override
    public void startProcess(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.buckstracksui.ScreensUI");
        context.startService(intent);
    }
}
