/*
 * Static entry points over AppTracker. Every method except allowMultiple first creates the shared
 * instance if it is missing, which runs the full init: stored-call replay, the install or update
 * check and optional GCM registration. The methods then broadcast the requested event through the
 * inherited eventAction helpers rather than the instance's online track path. The null check uses
 * AppTracker.instance, so a tracker already created elsewhere satisfies it and no Buckstracks is
 * made. Constructors are private, so instances come only from these methods. The Activity
 * overloads pass the application context onward.
 */
package com.braroto.core;

import android.app.Activity;
import android.content.Context;

import com.braroto.core.util.BuildBuckstracks;
import com.braroto.core.util.UtilsBucksTracks;

public class Buckstracks extends AppTracker {

		public static final String VERSION = BuildBuckstracks.VERSION; 
		public static final int VERSION_CODE = BuildBuckstracks.VERSION_CODE; 
	
		private static final String TAG = "Buckstracks";
		private static final String UI_PACKAGE_NAME = "com.buckstracksui.";
		private static final String UI_MAIN_CLASS_NAME = "ScreensUI";

		private static boolean isItCheckScreenEnabled = true; 

		/**
		 * The gcmId argument reaches initAppTracker as the GCM sender id, so a non-empty value
		 * starts registration.
		 */
		private Buckstracks(Activity activity, String advertiserId, String gcmId) {
			super(activity,  advertiserId, gcmId);
		}
		private Buckstracks(Activity activity, String advertiserId) {
			super(activity,  advertiserId);
		}
		private Buckstracks(Activity activity) {
			super(activity);
		}

		private Buckstracks(Context context, String advertiserId, String gcmId) {
			super(context,  advertiserId, gcmId);
		}
		private Buckstracks(Context context, String advertiserId) {
			super(context,  advertiserId);
		}
		private Buckstracks(Context context) {
			super(context);
		}

		/**
		 * trackInst
		 *
		 */
		public static void trackInst(Context context) {
			// Only creates the instance; the construction itself reports install or update. Later
			// calls do nothing.
			if (instance==null) instance = new Buckstracks(context);
		}

		/**
		 * trackOpen
		 */
		public static void trackOpen(Context context) {
			// On a first call the constructor broadcasts INSTALL before this OPEN broadcast, so
			// the two are sent in that order.
			if (instance==null) instance = new Buckstracks(context);
			eventActionContext("3", "OPEN", context);
		}
		
		public static void trackNotificationClick(Context context, String campainParameter) {
			if (instance==null) instance = new Buckstracks(context);
			// The campaign parameter travels with the notification-click event.
			eventClickNotificationActionContext(campainParameter, context);
		}
		
		/**
		 * trackClose
		 * 
		 */
		public static void trackClose(Context context) {
			if (instance==null) instance = new Buckstracks(context);
			eventActionContext("4", "CLOSE", context);
		}

		/**
		 * trackUpdate
		 */
		public static void trackUpdate(Context context) {
			if (instance==null) instance = new Buckstracks(context);
			eventActionContext("2", "UPDATE", context);
		}

		
		/**
		 * trackSubscription
		 * 
		 */
		public static void trackSubscription(Context context) {
			if (instance==null) instance = new Buckstracks(context);
			eventActionContext("5", "SUBSCRIPTION", context);
		}

		public static void trackGcm(Context context){ 
			if (instance==null) instance = new Buckstracks(context);
			eventActionContext("9", "GCM", context);
		}
		 
		public static void trackUserId(Context context){
			if (instance==null) instance = new Buckstracks(context);
			eventActionContext("10", "USER_ID", context);
		}

		public static void trackAdvertiseId(Context context){ 
			if (instance==null) instance = new Buckstracks(context);
			eventActionContext("12", "ANDROID_ADVID", context);
		}
		
		public static void trackCustomEvent(String param, Context context){
			if (instance==null) instance = new Buckstracks(context);
			// The caller's value becomes the action label of a plain EVENT, with no extra
			// key-value pairs.
			eventActionContext(param, "EVENT", context);
		}

		public static void trackCustomEvent(String paramId, String paramValue, Context context){
			if (instance==null) instance = new Buckstracks(context);
			// paramId becomes the action label and paramValue is attached under "ts131".
			eventCustomActionContext(paramId, paramValue, context);
		}

		/**
		 * trackInst
		 *
		 */
		public static void trackInst(Activity activity) {
			// Activity form of trackInst; the tracker keeps the application context, not the
			// activity.
			if (instance==null) instance = new Buckstracks(activity);
		}

		/**
		 * trackOpen
		 */
		public static void trackOpen(Activity activity) {
			if (instance==null) instance = new Buckstracks(activity);
			// Delegates through the activity's application context, so the broadcast does not
			// depend on the activity staying alive.
			eventActionActivity("3", "OPEN", activity);
		}
		public static void trackNotificationClick(Activity activity, String campainParameter) {
			if (instance==null) instance = new Buckstracks(activity);
			eventClickNotificationActionActivity(campainParameter, activity);
		}
		/**
		 * trackClose
		 * 
		 */
		public static void trackClose(Activity activity) {
			if (instance==null) instance = new Buckstracks(activity);
			eventActionActivity("4", "CLOSE", activity);
		}

		/**
		 * trackUpdate
		 */
		public static void trackUpdate(Activity activity) {
			if (instance==null) instance = new Buckstracks(activity);
			eventActionActivity("2", "UPDATE", activity);
		}

		
		/**
		 * trackSubscription
		 * 
		 */
		public static void trackSubscription(Activity activity) {
			if (instance==null) instance = new Buckstracks(activity);
			eventActionActivity("5", "SUBSCRIPTION", activity);
		}

		public static void trackGcm(Activity activity){ 
			if (instance==null) instance = new Buckstracks(activity);
			eventActionActivity("9", "GCM", activity);
		}
		 
		public static void trackUserId(Activity activity){
			if (instance==null) instance = new Buckstracks(activity);
			eventActionActivity("10", "USER_ID", activity);
		}

		public static void trackAdvertiseId(Activity activity){ 
			if (instance==null) instance = new Buckstracks(activity);
			eventActionActivity("12", "ANDROID_ADVID", activity);
		}
		
		public static void trackCustomEvent(String param, Activity activity){
			if (instance==null) instance = new Buckstracks(activity);
			eventActionActivity(param, "EVENT", activity);
		}

		public static void allowMultiple(boolean allow, Activity activity){
			// Writes only the key_allow_multiple preference and does not create the instance, so
			// calling it before any track method sends nothing.
			UtilsBucksTracks.saveBooleanInSP(activity.getApplicationContext(), "key_allow_multiple", allow);
		}
		
		public static void trackPurchase(String currencyCode, String price, Context context){
			if (instance==null) instance = new Buckstracks(context);
			// Currency code and price are forwarded as strings, in that order, into the purchase
			// bean.
			eventPurchaseActionContext (currencyCode, price, context);
		}

		public static void trackPurchase(String currencyCode, String price, Activity activity){
			if (instance==null) instance = new Buckstracks(activity);
			// Same purchase event, routed through the activity's application context.
			eventPurchaseActionContext (currencyCode, price, activity);
		}
		
}
