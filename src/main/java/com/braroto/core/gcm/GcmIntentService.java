package com.braroto.core.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.braroto.core.bean.notification.NotificationBean;
import com.braroto.core.bean.notification.SupportNotificationBean;
import com.braroto.core.util.BucksLog;
import com.braroto.core.util.UtilsBucksTracks;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the
 * wake lock.
 */
public abstract class GcmIntentService extends TestIntentService {
	public static final int NOTIFICATION_ID = 1;

	public static final String TAG = "GCM Demo";
	NotificationCompat.Builder builder;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			Bundle extras = intent.getExtras();
			GoogleCloudMessaging gcm = GoogleCloudMessaging
					.getInstance(GcmIntentService.this);
			SupportNotificationBean support = null;
			NotificationBean notification = null;
			// The getMessageType() intent parameter must be the intent you
			// received in your BroadcastReceiver.
			String messageType = gcm.getMessageType(intent);
			if (!extras.isEmpty()) { // has effect of unparcelling Bundle
				/**
				 * Filter messages based on message type. Since it is likely
				 * that GCM will be extended in the future with new message
				 * types, just ignore any message types you're not interested
				 * in, or that you don't recognize.
				 **/
				if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
						.equals(messageType)) {
					recivedErrorMsgFromServer(extras.toString());
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
						.equals(messageType)) {
					deleteMessageFromServer(extras.toString());
					// If it's a regular GCM message, do some work.
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
						.equals(messageType)) {
					BucksLog.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
					// Post notification of received message.
					String text = (String) extras.get("message");
					// Fall back to the "msg" key when "message" is missing
					if (text == null) {
						text = extras.getString("msg");
					}
					Gson gs = new Gson();

					try {
						support = gs.fromJson(text, SupportNotificationBean.class);
						if (support == null) {
							Log.e(TAG, "Error with received json");
							return;
						}
						notification = support.getNotificationBean();

					} catch (Exception e) {
						e.printStackTrace();
						notification = gs.fromJson(text,
								NotificationBean.class);
					}
					if (extras.containsKey("notification_id")) {
						notification.notificationId = (String) extras
								.get("notification_id");
					}
					if (notification.auto_display) {
						sendNotificationBroadcast(notification.text, notification);
					}
					recivedMessageFromServer(notification.intent_data);
					BucksLog.i(TAG, "Received: " + extras);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Release the wake lock provided by the WakefulBroadcastReceiver.
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
	}	
	
	protected abstract void recivedErrorMsgFromServer(String msg);
	protected abstract void deleteMessageFromServer(String msg);
	protected abstract void recivedMessageFromServer(String msg);

	// Put the message into a notification and post it.
	// This is just one simple example of what you might choose to do with
	// a GCM message.
	private void sendNotification(String msg, NotificationBean noty)
			throws Exception {
		NotificationManager mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(noty.intent_action);
		intent.putExtra("extra_data", noty.intent_data);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
		        getApplicationContext(),
		        NOTIFICATION_ID,
		        intent,
		        PendingIntent.FLAG_UPDATE_CURRENT
		                | PendingIntent.FLAG_ONE_SHOT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setLargeIcon(
						getBitmapFromURL(
								noty.image_url,
								getResources().getDimensionPixelSize(
										android.R.dimen.notification_large_icon_height),
								getResources().getDimensionPixelSize(
										android.R.dimen.notification_large_icon_width)))
				.setContentTitle(noty.title)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg)
				.setSmallIcon(getApplicationInfo().icon)
				.setDefaults(
						Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
								| Notification.DEFAULT_LIGHTS);

		mBuilder.setContentIntent(resultPendingIntent);
		Notification note = mBuilder.build();
		note.flags |= NotificationCompat.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(NOTIFICATION_ID, note);

	}

	public Bitmap getBitmapFromURL(String strURL, int h, int w) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(strURL);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();

			// Data that is no image decodes to null, and the notification goes without a picture.
			if (myBitmap != null)
				myBitmap = Bitmap.createScaledBitmap(myBitmap, w, h, false);
			return myBitmap;

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	private void sendNotificationBroadcast(String msg, NotificationBean noty) {
		NotificationManager mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int notif_id = 0;

		// WE VERIFY if user allows multiple notifications for the same click
		if (UtilsBucksTracks.isThereThatKeyInSP(getApplicationContext(),
				"key_allow_multiple")) {
			if (UtilsBucksTracks.getBooleanFromSP(getApplicationContext(),
					"key_allow_multiple")) {
				// in case allow multiple we now generate notification ID in
				// suttle, we should take in care that there are not droped.
				Random r = new Random();
				notif_id = r.nextInt();
			}
		} else {			
			try {
				long temp = Long.parseLong(UtilsBucksTracks.getStringFromSP(
						getApplicationContext(), "SENDER_ID_GCM"));
				notif_id = (int) (temp % Integer.MAX_VALUE);

			} catch (IndexOutOfBoundsException ex) {
				ex.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		Intent intent = new Intent(
				"com.google.android.c2dm.intent.RECEIVE");
		intent.addCategory(getPackageName());
		intent.setPackage(getPackageName());
		intent.putExtra("key_receiver_notificatio_click",
				"key_receiver_notificatio_click");
		intent.putExtra("extra_data", noty);
		PendingIntent resultPendingIntent = PendingIntent.getBroadcast(
		        getApplicationContext(),
		        notif_id,
		        intent,PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setLargeIcon(
						getBitmapFromURL(
								noty.image_url,
								getResources().getDimensionPixelSize(
										android.R.dimen.notification_large_icon_height),
								getResources().getDimensionPixelSize(
										android.R.dimen.notification_large_icon_width)))
				.setContentTitle(noty.title)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg)
				.setDefaults(
						Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
								| Notification.DEFAULT_LIGHTS);
		
		//the icon is a resource in the R of the client's app
         if(noty.icon!=null&&!noty.icon.equals("")){
        	 mBuilder.setSmallIcon(getApplicationContext().getResources().getIdentifier(noty.icon, "drawable", getApplicationContext().getPackageName()));
         }else{
        	 mBuilder.setSmallIcon(getApplicationInfo().icon);
         }
				
		mBuilder.setContentIntent(resultPendingIntent);
		Notification note = mBuilder.build();
		note.flags |= NotificationCompat.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(notif_id, note);
	}
}
