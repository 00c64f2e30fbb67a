/*
 * Screen action that opens the UI module's native overlay activity, passing the CheckScreenRes as
 * an extra. Construction builds the Intent and resolves the activity class by name. executeAction
 * starts the activity only when that lookup produced a component, and otherwise does nothing.
 */
package com.braroto.core.bucstracks.starter.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.braroto.core.util.BucksLog;

public class ActionOverlayNative implements IActionScreen {
	
	static public String TAG = ActionOverlayNative.class.getSimpleName();

	Context context;
	Intent intent;

	public static ActionOverlayNative buildInstance(Activity activity, CheckScreenRes checkScreenRes) {
		// Switches to the application context, so the action does not retain the activity.
		return buildInstance(activity.getApplicationContext(),checkScreenRes);
	}
	
    public static ActionOverlayNative buildInstance(Context context, CheckScreenRes checkScreenRes){
        return new ActionOverlayNative(context, checkScreenRes);
    }
	
	@Override
	public void executeAction() {
		// Without the UI module the intent has no activity to open.
		if (intent.getComponent() != null)
			context.startActivity(intent);
	}
	
	private ActionOverlayNative(Context context,CheckScreenRes checkScreenRes) {
		this.context = context;
		this.intent = new Intent();
		intent.putExtra("CheckScreenDataJsonObj", checkScreenRes);
		// NEW_TASK is needed to start an activity from a non-activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		try {
			// The class name comes from IActionScreen constants. A failed lookup is only logged,
			// so the intent keeps no component.
			Class c = Class.forName(UI_PACKAGE_NAME + SC_OVERLAY_NAT_ACT);
			intent.setClass(context, c);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			BucksLog.e(TAG, "It seems you are not using UI module!");
		}
	}
	

	
}
