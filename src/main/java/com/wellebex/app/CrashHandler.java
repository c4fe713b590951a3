/*
 * Logs any uncaught exception with the thread name, then forwards it to the default handler that
 * existed when this instance was constructed, so the usual crash handling still runs.
 */
package com.wellebex.app;

import android.util.Log;

/**
 * 未捕获异常处理：记录日志后交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
