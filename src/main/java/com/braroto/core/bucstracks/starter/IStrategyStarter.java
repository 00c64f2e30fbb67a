package com.braroto.core.bucstracks.starter;

import android.content.Context;

/**
 * A way of opening the landing screen.
 */
public interface IStrategyStarter {

    void startProcess(Context context);
}
