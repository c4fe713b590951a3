/*
 * Static holder for the Application passed to init; getInstance returns null until init is called.
 */
package com.wellebex.application;

import android.app.Application;

public class HsInfoApplication extends Application{

    private static Application mApplication;
    public static void init(Application application) {
        mApplication = application;
    }
    public static Application getInstance() {
        return mApplication;
    }


}
