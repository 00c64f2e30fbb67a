package com.braroto.core;

import android.app.Application;

import com.braroto.core.model.ManageEvent;
import com.example.shop.AndroidHost;
import com.example.shop.ShopGcmReceiver;
import com.example.shop.ShopGcmService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.lang.reflect.Field;
import java.util.Map;

import standin.ScreenApiServer;
import standin.TrackingServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs each test in the example shop app, with the stand-ins up and the library's static state
 * (its tracker and its database) new, as in a new process.
 */
@RunWith(AndroidHost.Runner.class)
public abstract class ShopTestBase {

	protected Application app;

	@Before
	public void newProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TrackingServer.start();
		ScreenApiServer.start();
		TrackingServer.received.clear();
		TrackingServer.status = 200;
		ScreenApiServer.requests.clear();
		ShopGcmReceiver.pushId = null;
		ShopGcmService.received.clear();
		// as on Android, data that is no image decodes to no bitmap
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		restartLibrary();
	}

	/** The library's static state as a new process of the app has it: no tracker, no open database. */
	protected static void restartLibrary() throws Exception {
		AppTracker.instance = null;
		Field events = ManageEvent.class.getDeclaredField("instance");
		events.setAccessible(true);
		events.set(null, null);
	}

	/** The event of that name that the tracking stand-in received, waiting for it a while. */
	protected Map<String, String> received(String action) throws Exception {
		assertTrue("no " + action + " event reached the tracking stand-in",
				AndroidHost.await(() -> find(action) != null, 10000));
		return find(action);
	}

	private static Map<String, String> find(String action) {
		for (Map<String, String> params : TrackingServer.received) {
			if (action.equals(params.get("ts80"))) return params;
		}
		return null;
	}
}
