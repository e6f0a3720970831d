/*
 * Checks that SamplePatchListener.patchCheck turns down a patch for too small a memory class, for
 * a platform name that differs only in letter case, and after three recorded fast crashes, and
 * accepts it otherwise. Each case builds a small zip and passes its path and MD5. The order of
 * steps matters: the memory limit is raised before the platform and crash checks, and the crash
 * count is written last under the good patch's MD5, so that earlier checks do not see it.
 */
package com.torsalix.x_token.tinker.reporter;

import android.content.Context;
import android.os.Environment;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.tinker.BuildInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

/** The checks a received patch passes before Tinker applies it: memory, fast crashes, platform. */
@RunWith(RobolectricTestRunner.class)
public class SamplePatchListenerTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    /**
     * Writes a zip into the app's cache directory with a single package_meta.txt entry holding one
     * "platform=" line. The try-with-resources block closes the zip before the file is returned,
     * so the archive is complete when the listener opens and hashes it.
     */
    private static File patch(String name, String platform) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("assets/package_meta.txt"));
            zip.write(("platform=" + platform + "\n").getBytes("UTF-8"));
        }
        return file;
    }

    /**
     * Passes the MD5 of the file's current bytes, so it must be called after the zip has been
     * written and closed.
     */
    private static int check(SamplePatchListener listener, File patch) {
        return listener.patchCheck(patch.getPath(), SharePatchFileUtil.getMD5(patch));
    }

    @Test
    public void aPatchIsRefusedOnALowMemoryClassAfterThreeFastCrashesAndForAnotherPlatform() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Gives the data directory a size with half of its blocks free, so the space check is the
        // same for every call and only the memory class differs between the first two checks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        SamplePatchListener listener = new SamplePatchListener(app);
        File good = patch("good.apk", BuildInfo.PLATFORM);
        assertEquals("the host's 16 MB memory class is too small", -22, check(listener, good));

        // maxMemory is private, so reflection sets it to 256 on the same listener in order to pass
        // the memory check without changing the host.
        Field memory = SamplePatchListener.class.getDeclaredField("maxMemory");
        memory.setAccessible(true);
        memory.setInt(listener, 256);
        assertEquals(0, check(listener, good));
        assertEquals("platform names are compared case-sensitively", -24, check(listener, patch("other.apk", BuildInfo.PLATFORM.toUpperCase())));

        // Three fast crashes are recorded in the shared config under the good patch's MD5, which
        // turns its earlier result of 0 into -23.
        app.getSharedPreferences("tinker_share_config", Context.MODE_MULTI_PROCESS).edit()
                .putInt(SharePatchFileUtil.getMD5(good), 3).commit();
        assertEquals(-23, check(listener, good));
    }
}
