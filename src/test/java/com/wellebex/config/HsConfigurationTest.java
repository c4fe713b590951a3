/*
 * Initialises the base application on a plain Application and reads string, boolean and integer
 * settings through the configuration singleton, including a Chinese value.
 */
package com.wellebex.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wellebex.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HsConfigurationTest {

    @Test
    public void settingsLoadFromWinnerConfig() {
        BaseApplication.init(RuntimeEnvironment.getApplication());
        HsConfiguration config = HsConfiguration.getInstance();
        assertEquals("hello", config.getConfig("test_string"));
        assertTrue(config.getConfigBoolean("test_boolean"));
        // Integer settings come back as int values, not strings.
        assertEquals(42, config.getConfigInt("test_int"));
        // values are GBK text
        assertEquals("中国财富网资讯", config.getConfig("share_description"));
    }
}
