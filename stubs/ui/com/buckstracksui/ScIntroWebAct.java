package com.buckstracksui;

import android.os.Bundle;

import com.braroto.core.bucstracks.screenclasses.SingleWVIntroWeb;

/**
 * Stand-in for the UI module's activity of a web intro: shows the WebView that the library
 * preloaded and SingleWVIntroWeb holds.
 */
public class ScIntroWebAct extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SingleWVIntroWeb.getVw());
    }
}
