package com.braroto.core.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import com.braroto.core.Buckstracks;
import com.braroto.core.bean.notification.NotificationBean;
import com.braroto.core.util.BucksLog;
import com.braroto.core.util.UtilsBucksTracks;

/**
 * This {@code WakefulBroadcastReceiver} takes care of creating and managing a
 * partial wake lock for your app. It passes off the work of processing the GCM
 * message to an {@code IntentService}, while ensuring that the device does not
 * go back to sleep in the transition. The {@code IntentService} calls
 * {@code GcmBroadcastReceiver.completeWakefulIntent()} when it is ready to
 * release the wake lock.
 */
public abstract class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	public static final String TAG = "GcmBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getExtras() != null
					&& intent.getExtras().containsKey(
							"key_receiver_trasmit_regid_pshid")) {
				if (intent.getExtras() != null
						&& intent.getExtras().containsKey(
								"key_pushid_arrived")) {
					BucksLog.d(TAG, TAG + " EXTRA[" + context.getPackageName()
							+ "] KEY_RECEIVER_TRASMIT_REGID_PSHID");
					String push_id = intent.getExtras().getString(
							"key_pushid_arrived");
					eventPushIdArrived(push_id, context);
				}
			} else if (intent.getExtras() != null
					&& intent.getExtras().containsKey(
							"key_receiver_notificatio_click")) {
				BucksLog.d(TAG, TAG + " EXTRA[" + context.getPackageName()
						+ "] KEY_RECEIVER_NOTIFICATION_CLICK");
				if (intent.getExtras() != null
						&& intent.getExtras().containsKey("extra_data")) {
					NotificationBean notify = (NotificationBean) intent.getExtras()
							.getSerializable("extra_data");
					if (notify.cid != null && !notify.cid.equals("")) {
						ScreenMasterImpl.createInstance(context, notify.cid);
						Buckstracks.trackNotificationClick(context, notify.cid);
					}
				
					// we save the id to send it later
					UtilsBucksTracks
							.saveStringInSP(context,
									"key_notification_id", notify.notificationId);
					Intent intentForActivity = UtilsBucksTracks
							.getLauncherIntent(context);
					if( TextUtils.isEmpty(notify.intent_action) == false){
						boolean isIntentActionAvaiable = UtilsBucksTracks.isIntentActionAvailable(context, notify.intent_action);
						if(isIntentActionAvaiable){
							intentForActivity = new Intent(notify.intent_action);
						}else{
							BucksLog.w(TAG, "the intent action coming from TATS is: " + notify.intent_action + " but does not match on your app configuration");
						}
					}	
					intentForActivity.putExtra("extra_data", notify.intent_data);
					intentForActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentForActivity);
				}
			} else {	
				if(intent.getExtras().containsKey(TestIntentService.TRACK_ACTION_KEY)){	
					BucksLog.d(TAG,
							TAG + " EXTRA[" + context.getPackageName()
									+ "] TRACK_ACTION_KEY");			
					
					ComponentName comp = new ComponentName(context.getPackageName(), getServiceIntentName());
			        // Start the service, keeping the device awake while it is launching.
			        startWakefulService(context, (intent.setComponent(comp)));
				}else{
					BucksLog.d(TAG,
							TAG + " EXTRA[" + context.getPackageName()
									+ "] NONE GCM");
					
					ComponentName comp = new ComponentName(context.getPackageName(), getServiceIntentName());
			        // Start the service, keeping the device awake while it is launching.
			        startWakefulService(context, (intent.setComponent(comp)));
			        setResultCode(Activity.RESULT_OK);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    protected abstract void eventPushIdArrived(String pushId,Context ctx);
    protected abstract String getServiceIntentName();
}
