/*
 * Keeps the host Application and quote settings in static fields, and opens the quote session on
 * the network data center when init runs.
 */
package com.wellebex.quote.application;

import android.app.Application;

import com.wellebex.quote.base.QuoteSetting;
import com.wellebex.quote.network.H5DataCenter;

public class H5QuoteApplication {
    private static Application mainApplication;
    private static QuoteSetting quoteSetting;

    public static void init(Application application, QuoteSetting setting) {
        mainApplication = application;
        quoteSetting = setting;
        H5DataCenter.getInstance().initSession(mainApplication, setting);

    }

    /**
     * Returns null until init has been called.
     */
    public static Application getApplication() {
        return mainApplication;
    }

}
