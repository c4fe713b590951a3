/*
 * Pins the version comparison rule and checks that the version offered in the update data file
 * outranks the app's own 1.0.
 */
package com.wellebex.cfw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/** MainActivity shows the update dialog only when compareVersion(server, local) is positive. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void versionsCompareByNumberPerPart() {
        // Parts compare as numbers: 10 beats 9 here, though the string 1.10 sorts before 1.9. A
        // missing part counts as zero, so 1.0 equals 1.0.0 but trails 1.0.1.
        assertTrue(Tools.compareVersion("1.10", "1.9") > 0);
        assertTrue(Tools.compareVersion("1.0", "1.0.1") < 0);
        assertEquals(0, Tools.compareVersion("1.0", "1.0.0"));
    }

    @Test
    public void stubVersionIsNewerThanTheApp() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/data/update.json")), "UTF-8");
        String offered = JSON.parseObject(data).getJSONObject("version").getString("version");
        String local = Tools.getLocalVersion(RuntimeEnvironment.getApplication());
        assertEquals("1.0", local);
        assertTrue(Tools.compareVersion(offered, local) > 0);
    }
}
