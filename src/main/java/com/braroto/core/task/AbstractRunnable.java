package com.braroto.core.task;

import android.os.Handler;

/**
 * A Runnable that keeps the handler its work reports to and runs doRun().
 */
public abstract class AbstractRunnable implements Runnable {

	protected Handler handler;

	public AbstractRunnable(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		doRun();
	}

	protected abstract void doRun();
}
