package com.wellebex.start;

import android.support.v4.content.FileProvider;

import com.wellebex.quote.network.H5DataCenter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Run by Robolectric as each test's set-up begins (listed in META-INF/services); drops what the
 * tests before left in this one process that a new app process would not have.
 * <p>
 * The quote session is one per process, and the screens that the tests before left open stay
 * subscribed: the quote server pushes to them every few seconds. A push that reaches the main
 * looper while the set-up is still building the new Android environment runs first there and
 * fails the new test (the old screen's TextView#setText asks for an application that is not there
 * yet). Without a push callback a push does nothing; the next screen that subscribes sets its own.
 * <p>
 * FileProvider keeps the folders it resolved once per process, but each test has its own
 * external storage folder.
 */
public class DropStaleState implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (ReflectionHelpers.getField(H5DataCenter.getInstance(), "tdcNetManager") != null) {
            H5DataCenter.getInstance().setPushCallback(null);
        }
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }
}
