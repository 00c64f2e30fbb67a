/*
 * Screen action that opens the UI module's web overlay activity with the CheckScreenRes attached.
 * The private constructor prepares the Intent and looks up the target class by name. executeAction
 * starts the activity only if that lookup set a component, and otherwise it is a no-op.
 */
package com.braroto.core.bucstracks.starter.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.braroto.core.util.BucksLog;

public class ActionOverlayWeb implements IActionScreen {

	static public String			TAG	= ActionOverlayWeb.class.getSimpleName();

	Intent							intent;
	Context							context;
 

	public static ActionOverlayWeb buildInstance(Activity activity, CheckScreenRes checkScreenRes) { 
		// The application context is stored instead of the activity, so no activity reference is
		// kept.
		return buildInstance(activity.getApplicationContext(), checkScreenRes);
	}

	public static ActionOverlayWeb buildInstance(Context context, CheckScreenRes checkScreenRes) {
		return new ActionOverlayWeb(context, checkScreenRes);
	}

	@Override
	public void executeAction() {
		// Without the UI module the intent has no activity to open.
		if (intent.getComponent() != null)
			context.startActivity(intent);
	}

	private ActionOverlayWeb(Context context, CheckScreenRes checkScreenRes) {
		super();
		this.context = context;
		this.intent = new Intent();
		intent.putExtra("CheckScreenDataJsonObj", checkScreenRes);
		// NEW_TASK allows the start from the application context held in this action.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			// The class is resolved from IActionScreen constants. When it is absent, the error is
			// logged and the component stays null.
			Class c = Class.forName(UI_PACKAGE_NAME + SC_OVERLAY_WEB_ACT);
			intent.setClass(context, c);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			BucksLog.e(TAG, "It seems you are not using UI module!");
		}
	}

}
