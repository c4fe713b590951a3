package com.wellebex.start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The test JVM's stand-in for the default uncaught-exception handler that Android sets in every app
 * process before the app starts. Bugly (started by WinnerApplication) hands a background thread's
 * exception on to the handler it found at its start, and ends the process itself only when it found
 * none, as on a bare JVM. Set for the surefire run (pom.xml): such an exception is printed, as the
 * JVM would print it, instead of ending the whole run (seen about one run in five: the JDK's
 * Keep-Alive-SocketCleaner thread failing inside Conscrypt, the TLS provider of the Robolectric host).
 */
public class DefaultUncaughtHandler extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            e.printStackTrace();
        });
    }
}
