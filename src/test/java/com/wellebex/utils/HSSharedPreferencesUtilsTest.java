/*
 * Checks that preference values come back with the type of the default passed in: a missing key
 * gives back that default, and a stored String, int or boolean reads back as it was stored.
 */
package com.wellebex.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.wellebex.application.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HSSharedPreferencesUtilsTest {

    @Before
    public void setUp() {
        // Runs before each test, because the plain Application named in @Config does not set the
        // app up itself.
        BaseApplication.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesComeBackWithTheDefaultsType() {
        // Nothing has been stored yet, so each default comes back unchanged.
        assertEquals("", HSSharedPreferencesUtils.getParam("role_id", ""));
        assertEquals(-1, HSSharedPreferencesUtils.getParam("user_type", -1));

        HSSharedPreferencesUtils.setParam("role_id", "R100");
        HSSharedPreferencesUtils.setParam("font_sise_key", 2);
        HSSharedPreferencesUtils.setParam("is_show_log", true);

        assertEquals("R100", HSSharedPreferencesUtils.getParam("role_id", ""));
        // The boxed Integer default asks for an int read, and the result equals the stored 2.
        assertEquals(2, HSSharedPreferencesUtils.getParam("font_sise_key", Integer.valueOf(0)));
        assertEquals(true, HSSharedPreferencesUtils.getParam("is_show_log", false));
    }
}
