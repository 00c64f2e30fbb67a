package com.braroto.core.configuration;

import android.content.Context;
import android.webkit.WebSettings;

import com.braroto.core.util.UtilsBucksTracks;

/**
 * Stores the web user agent under "key_user_agent", which LinkerBean sends as ts71.
 */
public class ManageUserAgent {

	public static void createUserAgent(Context context) {
		UtilsBucksTracks.saveStringInSP(context, "key_user_agent", WebSettings.getDefaultUserAgent(context));
	}
}
