/*
 * Downloads through DownloadUtils into a temporary folder, with a listener that records progress
 * percentages and completion. The first test compares the written bytes with the base64 APK held
 * in the update data file and expects progress to end at 100. The missing-file test expects an
 * IOException and no completion callback.
 */
package com.wellebex.cfw.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.alibaba.fastjson.JSON;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The update APK comes from the stub (stubs/http/update.py) into a file, as AppUpgradeService downloads it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {

    static final String APK_URL = "https://app.newsportal.example/cfw/app/latest.apk";

    /**
     * Gives each test a fresh directory that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static class Recorder implements DownloadUtils.DownloadListener {
        final List<Integer> percents = new ArrayList<>();
        boolean downloaded;

        /**
         * Fails the test if any progress arrives after downloaded(), so completion must be the
         * last callback.
         */
        public void downloading(int percent) {
            assertFalse("progress after finish", downloaded);
            percents.add(percent);
        }

        public void downloaded() {
            downloaded = true;
        }
    }

    @Test
    public void apkIsWrittenAndProgressEndsAtHundred() throws Exception {
        File dest = folder.newFile("latest.apk");
        Recorder recorder = new Recorder();
        DownloadUtils.download(APK_URL, dest, recorder);

        String data = new String(Files.readAllBytes(Paths.get("stubs/data/update.json")), "UTF-8");
        byte[] expected = Base64.decode(JSON.parseObject(data).getString("apk_base64"), Base64.DEFAULT);
        assertArrayEquals(expected, Files.readAllBytes(dest.toPath()));
        assertTrue(recorder.downloaded);
        // Only the last recorded percent is checked; earlier values and their count are not.
        assertEquals(100, (int) recorder.percents.get(recorder.percents.size() - 1));
    }

    @Test
    public void missingFileFailsWithoutFinish() throws Exception {
        Recorder recorder = new Recorder();
        try {
            DownloadUtils.download("https://app.newsportal.example/cfw/app/none.apk", folder.newFile("none.apk"), recorder);
            fail("a 404 must fail");
        } catch (IOException expected) {
            assertFalse(recorder.downloaded);
        }
    }
}
