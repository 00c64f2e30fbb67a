/*
 * Opens the web intro screen only after its page has loaded. executeAction posts a WebRunnable to
 * the main looper, which builds a hidden WebView, registers it with SingleWVIntroWeb and loads the
 * intro URL read from the response carried in the intent. When the page first finishes loading,
 * the web client starts the UI module's web intro activity and shows the view.
 */
package com.braroto.core.bucstracks.starter.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.braroto.core.bucstracks.screenclasses.SingleWVIntroWeb;
import com.braroto.core.util.BucksLog;

public class ActionIntroWeb implements IActionScreen {

	static public String	TAG	= ActionIntroWeb.class.getSimpleName();

	Context					context;
	Intent					intent;

	public static ActionIntroWeb buildInstance(Activity activity, CheckScreenRes checkScreenRes) {
		// The application context is kept, so the action never holds the calling activity.
		return buildInstance(activity.getApplicationContext(), checkScreenRes);
	}

	public static ActionIntroWeb buildInstance(Context context, CheckScreenRes checkScreenRes) {
		return new ActionIntroWeb(context, checkScreenRes);
	}

	@Override
	public void executeAction() {
		// A WebView has to be created and used on the main thread, so the work is posted to the
		// main looper.
		// Without the UI module the intent has no activity to open.
		if (intent.getComponent() != null)
			new Handler(context.getMainLooper()).post(new WebRunnable(context.getApplicationContext(),intent));
	}

	/**
	 * Static nested class, so it holds only the context and intent, not the enclosing action.
	 */
	static class WebRunnable implements Runnable {

		Context	context;
		Intent	intent;

		WebRunnable(Context context,Intent intent) {
			this.context = context;
			this.intent = intent;
		}

		@Override
		public void run() {
		    
		    ActionIntroWeb.startScreen(context,intent);
		}
		
	}
	
	
	private ActionIntroWeb(Context context, CheckScreenRes checkScreenRes) {
		this.context = context;
		this.intent = new Intent();
		intent.putExtra("CheckScreenDataJsonObj", checkScreenRes);
		// NEW_TASK is required because the activity is later started from the application context
		// inside the web client callback.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			// If the UI class is missing, the component stays null and executeAction never posts
			// the preload.
			Class c = Class.forName(UI_PACKAGE_NAME + SC_INTRO_WEB_ACT);
			intent.setClass(context, c);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			BucksLog.e(TAG, "It seems you are not using UI module!");
		}
	}

	/**
	 * Must run on the main thread, since it creates and drives a WebView.
	 */
	private static void startScreen(final Context context, final Intent intent){
        final WebView webview = new WebView(context);
        
        webview.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled and the cache is cleared, so each preload fetches the page again.
        webview.clearCache(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The view stays hidden until the first finished load.
        webview.setVisibility(View.GONE);
        webview.setWebViewClient(new WebViewClient() {
            boolean started;

            // Returning true cancels every navigation the page starts, so the view stays on the
            // intro URL.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                return true;
            }

            // The activity is started first, and the view is made visible after startActivity
            // returns. A page can report more than one finished load; only the first opens it.
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                if (started) return;
                started = true;
                context.startActivity(intent);
                webview.setVisibility(View.VISIBLE);
            }
        });
        
        
        // The view is registered with SingleWVIntroWeb before loading starts, so it is in place by
        // the time onPageFinished opens the activity.
        SingleWVIntroWeb.getInstance();
        SingleWVIntroWeb.setVw(webview);
        
        // The response is read back from the intent's extras. A missing result, config, intro or
        // web section throws NullPointerException here on the main thread.
        final CheckScreenRes response = (CheckScreenRes) intent.getExtras().getSerializable("CheckScreenDataJsonObj");
        
        // preload ui
        webview.loadUrl(response.getResult().getConfig().getIntro().getWeb().getUrl());
       
    }

}
