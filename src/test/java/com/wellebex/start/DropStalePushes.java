package com.wellebex.start;

import com.wellebex.quote.network.H5DataCenter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Run by Robolectric as each test's set-up begins (listed in META-INF/services). The quote session
 * is one per process, and the screens that the tests before left open stay subscribed: the quote
 * server pushes to them every few seconds. A push that reaches the main looper while the set-up is
 * still building the new Android environment runs first there and fails the new test (the old
 * screen's TextView#setText asks for an application that is not there yet). Without a push
 * callback a push does nothing; the next screen that subscribes sets its own.
 */
public class DropStalePushes implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (ReflectionHelpers.getField(H5DataCenter.getInstance(), "tdcNetManager") != null) {
            H5DataCenter.getInstance().setPushCallback(null);
        }
    }
}
