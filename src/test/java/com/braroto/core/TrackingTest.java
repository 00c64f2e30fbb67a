/*
 * Tests event tracking through the Buckstracks facade. Each call becomes a request whose
 * parameters TrackingServer records as a map, and ts80 holds the action name that received() and
 * events() match on. Further tests cover events kept in ManageEvent's store when a send fails, the
 * install-referrer broadcast, and JsonHandlerTaskSender called directly. Between phases,
 * restartLibrary resets the library's static state so the next call behaves as in a new process.
 */
package com.braroto.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braroto.core.model.Events;
import com.braroto.core.model.ManageEvent;
import com.braroto.core.task.JsonHandlerTaskSender;
import com.braroto.core.util.BucksLog;
import com.braroto.core.util.UtilsBucksTracks;
import com.example.shop.AndroidHost;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ScreenApiServer;
import standin.TrackingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrackingTest extends ShopTestBase {

	@Test
	public void trackInstReportsInstallThenUpdateAfterAVersionChange() throws Exception {
		Buckstracks.trackInst(app);

		Map<String, String> install = received("INSTALL");
		assertEquals("1", install.get("ts81"));
		// The install event carries ts31, and the same value is saved under key_advertise_id.
		assertEquals("shop-app-1", install.get("ts31"));
		assertEquals("shop-app-1", UtilsBucksTracks.getStringFromSP(app, "key_advertise_id"));
		assertEquals(BucksLog.LEVEL.DEBUG, BucksLog.LOG_TYPE);

		// Raises the versionCode in the shadow package manager. After a restart, trackInst must
		// then report an UPDATE instead of an INSTALL.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.versionCode = 4;
		restartLibrary();
		Buckstracks.trackInst(app);

		assertEquals("2", received("UPDATE").get("ts81"));
	}

	@Test
	public void facadeEventsReachTheTrackingServerWithTheirLabelsAndValues() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		Buckstracks.trackOpen(app);
		Buckstracks.trackClose(activity);
		Buckstracks.trackSubscription(app);
		Buckstracks.trackUserId(activity);
		Buckstracks.trackCustomEvent("21", activity);
		Buckstracks.trackCustomEvent("22", "gold", app);
		Buckstracks.trackPurchase("EUR", "9.99", activity);

		assertEquals("3", received("OPEN").get("ts81"));
		assertEquals("4", received("CLOSE").get("ts81"));
		assertEquals("5", received("SUBSCRIPTION").get("ts81"));
		assertEquals("10", received("USER_ID").get("ts81"));
		// The two custom events share one action, so events() collects both instead of returning
		// the first.
		assertTrue(AndroidHost.await(() -> events("EVENT").size() == 2, 10000));
		for (Map<String, String> event : events("EVENT")) {
			// Only the custom event that was given a label ("gold" for 22) carries ts131.
			assertEquals(event.get("ts81").equals("22") ? "gold" : null, event.get("ts131"));
		}
		Map<String, String> purchase = received("PURCHASE");
		// For a purchase, ts131 carries the amount and ts82 the currency.
		assertEquals("42", purchase.get("ts81"));
		assertEquals("9.99", purchase.get("ts131"));
		assertEquals("EUR", purchase.get("ts82"));
		// Every broadcast the library sent must be limited to the app's own package.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			assertEquals("an event went to other apps too", app.getPackageName(), sent.getPackage());
		}
	}

	@Test
	public void failedSendsAreStoredAndAnOfflineDeviceSendsNothing() throws Exception {
		// With an HTTP 503 answer the send fails, and the event must be kept in the store.
		TrackingServer.status = 503;
		Buckstracks.trackOpen(app);
		assertTrue(AndroidHost.await(() -> stored("OPEN"), 10000));

		// A stopped server gives a connection failure, which must also keep the event.
		TrackingServer.stop();
		Buckstracks.trackClose(app);
		assertTrue(AndroidHost.await(() -> stored("CLOSE"), 10000));

		TrackingServer.status = 200;
		TrackingServer.start();
		TrackingServer.received.clear();
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		int storedBefore = ManageEvent.getInstance(app).loadAll().size();
		restartLibrary();
		Buckstracks.trackInst(app);
		// The condition is never true, so this is a 1000 ms pause that lets any send run before
		// the checks.
		AndroidHost.await(() -> false, 1000);

		assertTrue(TrackingServer.received.isEmpty());
		// Offline, nothing is sent, and the stored events are neither sent nor deleted.
		assertEquals(storedBefore, ManageEvent.getInstance(app).loadAll().size());
	}

	@Test
	public void installReferrerIsStoredAndSentOnceThereIsAnAdvertiserId() throws Exception {
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=mail");
		app.sendBroadcast(referrer);
		// A 500 ms pause lets the receiver handle the broadcast.
		AndroidHost.await(() -> false, 500);
		assertEquals("utm_source=mail", UtilsBucksTracks.getStringFromSP(app, "referrer"));
		// The referrer is stored, but with no advertiser id yet nothing is sent.
		assertTrue(TrackingServer.received.isEmpty());

		UtilsBucksTracks.saveStringInSP(app, "key_advertise_id", "shop-app-1");
		// putExtra replaces the referrer on the same intent, so the second broadcast carries
		// utm_source=banner.
		app.sendBroadcast(referrer.putExtra("referrer", "utm_source=banner"));

		Map<String, String> event = received("REFERRER_RECEIVE");
		assertEquals("8", event.get("ts81"));
		assertEquals("utm_source=banner", event.get("ts117"));
	}

	@Test
	public void jsonSenderPostsAndThenTellsTheHandlerOnlyWhenItHasAUrlAndABody() {
		List<Integer> messages = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};

		// The URL path falls under the server's /s/tats.v2/ context, which records the POST body.
		new JsonHandlerTaskSender(handler, "https://api.example/s/tats.v2/landing.json", "{\"k\":1}", "dummie").run();
		// Without a URL or with an empty body, the test expects neither a request nor a message to
		// the handler.
		new JsonHandlerTaskSender(handler, null, "{\"k\":2}", "no-url").run();
		new JsonHandlerTaskSender(handler, "https://api.example/s/tats.v2/landing.json", "", "no-body").run();
		// Runs the messages posted to the main looper so that the handler receives them before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, ScreenApiServer.requests.size());
		assertTrue(ScreenApiServer.requests.get(0).startsWith("POST /s/tats.v2/landing.json {\"k\":1}"));
		assertEquals(1, messages.size());
		// The one message sent after a successful post has what equal to 1.
		assertEquals(1, (int) messages.get(0));
	}

	/**
	 * Unlike find in ShopTestBase, which returns the first match, this returns every recorded
	 * event of that action.
	 */
	private static List<Map<String, String>> events(String action) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> params : TrackingServer.received) {
			if (action.equals(params.get("ts80"))) found.add(params);
		}
		return found;
	}

	private boolean stored(String action) {
		for (Events events : ManageEvent.getInstance(app).loadAll()) {
			// The "&" after the action keeps a longer action name that starts with the same text
			// from matching.
			if (events.getLink_to_send().contains("ts80=" + action + "&")) return true;
		}
		return false;
	}
}
