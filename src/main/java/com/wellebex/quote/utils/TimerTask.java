/*
 * Base for repeating work: regiest sets the handler and makes the first post. The inner runnable
 * then re-posts itself every periodTime milliseconds before it calls the subclass's run().
 */
package com.wellebex.quote.utils;

import android.os.Handler;

public abstract class TimerTask {

	private int mType = CYCLETASK;
	// Re-posts itself on the handler before running the task, so it repeats every periodTime ms
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// Without a handler, running the runnable calls run() once and schedules nothing
			// further.
			if (handler != null) {
				handler.postDelayed(mRunnable, periodTime);
			}
			TimerTask.this.run();
		}
	};
	protected Handler handler = null;
	protected int periodTime = 5 * 1000;

	public TimerTask() {

		mType = CYCLETASK;
		periodTime = 5 * 1000;
	}

	public void setPeriodTime(int time) {
		periodTime = time;
	}

	public int getType() {
		return mType;
	}

	public Runnable getRunnable() {
		return mRunnable;
	}

	public int getPeriodTime() {
		return periodTime;
	}
	
	public abstract void run();
	
	public static int CYCLETASK = 0;
	public static int LATERTASK = 0;
}
