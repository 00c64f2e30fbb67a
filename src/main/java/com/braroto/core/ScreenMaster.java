/*
 * Abstract base that, on construction, starts a background thread running GetScreenThread with a
 * screen request and itself as the callback. When callbackMethod receives a response, it stores
 * it. If the error code is 0 and a config is present, it picks an action by the config's type and
 * subtype, wraps it in an ActionController and starts it. The constructor returns before any
 * response arrives, so getCheckScreenRes returns null until the callback has run.
 */
package com.braroto.core;

import android.app.Activity;
import android.util.Log;

import com.braroto.core.bucstracks.beans.Request.CheckScreenReq;
import com.braroto.core.bucstracks.beans.Request.IBean;
import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.braroto.core.bucstracks.controller.databean.InDataBeanActivityScreen;
import com.braroto.core.bucstracks.screenclasses.CallbackInt;
import com.braroto.core.bucstracks.screenclasses.GetScreenThread;
import com.braroto.core.bucstracks.starter.controller.ActionController;
import com.braroto.core.bucstracks.starter.controller.ActionIntroNative;
import com.braroto.core.bucstracks.starter.controller.ActionIntroVideo;
import com.braroto.core.bucstracks.starter.controller.ActionIntroWeb;
import com.braroto.core.bucstracks.starter.controller.ActionOverlayNative;
import com.braroto.core.bucstracks.starter.controller.ActionOverlayWeb;
import com.braroto.core.bucstracks.starter.controller.ActionSlider;

public abstract class ScreenMaster implements CallbackInt {

	private static final String TAG = ScreenMaster.class.getSimpleName();

	Activity activity;
	CheckScreenRes checkScreenRes = null;
	ActionController actionController;

	/**
	 * The constructors differ only in the request: one built from an app id, a default built from
	 * the activity, or a bean the caller supplies. The thread gets the application context, while
	 * the activity is kept for building actions.
	 */
	public ScreenMaster(Activity activity, String idApp) {
		this.activity = activity;
		new Thread(new GetScreenThread(activity.getApplicationContext(), CheckScreenReq.newInstance(activity, idApp),
				this)).start();

	}

	public ScreenMaster(Activity activity) {
		this.activity = activity;
		new Thread(new GetScreenThread(activity.getApplicationContext(), CheckScreenReq.newInstance(activity), this))
				.start();

	}

	public ScreenMaster(Activity activity, IBean iBeanRequest) {
		this.activity = activity;
		new Thread(new GetScreenThread(activity.getApplicationContext(), iBeanRequest, this)).start();
	}

	public CheckScreenRes getCheckScreenRes() {
		return checkScreenRes;
	}

	public void setCheckScreenRes(CheckScreenRes checkScreenRes) {
		this.checkScreenRes = checkScreenRes;
	}

	@Override
	public void callbackMethod(CheckScreenRes checkScreenRes) {
		// The response is stored before any checks, so the getter also returns responses that
		// carry errors.
		this.checkScreenRes = checkScreenRes;
		// Every link must be non-null and the error code must be exactly 0; otherwise nothing is
		// built or started.
		if (checkScreenRes != null && checkScreenRes.getError() != null && checkScreenRes.getError().getCode() == 0
				&& checkScreenRes.getResult() != null && checkScreenRes.getResult().getConfig() != null) {
			String type = checkScreenRes.getResult().getConfig().getType();

			if (type != null) {
				// Types and subtypes are matched case-insensitively against enum names. For
				// example, type "overlay" with subtype "web" builds an ActionOverlayWeb. An
				// overlay or intro with a missing or unmatched subtype builds nothing new.
				if (type.equalsIgnoreCase(InDataBeanActivityScreen.TYPE_SCREEN_BEAN.OVERLAY.toString())) {
					String subtype = checkScreenRes.getResult().getConfig().getOverlay() == null ? null
							: checkScreenRes.getResult().getConfig().getOverlay().getSubType();
					if (subtype != null && subtype.equalsIgnoreCase(InDataBeanActivityScreen.SUB_TYPE_SCREEN_BEAN.NATIVE.toString())) {
						actionController = new ActionController(ActionOverlayNative.buildInstance(activity, checkScreenRes));
					} else if (subtype != null && subtype.equalsIgnoreCase(InDataBeanActivityScreen.SUB_TYPE_SCREEN_BEAN.WEB.toString())) {
						actionController = new ActionController(ActionOverlayWeb.buildInstance(activity, checkScreenRes));
					}
				} else if (type.equalsIgnoreCase(InDataBeanActivityScreen.TYPE_SCREEN_BEAN.INTRO.toString())) {
					// The intro accessor is getSub_type, unlike the overlay's getSubType. Intro
					// also accepts a video subtype.
					String subtype = checkScreenRes.getResult().getConfig().getIntro() == null ? null
							: checkScreenRes.getResult().getConfig().getIntro().getSub_type();
					if (subtype != null
							&& subtype.equalsIgnoreCase(InDataBeanActivityScreen.SUB_TYPE_SCREEN_BEAN.NATIVE
									.toString())) {
						actionController = new ActionController(ActionIntroNative.buildInstance(activity, checkScreenRes));
					} else if (subtype != null
							&& subtype
									.equalsIgnoreCase(InDataBeanActivityScreen.SUB_TYPE_SCREEN_BEAN.WEB.toString())) {
						actionController = new ActionController(ActionIntroWeb.buildInstance(activity, checkScreenRes));
					} else if (subtype != null
							&& subtype.equalsIgnoreCase(InDataBeanActivityScreen.SUB_TYPE_SCREEN_BEAN.VIDEO.toString())) {
						actionController = new ActionController(ActionIntroVideo.buildInstance(activity, checkScreenRes));
					}

				} else if (type.equalsIgnoreCase(InDataBeanActivityScreen.TYPE_SCREEN_BEAN.SLIDER.toString())) {
					// A slider is chosen on type alone; no subtype is read.
					actionController = new ActionController(ActionSlider.buildInstance(activity, checkScreenRes));
				}

				if (actionController != null) {
					actionController.startAction();
				}
			}
		}
	}

	@Override
	public void responseError(String error, int serverCode) {
		Log.i("", "");
	}}
