/*
 * Tests the library's push handling as it runs inside the shop app under Robolectric:
 * registration, the way incoming GCM broadcasts become notifications or app callbacks, the sharing
 * of notification ids, and clicks on a notification. Each push goes through push(), which dresses
 * an intent as a GCM delivery to the app. The tests then poll with AndroidHost.await for work
 * finished off the test thread: ShopGcmReceiver.pushId, ShopGcmService.received, the shadow
 * NotificationManager, and the requests that TrackingServer and ScreenApiServer record.
 * ShopTestBase clears these before each test, so counts such as received.size() start at zero.
 */
package com.braroto.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.braroto.core.util.UtilsBucksTracks;
import com.buckstracksui.ScIntroNatAct;
import com.example.shop.AndroidHost;
import com.example.shop.ShopGcmReceiver;
import com.example.shop.ShopGcmService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ScreenApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends ShopTestBase {

	/**
	 * Payload for a notification push. The test expects title and text to become the
	 * notification's title and text, cid to become the campaign id of the click event and the
	 * screen request, and intent_action with intent_data to come back on the intent that opens the
	 * app.
	 */
	private static final String OFFER = "{\"title\":\"Spring sale\",\"text\":\"20% off today\",\"cid\":\"intro_native\","
			+ "\"auto_display\":true,\"image_url\":\"https://api.example/s/tats.v2/landing.json\",\"intent_action\":\"com.example.shop.OPEN_OFFER\",\"intent_data\":{\"sku\":\"42\"}}";

	@Test
	public void registrationStoresTheGcmIdSendsItAndHandsThePushIdToTheApp() throws Exception {
		// The GCM stub's register returns "reg-" plus the first sender id plus "-" plus the
		// package name. The expected value therefore shows that registration was called with
		// sender id 123456789.
		Buckstracks.trackInst(app);

		Map<String, String> gcm = received("GCM");
		assertEquals("9", gcm.get("ts81"));
		assertEquals("reg-123456789-com.example.shop", gcm.get("ts89"));
		// The registration id that was sent must also be kept in shared preferences under key_gcm.
		assertEquals(gcm.get("ts89"), UtilsBucksTracks.getStringFromSP(app, "key_gcm"));
		// The app's receiver sets pushId asynchronously, so the test polls for up to 10000 ms.
		assertTrue(AndroidHost.await(() -> ShopGcmReceiver.pushId != null, 10000));
		assertEquals(UtilsBucksTracks.getStringFromSP(app, "key_psh_id"), ShopGcmReceiver.pushId);
	}

	@Test
	public void aPushMessageIsShownAndHandedToTheAppAndOtherMessageTypesGoToTheirCallbacks() throws Exception {
		push(new Intent().putExtra("message", OFFER).putExtra("notification_id", "n-7"));
		// The GCM stub's getMessageType returns the message_type extra when it is present, so this
		// push and the next one take the deleted and send-error paths.
		push(new Intent().putExtra("message_type", "deleted_messages").putExtra("count", "3"));
		push(new Intent().putExtra("message_type", "send_error").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		// This intent has no message_type, so it is read as a plain message, but its msg is a JSON
		// array rather than a notification object. The count of three below expects it to reach no
		// callback.
		push(new Intent().putExtra("msg", "[\"not\",\"a notification\"]"));
		assertTrue(AndroidHost.await(() -> ShopGcmService.received.size() == 3, 10000));
		// The condition is never true, so this is a fixed 300 ms pause. It gives a late fourth
		// message or a second notification time to appear before the counts are checked.
		AndroidHost.await(() -> false, 300);

		List<Notification> shown = notifications().getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("Spring sale", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("20% off today", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		// The message callback receives "message " followed by the offer's intent_data JSON.
		assertTrue(ShopGcmService.received.contains("message {\"sku\":\"42\"}"));
		assertTrue(ShopGcmService.received.stream().anyMatch(m -> m.startsWith("deleted ")));
		assertTrue(ShopGcmService.received.stream().anyMatch(m -> m.startsWith("error ")));
	}

	@Test
	public void pushesShareOneNotificationIdUntilTheAppAllowsMultiple() throws Exception {
		// The test expects the shared notification id asserted below to equal the sender id value
		// saved here.
		UtilsBucksTracks.saveStringInSP(app, "SENDER_ID_GCM", "123456789");
		push(new Intent().putExtra("message", OFFER));
		// The "msg" extra is accepted as well as "message", since this push also counts as
		// received.
		push(new Intent().putExtra("msg", OFFER));
		assertTrue(AndroidHost.await(() -> ShopGcmService.received.size() == 2, 10000));
		// Two pushes leave a single notification, because the second reuses the shared id and
		// replaces the first.
		assertEquals(1, notifications().size());
		assertNotNull(notifications().getNotification(123456789));

		// allowMultiple needs an Activity, so a real one is built and set up through Robolectric.
		Buckstracks.allowMultiple(true, Robolectric.buildActivity(Activity.class).setup().get());
		push(new Intent().putExtra("message", OFFER));
		push(new Intent().putExtra("message", OFFER));
		assertTrue(AndroidHost.await(() -> ShopGcmService.received.size() == 4, 10000));
		// There are three notifications: the earlier one under the shared id plus one each for the
		// two new pushes.
		assertEquals(3, notifications().size());
	}

	@Test
	public void aClickOnTheNotificationTracksItOpensTheCampaignScreenAndTheApp() throws Exception {
		push(new Intent().putExtra("message", OFFER).putExtra("notification_id", "n-7"));
		assertTrue(AndroidHost.await(() -> notifications().size() == 1, 10000));

		// Sending the content intent plays the part of a tap on the notification.
		notifications().getAllNotifications().get(0).contentIntent.send();

		List<Intent> opened = new ArrayList<Intent>();
		ShadowApplication shadowApp = shadowOf(app);
		assertTrue(AndroidHost.await(() -> {
			// getNextStartedActivity removes each intent it returns, so every poll moves new
			// intents into the list until both launches are collected.
			for (Intent i; (i = shadowApp.getNextStartedActivity()) != null; ) opened.add(i);
			return opened.size() == 2;
		}, 10000));
		// the app opens at once, the campaign screen once the screen API has answered: either may come first
		int shop = "com.example.shop.OPEN_OFFER".equals(opened.get(0).getAction()) ? 0 : 1;
		assertEquals("com.example.shop.OPEN_OFFER", opened.get(shop).getAction());
		assertEquals("{\"sku\":\"42\"}", opened.get(shop).getStringExtra("extra_data"));
		assertEquals(ScIntroNatAct.class.getName(), opened.get(1 - shop).getComponent().getClassName());
		// The screen request names the offer's cid as campaign_id.
		assertTrue(ScreenApiServer.requests.stream().anyMatch(r -> r.contains("\"campaign_id\":\"intro_native\"")));
		Map<String, String> click = received("NOTIFICATION_CLICK");
		assertEquals("43", click.get("ts81"));
		assertEquals("intro_native", click.get("ts132"));
		// The click event carries the campaign id in ts132 and the push's notification_id in
		// ts118.
		assertEquals("n-7", click.get("ts118"));
	}

	/** A GCM message as the GCM service delivers it to the app's receiver. */
	private void push(Intent message) {
		app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()));
	}

	/**
	 * Returns the Robolectric shadow, looked up on each call, through which the tests read the
	 * posted notifications.
	 */
	private org.robolectric.shadows.ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
	}
}
