/*
 * Shows a colored text banner over an activity that slides in from its top or bottom edge and
 * later slides back out. Construction builds and attaches the banner on the UI thread.
 * executeAction waits 800 ms and calls moveSlider, which fills in text and colors from the Slider
 * bean, animates the banner into view and schedules AnimationCustom to move it back after the
 * bean's duration. Every view is looked up by resource name through getResourceId, not through a
 * generated id.
 */
package com.braroto.core.bucstracks.starter.controller;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.braroto.core.bucstracks.beans.Response.slide.Slider;
import com.braroto.core.bucstracks.starter.controller.component.SwipeLayout;

import java.lang.ref.WeakReference;

public class ActionSlider implements IActionScreen
{

	Activity activity;
	Slider beanResponse;
	/**
	 * Root of the inflated banner layout. init sets it, and moveSlider looks it up again by id,
	 * replacing this value.
	 */
	FrameLayout frameContainer;

	/**
	 * Private, so callers go through buildInstance. The view work is posted to the UI thread
	 * because views may only be touched there, and any exception from init is printed rather than
	 * thrown.
	 */
	private ActionSlider(final Activity activity, final Slider beanResponse)
	{
		this.activity = activity;
		this.beanResponse = beanResponse;
		
		this.activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				try {
					init();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	

	private void init()
	{
		if (activity == null)
		{
			new Throwable("Activity cannot be null!!!");
			return;
		}

		// A banner left in this activity by an earlier build is detached first, so repeated builds
		// do not stack banners.
		if (activity.findViewById(getResourceId(activity, "frameContainer", "id")) != null)
		{
			ViewGroup vg = (ViewGroup) this.activity.findViewById(android.R.id.content).getRootView();
			frameContainer = (FrameLayout) vg.findViewById(getResourceId(activity, "frameContainer", "id"));
			((ViewGroup) frameContainer.getParent()).removeView(frameContainer);
		}

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		frameContainer = (FrameLayout) inflater.inflate(getResourceId(activity, "slider_layout", "layout"), null);

		SwipeLayout slide = (SwipeLayout) frameContainer.findViewById(getResourceId(activity, "slide_banner", "id"));

		// the banner starts just outside the docked edge
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slide.getLayoutParams();
		// Any docked value other than exactly "top" docks at the bottom. With a fixed height of
		// 150 px the margin is -153, which places the banner three pixels past the edge.
		if (beanResponse.getDocked().equals("top"))
		{
			layoutParams.gravity = Gravity.TOP;
			layoutParams.topMargin = -(layoutParams.height + 3);
		} else
		{
			layoutParams.gravity = Gravity.BOTTOM;
			layoutParams.bottomMargin = -(layoutParams.height + 3);
		}

		slide.setDragEdge(SwipeLayout.DragEdge.Left);
		slide.addSwipeListener(new SwipeLayout.SwipeListener()
		{

			@Override
			public void onStartOpen(SwipeLayout layout)
			{

			}

			// A full swipe to the left dismisses the banner by detaching its whole container from
			// the activity.
			@Override
			public void onOpen(SwipeLayout layout)
			{
				((ViewGroup) frameContainer.getParent()).removeView(frameContainer);
			}

			@Override
			public void onStartClose(SwipeLayout layout)
			{

			}

			@Override
			public void onClose(SwipeLayout layout)
			{

			}

			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset)
			{

			}

			@Override
			public void onHandRelease(SwipeLayout layout, float xvel, float yvel)
			{

			}
		});

		// The container is added as a full-screen overlay on top of the activity's existing
		// content.
		activity.addContentView(frameContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

	}

	public static ActionSlider buildInstance(Activity activity, Slider bean)
	{
		return new ActionSlider(activity, bean);
	}

	/**
	 * Takes the slider settings nested inside a screen-check response.
	 */
	public static ActionSlider buildInstance(Activity activity, CheckScreenRes checkScreenRes)
	{
		Slider sliderBean = checkScreenRes.getResult().getConfig().getSlider();
		return new ActionSlider(activity, sliderBean);
	}

	@Override
	public void executeAction()
	{

		// The handler is bound to the main looper, so moveSlider runs on the UI thread even when
		// executeAction is called from another thread. moveSlider finds the banner by id, so init
		// must have attached it by then.
		Handler delay = new Handler(activity.getMainLooper());
		Runnable suspendedRunnable = new Runnable()
		{

			@Override
			public void run()
			{
				moveSlider(beanResponse);
			}
		};
		delay.postDelayed(suspendedRunnable, 800);

	}

	public void moveSlider(final Slider beanResponse)
	{
		if (beanResponse == null)
			return;

		// The container is fetched again from the window instead of read from the field, so a
		// banner already removed by a swipe is not moved.
		frameContainer = (FrameLayout) activity.findViewById(getResourceId(activity, "frameContainer", "id"));
		// When init failed there is no banner to move.
		if (frameContainer == null)
			return;
		final SwipeLayout banner = (SwipeLayout) frameContainer.findViewById(getResourceId(activity, "slide_banner", "id"));

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();

		int coords[] = new int[2];
		banner.getLocationOnScreen(coords);

		RelativeLayout container = (RelativeLayout) frameContainer.findViewById(getResourceId(activity, "slider_text_container", "id"));
		TextView textContent = (TextView) frameContainer.findViewById(getResourceId(activity, "slider_text_content", "id"));

		// Color.parseColor throws IllegalArgumentException for a color string it cannot parse, and
		// nothing here catches it.
		container.setBackgroundColor(Color.parseColor(beanResponse.getBgColor()));

		textContent.setTextColor(Color.parseColor(beanResponse.getTextColor()));
		textContent.setText(beanResponse.getText());
		textContent.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// getActionT must not be null here, because equals is called on it.
				String link = beanResponse.getActionV();
				String type = beanResponse.getActionT();
				// Only type "url" with a non-empty link opens the browser. Any other tap moves the
				// banner back outside its docked edge.
				if (type.equals("url") && link != null && !link.equals(""))
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					activity.startActivity(browserIntent);
				} else
				{
					// This is the same move back that AnimationCustom makes: from the shown offset
					// to 0, which is the starting position outside the edge.
					ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY",
							layoutParams.gravity == Gravity.BOTTOM ? -banner.getHeight() : banner.getHeight(), 0);
					animator.start();
				}
			}
		});
		// isVisible checks the banner's top on screen. A bottom banner that starts below the
		// screen is off it, so it goes from 0 to -height and rises into view: a height of 150
		// moves it 150 px up. The visible case plays the reverse move.
		if (layoutParams.gravity == Gravity.BOTTOM)
		{
			if (isVisible(banner, activity))
			{
				ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", -banner.getHeight(), 0);
				animator.start();
			} else
			{
				ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", 0, -banner.getHeight());
				animator.start();
			}
		} else
		{
			if (isVisible(banner, activity))
			{
				ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", banner.getHeight(), 0);
				animator.start();
			} else
			{
				ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", 0, banner.getHeight());
				animator.start();
			}
		}
		// Handler() binds to the calling thread's looper, which is the main looper when moveSlider
		// runs from executeAction. After getDuration() milliseconds, AnimationCustom slides the
		// banner back out if it is still on screen.
		Handler handlerAnim = new Handler();
		handlerAnim.postDelayed(new AnimationCustom(activity), beanResponse.getDuration().intValue());
	}

	/**
	 * True only when the view's top y lies strictly between 0 and the display height, so a view
	 * whose top is at y = 0 counts as not visible.
	 */
	static boolean isVisible(View view, Activity activity)
	{
		int coords[] = new int[2];
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		view.getLocationOnScreen(coords);
		return coords[1] > 0 && coords[1] < height;
	}

	/**
	 * Looks up a resource id by name in the app's own package. Resources.getIdentifier returns 0
	 * when no such resource exists.
	 */
	public static int getResourceId(Context context, String name, String defType)
	{
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}

	/**
	 * Delayed hide step. It holds the activity weakly so the pending post does not keep a finished
	 * activity alive. If the activity is gone, the banner was removed, or the banner is already
	 * off screen, it does nothing.
	 */
	static class AnimationCustom implements Runnable
	{

		WeakReference<Activity> activityRef = null;

		AnimationCustom(Activity activity)
		{
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void run()
		{
			Activity activity = activityRef.get();
			if (activity == null)
				return;

			FrameLayout frameContainer = (FrameLayout) activity.findViewById(ActionSlider.getResourceId(activity, "frameContainer", "id"));
			if (frameContainer == null)
				return;

			SwipeLayout banner = (SwipeLayout) frameContainer.findViewById(getResourceId(activity, "slide_banner", "id"));

			if (!isVisible(banner, activity))
				return;

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();

			// Bottom banners go from -height back to 0 and top banners go from +height to 0, which
			// reverses the moves made in moveSlider.
			if (layoutParams.gravity == Gravity.BOTTOM)
			{
				ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", -banner.getHeight(), 0);
				animator.start();
			} else
			{
				ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", banner.getHeight(), 0);
				animator.start();
			}
		}

	}

}
