package com.braroto.core;

import android.content.pm.PackageInfo;

import com.braroto.core.util.BucksLog;
import com.braroto.core.util.UtilsBucksTracks;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TrackingTest extends ShopTestBase {

	@Test
	public void trackInstReportsInstallThenUpdateAfterAVersionChange() throws Exception {
		Buckstracks.trackInst(app);

		Map<String, String> install = received("INSTALL");
		assertEquals("1", install.get("ts81"));
		assertEquals("shop-app-1", install.get("ts31"));
		assertEquals("shop-app-1", UtilsBucksTracks.getStringFromSP(app, "key_advertise_id"));
		assertEquals(BucksLog.LEVEL.DEBUG, BucksLog.LOG_TYPE);

		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.versionCode = 4;
		AppTracker.instance = null;
		Buckstracks.trackInst(app);

		assertEquals("2", received("UPDATE").get("ts81"));
	}
}
