/*
 * Checks the real startup path under Robolectric. The application is App and SampleApp has an
 * instance. The splash is still open at 1000 ms of advanced time and finishing by 2500 ms. The
 * activity it asks for is MainActivity, with three tabs backed by three pages. AppHost supplies
 * the server, the clock and the building of activities, and close tears them down after each test.
 */
package com.torsalix.x_token;

import com.torsalix.x_token.databinding.ActivityMainBinding;
import com.torsalix.x_token.ui.view.basis.SplashActivity;
import com.torsalix.x_token.ui.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start chain: App from the manifest, through Tinker to SampleApp, the launcher splash and,
 * after its delay, the main screen with its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void appStartsThroughSplashIntoMainWithThreeTabs() {
        // Brings up the replacement server before the app is examined; the returned server is not
        // used here.
        AppHost.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(SampleApp.getInstance());

        SplashActivity splash = AppHost.start(SplashActivity.class);
        // The two advances bracket the splash delay: 1000 ms is too early for it to finish, and
        // 1000 + 1500 = 2500 ms is enough.
        AppHost.advance(1000);
        assertFalse(splash.isFinishing());
        AppHost.advance(1500);
        assertTrue(splash.isFinishing());

        // The splash only requests the next screen; startNext builds that activity, so nothing
        // after this exists without the call.
        Activity next = AppHost.startNext();
        assertTrue(next instanceof MainActivity);
        // Lets the main screen's pending work run before its tabs are counted.
        AppHost.run(1500);
        ActivityMainBinding binding = AppHost.binding(next);
        assertEquals(3, binding.tlMain.getTabCount());
        assertEquals(3, binding.vpMain.getAdapter().getCount());
    }
}
