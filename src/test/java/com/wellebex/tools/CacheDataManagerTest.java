/*
 * Checks that the app's cache size adds up the files in both the internal and the external cache
 * folder, and falls to zero after clearing while the folders themselves remain.
 */
package com.wellebex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheDataManagerTest {

    /**
     * Writes a file of the given number of zero bytes, making its parent folders first so that
     * nested paths such as img/a.jpg can be written.
     */
    static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void sizeCountsBothCacheDirsAndIsZeroAfterClearing() throws Exception {
        // External storage must read as mounted for getExternalCacheDir to give a folder to write
        // into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        // Clears first so the total counts only the two files written below.
        CacheDataManager.clearAllCache(context);
        write(new File(context.getCacheDir(), "img/a.jpg"), 2048);
        write(new File(context.getExternalCacheDir(), "b.bin"), 1024);

        // 2048 + 1024 bytes make 3072 bytes, which is 3 KB, shown with two decimals.
        assertEquals("3.00KB", CacheDataManager.getTotalCacheSize(context));

        CacheDataManager.clearAllCache(context);
        assertEquals("0B", CacheDataManager.getTotalCacheSize(context));
        // the cache dirs themselves stay
        assertTrue(context.getCacheDir().isDirectory());
    }
}
