/*
 * Asks the screen API for a campaign's screen on a new thread. When the reply arrives on that
 * thread, it picks an action from the reply's type and subtype and starts it. Overlay replies map
 * to native or web actions, intro replies to native, web or video actions. Any other type or
 * subtype, an error code other than 0, or a missing part starts nothing. Failures go only to the
 * log.
 */
package com.braroto.core.gcm;

import android.content.Context;

import com.braroto.core.bucstracks.beans.Request.CheckScreenReq;
import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.braroto.core.bucstracks.controller.databean.InDataBeanActivityScreen.SUB_TYPE_SCREEN_BEAN;
import com.braroto.core.bucstracks.controller.databean.InDataBeanActivityScreen.TYPE_SCREEN_BEAN;
import com.braroto.core.bucstracks.screenclasses.CallbackInt;
import com.braroto.core.bucstracks.screenclasses.GetScreenThread;
import com.braroto.core.bucstracks.starter.controller.ActionController;
import com.braroto.core.bucstracks.starter.controller.ActionIntroNative;
import com.braroto.core.bucstracks.starter.controller.ActionIntroVideo;
import com.braroto.core.bucstracks.starter.controller.ActionIntroWeb;
import com.braroto.core.bucstracks.starter.controller.ActionOverlayNative;
import com.braroto.core.bucstracks.starter.controller.ActionOverlayWeb;
import com.braroto.core.bucstracks.starter.controller.IActionScreen;
import com.braroto.core.util.BucksLog;

/**
 * The screen of a campaign (or, with no campaign, the landing screen) fetched without an
 * Activity: its overlay or intro starts from the given context. A slider needs an Activity and
 * is not shown from here.
 */
public class ScreenMasterImpl implements CallbackInt {

	private static final String TAG = ScreenMasterImpl.class.getSimpleName();

	Context context;

	public static ScreenMasterImpl createInstance(Context context, String cid) {
		return new ScreenMasterImpl(context, cid);
	}

	private ScreenMasterImpl(Context context, String cid) {
		// Keeps the application context rather than the caller's, so the request thread does not
		// hold, for example, an Activity.
		this.context = context.getApplicationContext();
		// The constructor starts the request itself, so createInstance returns at once. The
		// callbacks run later on that new thread, not on the main thread.
		new Thread(new GetScreenThread(this.context, CheckScreenReq.newInstanceCampainId(context, cid), this)).start();
	}

	@Override
	public void callbackMethod(CheckScreenRes checkScreenRes) {
		// A reply counts only if it has an error object whose code is exactly 0 and a result with
		// a config. Null is checked before the code is compared, so unboxing it cannot throw here.
		if (checkScreenRes == null || checkScreenRes.getError() == null || checkScreenRes.getError().getCode() == null
				|| checkScreenRes.getError().getCode() != 0 || checkScreenRes.getResult() == null
				|| checkScreenRes.getResult().getConfig() == null) {
			return;
		}
		CheckScreenRes.Result.Config config = checkScreenRes.getResult().getConfig();
		String type = checkScreenRes.getType();
		IActionScreen action = null;
		if (type.equalsIgnoreCase(TYPE_SCREEN_BEAN.OVERLAY.toString()) && config.getOverlay() != null) {
			String subtype = config.getOverlay().getSubType();
			// Putting the constant first keeps a null subtype from throwing; a null subtype simply
			// matches nothing.
			if (SUB_TYPE_SCREEN_BEAN.NATIVE.toString().equalsIgnoreCase(subtype)) {
				action = ActionOverlayNative.buildInstance(context, checkScreenRes);
			} else if (SUB_TYPE_SCREEN_BEAN.WEB.toString().equalsIgnoreCase(subtype)) {
				action = ActionOverlayWeb.buildInstance(context, checkScreenRes);
			}
		} else if (type.equalsIgnoreCase(TYPE_SCREEN_BEAN.INTRO.toString()) && config.getIntro() != null) {
			String subtype = config.getIntro().getSub_type();
			if (SUB_TYPE_SCREEN_BEAN.NATIVE.toString().equalsIgnoreCase(subtype)) {
				action = ActionIntroNative.buildInstance(context, checkScreenRes);
			} else if (SUB_TYPE_SCREEN_BEAN.WEB.toString().equalsIgnoreCase(subtype)) {
				action = ActionIntroWeb.buildInstance(context, checkScreenRes);
			} else if (SUB_TYPE_SCREEN_BEAN.VIDEO.toString().equalsIgnoreCase(subtype)) {
				action = ActionIntroVideo.buildInstance(context, checkScreenRes);
			}
		}
		// The action stays null for an unknown type or subtype, or when the overlay or intro part
		// is missing; then nothing starts.
		if (action != null) {
			new ActionController(action).startAction();
		}
	}

	@Override
	public void responseError(String error, int serverCode) {
		// Error level passes BucksLog's default ERROR threshold. serverCode is 0 when no HTTP
		// response came.
		BucksLog.e(TAG, "screen request failed [" + serverCode + "] " + error);
	}
}
