/*
 * Checks that an OPEN event which fails to send while TrackingServer is stopped is kept in the
 * ManageEvent store, and is sent and deleted once a freshly restarted library calls trackInst.
 */
package com.braroto.core;

import com.braroto.core.model.ManageEvent;
import com.example.shop.AndroidHost;

import org.junit.Test;

import standin.TrackingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StoredEventsTest extends ShopTestBase {

	@Test
	public void aLinkStoredWhileTheServerIsDownIsSentAndDeletedWhenTheTrackerStartsAgain() throws Exception {
		TrackingServer.stop();
		Buckstracks.trackOpen(app);
		assertTrue(AndroidHost.await(() -> ManageEvent.getInstance(app).loadAll().stream()
				.anyMatch(e -> e.getLink_to_send().contains("ts80=OPEN&")), 10000));

		TrackingServer.start();
		// Clears the tracker and the database instance, so trackInst runs as in a new process.
		restartLibrary();
		Buckstracks.trackInst(app);

		assertEquals("3", received("OPEN").get("ts81"));
		assertTrue(AndroidHost.await(() -> ManageEvent.getInstance(app).loadAll().isEmpty(), 10000));
	}
}
