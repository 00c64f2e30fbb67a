/*
 * Tests how the library asks ScreenApiServer for a screen and opens the UI-module activity that
 * matches its type, and how it draws the slider banner inside the host activity. A screen is
 * requested through LandingScreen, HandledScreen, ScreenMasterImpl or StartHandler. The server
 * answers with the file named by campaign_id, else by tag, else with "landing". screenOpened waits
 * for the next started activity, checks its class and takes the CheckScreenRes from its
 * "CheckScreenDataJsonObj" extra into the field screen. The slider tests move main-looper time
 * forward with idleFor to run the banner's animations and timers.
 */
package com.braroto.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braroto.core.bucstracks.beans.Request.CheckScreenReq;
import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.braroto.core.bucstracks.rest.ApiService;
import com.braroto.core.bucstracks.rest.RestClient;
import com.braroto.core.bucstracks.screenclasses.SingleWVIntroWeb;
import com.braroto.core.bucstracks.starter.StartHandler;
import com.braroto.core.gcm.ScreenMasterImpl;
import com.buckstracksui.ScIntroNatAct;
import com.buckstracksui.ScIntroVidAct;
import com.buckstracksui.ScIntroWebAct;
import com.buckstracksui.ScOverlayNatAct;
import com.buckstracksui.ScOverlayWebAct;
import com.example.shop.AndroidHost;
import com.example.shop.LandingScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import standin.ScreenApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends ShopTestBase {

	@Test
	public void eachScreenTypeOpensItsUiModuleActivityWithTheScreen() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// With no tag, the server falls back to the landing file, which opens in ScOverlayNatAct.
		new LandingScreen(activity);
		assertEquals("landing", screenOpened(ScOverlayNatAct.class));
		new LandingScreen(activity, "overlay_web");
		assertEquals("overlay_web", screenOpened(ScOverlayWebAct.class));
		new LandingScreen(activity, "intro_native");
		assertEquals("intro_native", screenOpened(ScIntroNatAct.class));
		// Reads the field screen, which the screenOpened call just before set to the intro_native
		// reply.
		assertEquals("Start", screen.getResult().getConfig().getIntro().getNative().getBtns().get(0).getLabel());
		new LandingScreen(activity, "intro_video");
		assertEquals("intro_video", screenOpened(ScIntroVidAct.class));
		// Index 3 is the fourth request, the one for intro_video: each LandingScreen above made
		// one request, and ShopTestBase cleared the list before the test.
		String request = ScreenApiServer.requests.get(3);
		assertTrue(request, request.startsWith("POST /api/1.0-alpha/getscreen {"));
		// Besides method and tag, the body must carry the locale and the fields that identify the
		// app, the device and the network.
		for (String field : new String[] { "\"method\":\"getscreen\"", "\"tag\":\"intro_video\"", "\"lang\":\"en_US\"",
				"\"app_id\"", "\"devid\"", "\"uuid\"", "\"net_type\"", "\"net_op_code\"" }) {
			assertTrue(field, request.contains(field));
		}
	}

	@Test
	public void aWebIntroIsPreloadedAndItsActivityOpensWhenThePageHasLoaded() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Clears the shared static WebView so that the await below only succeeds for the WebView
		// this screen creates.
		SingleWVIntroWeb.setVw(null);
		new LandingScreen(activity, "intro_web");
		assertTrue(AndroidHost.await(() -> SingleWVIntroWeb.getVw() != null, 10000));
		WebView page = SingleWVIntroWeb.getVw();
		assertEquals("https://offers.example/intro", shadowOf(page).getLastLoadedUrl());
		// Loading has started but no activity has opened yet, because the activity waits for the
		// page to finish.
		assertNull(shadowOf(app).getNextStartedActivity());

		// the renderer: Robolectric loads no page, so the host reports the load as finished
		shadowOf(page).getWebViewClient().onPageFinished(page, "https://offers.example/intro");

		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(ScIntroWebAct.class.getName(), opened.getComponent().getClassName());
		// When the activity opens, the preloaded WebView is made visible.
		assertEquals(View.VISIBLE, page.getVisibility());
	}

	@Test
	public void anErrorReplyAnUnknownTypeOrAScreenWithoutItsSubtypeOpensNothing() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// No file of this name exists, so the server answers with error code 404.
		HandledScreen missing = new HandledScreen(activity, "no_such_screen");
		HandledScreen unknown = new HandledScreen(activity, "unknown_type");
		HandledScreen noSubtype = new HandledScreen(activity, "overlay_no_subtype");
		HandledScreen noOverlay = new HandledScreen(activity, "overlay_no_section");
		HandledScreen noIntro = new HandledScreen(activity, "intro_no_section");
		// HandledScreen sets handled only after the library's callback returns without throwing,
		// so all five flags mean every reply was handled without a crash.
		assertTrue(AndroidHost.await(() -> missing.handled && unknown.handled && noSubtype.handled && noOverlay.handled
				&& noIntro.handled, 10000));

		assertEquals(404, (int) missing.getCheckScreenRes().getError().getCode());
		assertEquals("banner", unknown.getCheckScreenRes().getType());
		// None of the five replies started an activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theSliderShowsItsBannerOpensItsLinkSlidesAwayAndASwipeToTheLeftRemovesIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new LandingScreen(activity, "slider");
		// The slider adds its views to the host activity instead of opening an activity, so the
		// test polls for its container view.
		assertTrue(AndroidHost.await(() -> view(activity, "frameContainer") != null, 10000));
		View banner = view(activity, "slide_banner");
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

		// Moves the main looper forward 800 ms so that the slider's show animation can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		TextView text = (TextView) view(activity, "slider_text_content");
		assertEquals("Spring sale: 20% off today", text.getText().toString());
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		assertEquals(Color.parseColor("#1E3A5F"), ((ColorDrawable) view(activity, "slider_text_container").getBackground()).getColor());
		// After 800 ms the banner is still offset by its full height.
		assertEquals(banner.getHeight(), banner.getTranslationY(), 0f);

		// A click on the text opens the screen's link with ACTION_VIEW.
		text.performClick();
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://offers.example/spring", browser.getDataString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// After 3000 ms more, the banner's vertical offset is back to 0.
		assertEquals(0f, banner.getTranslationY(), 0f);

		View content = view(activity, "slider_text_container");
		// Drags leftward from near the right edge to the middle, half the width. The container
		// stays, and after 1000 ms the content's horizontal offset has returned to 0.
		swipe(banner, banner.getWidth() - 10, banner.getWidth() / 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNotNull(view(activity, "frameContainer"));
		assertEquals(0f, content.getTranslationX(), 0f);

		// Drags from near the right edge to minus the full width. The container is then gone at
		// once, with no looper time needed.
		swipe(banner, banner.getWidth() - 10, -banner.getWidth());
		assertNull(view(activity, "frameContainer"));
	}

	@Test
	public void aSliderDockedAtTheBottomShowsFromTheBottomEdge() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new LandingScreen(activity, "slider_bottom");
		assertTrue(AndroidHost.await(() -> view(activity, "frameContainer") != null, 10000));
		View banner = view(activity, "slide_banner");
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		// A banner docked at the bottom sits at minus its height after the same 800 ms, the mirror
		// of the top case.
		assertEquals(-banner.getHeight(), banner.getTranslationY(), 0f);
	}

	@Test
	public void aCampaignScreenOpensFromTheApplicationContext() throws Exception {
		// The tag passed with an Application context is sent as campaign_id, as the request check
		// below shows.
		ScreenMasterImpl.createInstance(app, "overlay_web");

		assertEquals("overlay_web", screenOpened(ScOverlayWebAct.class));
		assertTrue(ScreenApiServer.requests.get(0).contains("\"campaign_id\":\"overlay_web\""));
	}

	@Test
	public void theLandingStartsInTheAppWithoutTheUiModulesService() throws Exception {
		StartHandler.startLanding(app);

		assertEquals("landing", screenOpened(ScOverlayNatAct.class));
		// A landing started through StartHandler sends no campaign_id, so the server falls back to
		// the landing file.
		assertTrue(!ScreenApiServer.requests.get(0).contains("campaign_id"));
	}

	@Test
	public void theOtherApiCallsReturnWhatTheScreenApiServes() {
		ApiService api = RestClient.init();

		assertEquals("slider", api.debugCheckScreen(CheckScreenReq.newInstance(app, "x"), "slider.json").getType());
		assertEquals("intro", api.reqDummieContent("intro_web.json").getType());
		assertEquals(201, (int) api.test().getError().getCode());
		// The third request is test(). The server answers it with HTTP status 201 and error code
		// 201. The line ends in a space because the GET request has an empty body.
		assertEquals("GET /s/http.php?code=201 ", ScreenApiServer.requests.get(2));
	}

	/** The screen that opened last. */
	private CheckScreenRes screen;

	/** The screen id of the screen that opened in that activity, waiting for it a while. */
	private String screenOpened(Class<? extends Activity> expected) throws Exception {
		// A one-element array lets the lambda store the intent it pulled from the queue.
		Intent[] opened = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call of screenOpened uses
		// up one launch.
		assertTrue(AndroidHost.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
		assertEquals(expected.getName(), opened[0].getComponent().getClassName());
		screen = (CheckScreenRes) opened[0].getSerializableExtra("CheckScreenDataJsonObj");
		return screen.getResult().getConfig().getScreenId();
	}

	/** A screen of that tag that tells when the library has handled its reply without failing. */
	private static class HandledScreen extends ScreenMaster {
		/**
		 * The flag is written when the library's callback runs and read by the test's polling, so
		 * volatile keeps the write visible to the polling thread.
		 */
		volatile boolean handled;

		HandledScreen(Activity activity, String tag) {
			super(activity, tag);
		}

		@Override
		public void callbackMethod(CheckScreenRes reply) {
			// super is called first, so handled stays false if the library's handling throws.
			super.callbackMethod(reply);
			handled = true;
		}
	}

	/**
	 * Looks up the library's views by resource name instead of a compile-time id. The slider test
	 * relies on this returning null once frameContainer has been removed.
	 */
	private static View view(Activity activity, String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	/**
	 * Builds a drag in four events, 50 ms apart, at a fixed y of 10, with one move at the
	 * midpoint. For a width of 1080 going to the middle, that is a down at 1070, moves at 805 and
	 * 540, and an up at 540.
	 */
	private static void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 10, 0));
	}
}
