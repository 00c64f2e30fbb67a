/*
 * Tracks a horizontal drag on the first child. It intercepts the gesture once movement passes the
 * touch slop, shifts the child by translationX clamped toward the drag edge, and reports each
 * stage to every listener. Reaching the full width sets open, after which touches are no longer
 * handled; letting go earlier animates the child back to zero.
 */
package com.braroto.core.bucstracks.starter.controller.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The slider's banner: a FrameLayout whose content the user drags sideways toward its drag edge.
 * Dragged fully open (the content's whole width) it calls onOpen; let go before that, the content
 * slides back and onClose follows.
 */
public class SwipeLayout extends FrameLayout {

	public enum DragEdge { Left, Right }

	public interface SwipeListener {
		void onStartOpen(SwipeLayout layout);

		void onOpen(SwipeLayout layout);

		void onStartClose(SwipeLayout layout);

		void onClose(SwipeLayout layout);

		void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

		void onHandRelease(SwipeLayout layout, float xvel, float yvel);
	}

	private DragEdge dragEdge = DragEdge.Left;
	private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
	/**
	 * The platform's touch slop in pixels; a smaller move stays a tap, and the children keep the
	 * events.
	 */
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private float downX;
	private boolean dragging;
	/**
	 * Set only by drag and never cleared within this class, so once open every touch returns
	 * false.
	 */
	private boolean open;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDragEdge(DragEdge dragEdge) {
		this.dragEdge = dragEdge;
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	/** The distance dragged toward the drag edge, never away from it and never past the width. */
	private int offsetFor(float x) {
		int dx = (int) (x - downX);
		int width = getWidth();
		// With the Left edge, width 300 and downX 200: x 50 gives -150; x 250 gives dx 50, clamped
		// to 0; x -200 gives -400, clamped to -300. The Right edge mirrors this within 0 to 300.
		return dragEdge == DragEdge.Left ? Math.max(-width, Math.min(0, dx)) : Math.min(width, Math.max(0, dx));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			// Each new gesture starts undecided, so a tap passes through to the children.
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !open
				&& Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		// Returning true takes the rest of the gesture from the children, so the moves reach
		// onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (open) return false;
		// Obtained lazily for each gesture and recycled on up or cancel, so no tracker is held
		// between gestures.
		if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
			if (dragging) drag(offsetFor(ev.getX()));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A unit of 1000 gives velocities in pixels per second for onHandRelease.
			velocityTracker.computeCurrentVelocity(1000);
			float xvel = velocityTracker.getXVelocity();
			float yvel = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (dragging) {
				dragging = false;
				for (SwipeListener l : listeners) l.onHandRelease(this, xvel, yvel);
				// Checked again because the last move may have reached full width, in which case
				// the child stays shifted.
				if (!open) slideBack();
			}
			return true;
		default:
			return true;
		}
	}

	private void drag(int offset) {
		View content = getChildAt(0);
		if (content == null) return;
		// Fires only when the child leaves its rest position, such as on the first move past the
		// slop, not on every move.
		if (content.getTranslationX() == 0 && offset != 0) {
			for (SwipeListener l : listeners) l.onStartOpen(this);
		}
		content.setTranslationX(offset);
		for (SwipeListener l : listeners) l.onUpdate(this, offset, 0);
		// The offset != 0 check keeps a zero-width layout from opening at once, since 0 >= 0 would
		// hold.
		if (offset != 0 && Math.abs(offset) >= getWidth()) {
			open = true;
			for (SwipeListener l : listeners) l.onOpen(this);
		}
	}

	private void slideBack() {
		View content = getChildAt(0);
		if (content == null) return;
		for (SwipeListener l : listeners) l.onStartClose(this);
		// onClose runs only when the slide back ends, so listeners see onStartClose first and
		// onClose after the animation.
		content.animate().translationX(0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				for (SwipeListener l : listeners) l.onClose(SwipeLayout.this);
			}
		});
	}
}
