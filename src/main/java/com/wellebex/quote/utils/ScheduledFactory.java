/*
 * Starts a TimerTask on one shared Handler after its period and hands over that Handler so the
 * task repeats; unRegiest removes pending runs.
 */
package com.wellebex.quote.utils;

import android.os.Handler;

public class ScheduledFactory {
	static Handler staticHandler = new Handler();
	
	public static void regiest(TimerTask task) {
		task.handler = staticHandler;
		staticHandler.postDelayed(task.getRunnable(), task.getPeriodTime());
	}
	public static void unRegiest(TimerTask task) {
		staticHandler.removeCallbacks(task.getRunnable());
	}
}
