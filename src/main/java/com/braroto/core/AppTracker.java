/*
 * Core tracker. Each construction saves the advertiser id, replays events stored by ManageEvent,
 * and broadcasts either a first-install or an update event. It then starts GCM registration when a
 * sender id is given. Instance track calls wrap an action label and event name in a LinkerBean and
 * send it through ManageLink_v2 on a new thread, but only while online. The static eventAction
 * helpers instead put a MultiEventBean into a C2DM receive broadcast addressed to this app's own
 * package. Most state lives in shared preferences, so separate instances and the referrer receiver
 * share the install flag, version and ids.
 */
package com.braroto.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.braroto.core.bean.LinkerBean;
import com.braroto.core.bean.MultiEventBean;
import com.braroto.core.configuration.ManageAdvesrtiserId;
import com.braroto.core.configuration.ManageLink_v2;
import com.braroto.core.configuration.ManageUserAgent;
import com.braroto.core.gcm.GcmIntentService;
import com.braroto.core.model.Events;
import com.braroto.core.model.ManageEvent;
import com.braroto.core.util.BucksLog;
import com.braroto.core.util.BuildBuckstracks;
import com.braroto.core.util.UtilsBucksTracks;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

class AppTracker {

	public static final String VERSION = BuildBuckstracks.VERSION; 
	public static final int VERSION_CODE = BuildBuckstracks.VERSION_CODE;
	enum ENVIROMENT_OPT { PRODUCTION , SANDBOX }
	
	/**
	 * Static and rewritten from manifest meta-data by every initAppTracker call; if parsing fails
	 * it keeps its previous value, which starts as PRODUCTION.
	 */
	public static  ENVIROMENT_OPT ENVIROMENT = ENVIROMENT_OPT.PRODUCTION; 
	
	
	protected String link = null;
	protected List<String> paramList;

	protected ConcurrentHashMap<?, ?> paramTable;

	protected Context context;

	boolean initialized;

	protected String advertiserId;
	protected String install;

	/**
	 * Shared lazily created tracker used by the static trackOpen here and by the static methods of
	 * the subclass; it is never reset here.
	 */
	static AppTracker instance;
	
	public AppTracker(Context context, String advertiserId){ 
		initAppTracker(context, advertiserId, null, null);
	}	
	
	/**
	 * Activity constructors create the user agent and advertiser id first, then keep only the
	 * application context rather than the activity.
	 */
	public AppTracker(Activity activity, String advertiserId){
		ManageUserAgent.createUserAgent(activity.getApplicationContext());
		ManageAdvesrtiserId.createAdvertiserId(activity.getApplicationContext());
		initAppTracker(activity.getApplicationContext(),
				advertiserId, null, null);
	}
	
	/**
	 * The manifest GCM project number is passed as the third argument, which reaches
	 * initAppTracker as gcmSenderId, so a non-empty value starts GCM registration.
	 */
	public AppTracker(Activity activity){
		this(activity,UtilsBucksTracks.getMetadataAppId(activity), UtilsBucksTracks.getMetadataGcmProjectNumb(activity));
		
	}
	
	public AppTracker(Activity activity, String advertiserId, String gcmId){
		ManageUserAgent.createUserAgent(activity.getApplicationContext());
		ManageAdvesrtiserId.createAdvertiserId(activity.getApplicationContext());
		initAppTracker(activity.getApplicationContext(),
				advertiserId, null, gcmId);
	}	
	
	public AppTracker(Context context, String advertiserId, String gcmId){ 
		initAppTracker(context, advertiserId, null, gcmId);
	}	
	
	public AppTracker(Context context) { 
		this(context,UtilsBucksTracks.getMetadataAppId(context), UtilsBucksTracks.getMetadataGcmProjectNumb(context));
	}

	public void allowMultiple(boolean allow){
		UtilsBucksTracks.saveBooleanInSP(context, "key_allow_multiple", allow);
	}
	
	/**
	 * Every constructor shown passes null for gcmId, so key_gcm is written here only by a direct
	 * caller. this.context must be assigned before sendStoredCalls, trackInstall and
	 * enableGcmNotify, because all three read the field.
	 */
	protected void initAppTracker(Context context, String advertiserId,
			String gcmId, String gcmSenderId) {
		if (gcmId != null)
			UtilsBucksTracks.saveStringInSP(context, "key_gcm", gcmId);

		configureMetaData(context);
		
		this.context = context;
		this.advertiserId = advertiserId;
		// Persisting the id lets the referrer receiver rebuild a tracker later without being given
		// the id.
		UtilsBucksTracks.saveStringInSP(context, "key_advertise_id", advertiserId);
		UtilsBucksTracks.saveGPSData(context);
		sendStoredCalls(context);
		trackInstall();
		enableGcmNotify(gcmSenderId);
		testReferrer();
	}

	/**
	 * Each value is upper-cased with the current locale and then matched by enum name, so
	 * "sandbox" becomes SANDBOX. Null meta-data or an unknown name throws; the exception is caught
	 * and logged, and the previous setting stays in place.
	 */
	private void configureMetaData(Context context) {
		final Locale current = context.getResources().getConfiguration().locale;
		try{
			BucksLog.LOG_TYPE = BucksLog.LEVEL.valueOf(UtilsBucksTracks.getMetadataLogLevel(context).toUpperCase(current));
		}catch (Exception e) {
			BucksLog.e(Buckstracks.class.getCanonicalName(), "Error during parse log-type meta-data field on you AndroidManifest.xml");
		}
		
		try{
			ENVIROMENT = ENVIROMENT_OPT.valueOf(UtilsBucksTracks.getMetadataEnviroment(context).toUpperCase(current));
			BucksLog.i(Buckstracks.class.getCanonicalName(), "LOG_TYPE["+BucksLog.LOG_TYPE+"] ENVIROMENT["+ENVIROMENT+"]");
		}catch (Exception e) {
			BucksLog.e(Buckstracks.class.getCanonicalName(), "Error during parse enviroment meta-data field on you AndroidManifest.xml");
		}
	};
	
	/**
	 * A null or empty id skips registration. The id is stored in preferences because GcmTask reads
	 * it from there, not from this parameter.
	 */
	private void enableGcmNotify(String id) {
		if (id!= null && !id.isEmpty()) {
			UtilsBucksTracks.saveStringInSP(context, "SENDER_ID_GCM", id);
			new GcmTask( context).execute();
		}
	}

	private void testReferrer() {
		context.getSharedPreferences("mat_referrer", Context.MODE_PRIVATE);
	}

	public void trackRefererrer() {
		BucksLog.d(getClass().getName(), "Track install Broadcast");
		track("8", "REFERRER_RECEIVE");
	}
	  
	public void trackRefererrer2() {
		BucksLog.d(getClass().getName(), "Track install Broadcast");
		track("8", "REFERRER_RECEIVE_2");
	}


	/**
	 * trackInstall -> Check when application was installed or updated!
	 */
	public void trackInstall() {
		
		BucksLog.d(getClass().getName(), "Track install");
		trackInstall(context);
	}

	/**
	 * An empty "install" flag means first run: the method sets the flag, records the current
	 * version and broadcasts action "1" with INSTALL. Otherwise it compares the saved and current
	 * versions. For example, saved "1.0" and current "1.1" broadcasts UPDATE once and saves "1.1",
	 * so the next run finds them equal and sends nothing. If the saved version is empty, no event
	 * is sent and nothing is written.
	 */
	protected synchronized void trackInstall(Context context) {
		install = UtilsBucksTracks.getStringFromSP(context, "install");
		BucksLog.d(getClass().getName(), "trackInstall install["+install+"]");
		
		if (!install.equals("")) {
			
			String savedVersion = UtilsBucksTracks.getStringFromSP(context, "version");
			
			BucksLog.d(getClass().getName(), "trackInstall Update savedVersion["+savedVersion+"] currentVersion["+UtilsBucksTracks.getAppVersion(context)+"]");
			
			if (savedVersion.length() != 0
					&& !savedVersion.equals(UtilsBucksTracks.getAppVersion(context)))
			{
				eventActionContext("2", "UPDATE", context);
				UtilsBucksTracks.saveStringInSP(context, "version", UtilsBucksTracks.getAppVersion(context));
				BucksLog.d(getClass().getName(), "trackInstall Update new saved Version["+UtilsBucksTracks.getAppVersion(context)+"]");
			}	
		} else { 
			BucksLog.d(getClass().getName(), "trackInstall First Install");	
			UtilsBucksTracks.saveStringInSP(context, "install", "installed");
			UtilsBucksTracks.saveStringInSP(context, "version", UtilsBucksTracks.getAppVersion(context));
			eventActionContext("1", "INSTALL", context);
		}
	}
	
	/**
	 * trackOpen
	 */
	public void trackOpen() {
		track("3", "OPEN");
	}

	/**
	 * trackOpen
	 */
	public static void trackOpen(Context context) {
		if (instance==null) instance = new AppTracker(context);
		instance.trackOpen();
	}
	
	
	/**
	 * trackClose
	 * 
	 */
	public void trackClose() {
		track("4", "CLOSE");
	}

	/**
	 * trackUpdate
	 */
	public void trackUpdate() {
		track("2", "UPDATE");
	}
	
	/**
	 * trackSubscription
	 */
	public void trackSubscription() {
		track("5", "SUBSCRIPTION");
	}

	public void trackGcm(){
		track("9", "GCM");
	}
	
	public void trackUserId(){
		track("10", "USER_ID");
	}
	
	public void trackAdvertiseId(){
		track("12", "ANDROID_ADVID");
	}
	
	public void trackCustomEvent(String param){
		track(param, "EVENT");
	}

	public void eventTracker(String actionLable,String event){
		track(actionLable,  event);
	}
	
	/**
	 * When offline the event is dropped, not queued. Each call starts its own thread, so
	 * synchronized only serializes building and launching, not delivery.
	 */
	private synchronized void track(String actionLable, String event) {
		
		if (UtilsBucksTracks.isOnline(context)) {
			LinkerBean linkerBean = new LinkerBean(context, event, actionLable);
			new Thread(new ManageLink_v2(context, linkerBean, true)).start();
		}

	}
	
	/**
	 * Stored events go through ManageLink_v2 with false, while live events use true. Like live
	 * events, they are skipped when offline.
	 */
	private synchronized void trackStoredCalls(Events event) {
		if (UtilsBucksTracks.isOnline(context)) {
			new Thread(new ManageLink_v2(context, event, false)).start();
		}
	}
	
	/**
	 * Every event ManageEvent loads is handed on one by one, each on its own thread when online.
	 */
	protected void sendStoredCalls(Context context) {
		List<Events> storedEvents = ManageEvent.getInstance(context).loadAll();
		for (Events event : storedEvents) { 
			trackStoredCalls(event);
		}
		
	}
	
	
	/**
	 * Registration runs in doInBackground, off the main thread. An IOException is printed and
	 * leaves the result null.
	 */
	public class GcmTask extends AsyncTask<Void, Void, String> {

		Context context;
		public GcmTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(Void... params) {
			String msg = null;
			try {
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
				msg = gcm.register(UtilsBucksTracks.getStringFromSP(context, "SENDER_ID_GCM"));
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			return msg;
		}

		/**
		 * A non-empty registration id is saved under key_gcm and then reported. Because GcmTask is
		 * an inner class, trackGcm uses the enclosing tracker's context and online check.
		 */
		@Override
		protected void onPostExecute(String reg_id) {
			if (reg_id != null && !reg_id.isEmpty()) {
				UtilsBucksTracks.saveStringInSP(context, "key_gcm", reg_id);
				BucksLog.i(getClass().getName(), "action: -> " + UtilsBucksTracks.getStringFromSP(context, "key_gcm"));
				trackGcm();
			}
			super.onPostExecute(reg_id);
		}
	}
	
	/**
	 * True only when the availability code is ConnectionResult.SUCCESS; any other code gives
	 * false.
	 */
	boolean checkPlayServices(Context context) {
		  int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		  return resultCode == ConnectionResult.SUCCESS;
	}
	
	/**
	 * Events are delivered as a broadcast with the C2DM receive action, to this app's own package
	 * only, where the intent filter lists the package-name category.
	 */
	static void eventActionContext (String actionLable, String event, Context context) {
			Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
			intent.putExtra(GcmIntentService.TRACK_ACTION_KEY, new MultiEventBean (actionLable, event));
			intent.addCategory(context.getPackageName());
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
	}

	/**
	 * Same delivery as the label and event overload, but takes a prebuilt bean so extra key-value
	 * pairs can travel with it.
	 */
	static void eventActionContext (MultiEventBean event, Context context) {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		intent.putExtra(GcmIntentService.TRACK_ACTION_KEY, event);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}  
	
	/**
	 * The caller's label becomes the action label, the event name is fixed as EVENT, and the
	 * params string rides under key "ts131".
	 */
	static void eventCustomActionContext (String eventsLabel, String params, Context context) {
		
		MultiEventBean multiEventsBean = new MultiEventBean (eventsLabel, "EVENT");
		multiEventsBean.addKeyValue("ts131",params); 
		eventActionContext(multiEventsBean, context);
	}
	
	/**
	 * Purchases use the fixed label "42". The amount is stored under "ts131" and the currency
	 * under "ts82", both as the strings given, without parsing.
	 */
	static void eventPurchaseActionContext (String currency, String amount, Context context) {
		
		MultiEventBean multiEventsBean = new MultiEventBean ("42", "PURCHASE");
		multiEventsBean.addKeyValue("ts131",amount);
		multiEventsBean.addKeyValue("ts82", currency);
		eventActionContext(multiEventsBean, context);
	}
	
	/**
	 * Same purchase bean as the Context overload, sent through the activity's application context.
	 */
	static void eventPurchaseActionContext (String currency, String amount, Activity activity) {
		
		MultiEventBean multiEventsBean = new MultiEventBean ("42", "PURCHASE");
		multiEventsBean.addKeyValue("ts131",amount);
		multiEventsBean.addKeyValue("ts82", currency);
		eventActionActivity(multiEventsBean , activity);
	}
	
	/**
	 * The campaign parameter is attached under "ts132" with the fixed label "43".
	 */
	static void eventClickNotificationActionContext (String campainParameter, Context context) {
		
		MultiEventBean multiEventsBean = new MultiEventBean ("43", "NOTIFICATION_CLICK");
		multiEventsBean.addKeyValue("ts132", campainParameter);
		eventActionContext(multiEventsBean, context);
	}
	static void eventClickNotificationActionActivity (String campainParameter, Activity activity) {
		
		MultiEventBean multiEventsBean = new MultiEventBean ("43", "NOTIFICATION_CLICK");
		multiEventsBean.addKeyValue("ts132", campainParameter);
		eventActionActivity(multiEventsBean , activity);
	}
	
	/**
	 * Activity variants only swap in the application context and delegate.
	 */
	static void eventActionActivity (String actionLable, String event, Activity activity) {
		eventActionContext(actionLable, event, activity.getApplicationContext());
	}
	static void eventActionActivity (MultiEventBean event, Activity activity) {
		eventActionContext(event, activity.getApplicationContext());
	}
}
