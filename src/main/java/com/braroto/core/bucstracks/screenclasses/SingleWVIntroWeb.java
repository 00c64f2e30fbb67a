package com.braroto.core.bucstracks.screenclasses;

import android.webkit.WebView;

/**
 * Holds the intro WebView that ActionIntroWeb preloads, for the UI module's ScIntroWebAct.
 */
public class SingleWVIntroWeb {

    private static SingleWVIntroWeb instance;
    private static WebView webView;

    public static synchronized SingleWVIntroWeb getInstance() {
        if (instance == null) {
            instance = new SingleWVIntroWeb();
        }
        return instance;
    }

    public static void setVw(WebView webView) {
        SingleWVIntroWeb.webView = webView;
    }

    public static WebView getVw() {
        return webView;
    }
}
