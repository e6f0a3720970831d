/*
 * Checks MainActivity under Robolectric against AppHost's server: tab switching, what the start
 * stores, the update dialog and APK download, the hot patch handed to Tinker, double-back exit,
 * and logout on an expired session. serverVersion reaches the server's version record through
 * reflection, and the tests that edit it put the changed fields back in finally blocks once the
 * main screen has started. completeDownload finishes the newest queued download by writing a small
 * zip at its destination, marking it successful and broadcasting completion. AppBus listeners
 * registered by a test are unregistered by that test.
 */
package com.torsalix.x_token.ui.view.main;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.server.ReplacementServer;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.api.CoinAPI;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.service.socket.MySocketService;
import com.torsalix.x_token.tinker.BuildInfo;
import com.torsalix.x_token.tinker.reporter.SamplePatchListener;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.torsalix.x_token.AppHost.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: tabs, what it loads on start, the update dialog and download, the hot patch, double-back exit and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    @Test
    public void tappingTabsSwitchesHomeTrendAndMe() {
        MainActivity main = AppHost.startMain();
        ((View) main.mBinding.tlMain.getTabAt(2).getCustomView().getParent()).performClick();
        assertEquals(2, main.mBinding.vpMain.getCurrentItem());
        ((View) main.mBinding.tlMain.getTabAt(1).getCustomView().getParent()).performClick();
        assertEquals(1, main.mBinding.vpMain.getCurrentItem());
        ((View) main.mBinding.tlMain.getTabAt(0).getCustomView().getParent()).performClick();
        assertEquals(0, main.mBinding.vpMain.getCurrentItem());
        // Tab 2's label comes from tab_user.
        assertEquals(main.getString(R.string.tab_user),
                ((TextView) main.mBinding.tlMain.getTabAt(2).getCustomView().findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void startStoresExchangesPairsAndPollsTheRateEveryFiveSeconds() {
        // The listener counts RATE_CHANGE events; an AtomicInteger lets the waitFor lambdas read a
        // count that changes.
        final AtomicInteger rateChanges = new AtomicInteger();
        Object listener = new Object() {
            @Subscribe
            public void onEvent(AppEvent event) {
                if (event.getType() == AppEventType.RATE_CHANGE) rateChanges.incrementAndGet();
            }
        };
        // Registered before startMain so the first rate event is counted.
        AppBus.register(listener);
        AppHost.startMain();
        AppHost.waitFor("exchanges (DB 2) and pairs (DB 16) stored", () -> db("2") != null && db("16") != null);
        assertTrue(JSON.parseArray(db("2")).toJSONString().contains("binance"));
        // Pairs are stored as exchange, then base asset, then the quote assets text, so okex/BTC
        // must include USDT.
        assertTrue(JSON.parseObject(db("16")).getJSONObject("okex").getString("BTC").contains("USDT"));
        AppHost.waitFor("country names stored for English (DB 14)", () -> db("14") != null);
        AppHost.waitFor("rate stored (SP 15)", () -> rateChanges.get() >= 1);
        // The CNY rate stored in SP "15" must equal the one the server gives now, to within 1e-9.
        assertEquals(JSON.parseObject(CoinAPI.getInstance().getRate().blockingFirst().getData()).getJSONObject("legal_rate").getDoubleValue("CNY"),
                JSON.parseObject(SPUtil.getStringPub("15", "")).getJSONObject("legal_rate").getDoubleValue("CNY"), 1e-9);
        // the poll asks again after 5 s
        int first = rateChanges.get();
        // After about 4 s more, the next poll at the 5 s mark must raise the count past its first
        // value.
        AppHost.run(4000);
        AppHost.waitFor("rate polled again", () -> rateChanges.get() > first);
        // Unregistered so later tests' rate events do not reach this listener.
        AppBus.unregister(listener);
    }

    @Test
    public void updateDialogShowsOnlyWhenTheServersBuildIsNewer() throws Exception {
        AppHost.startMain();
        AppHost.run(1000);
        // At the server's own build no update dialog is shown.
        assertNull("build 20 is the app's own build", updateDialog());

        Dialog dialog = updateOffered();
        // The dialog shows the server's version string.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_version)).getText().toString().contains(serverVersion().getString("version")));
        // min_build 1 is not newer than 20: the update may be cancelled
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cancel),
                ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void acceptedUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // Storage is granted before accepting, so the download starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.tap(updateOffered().findViewById(R.id.tv_commit));
        ShadowDownloadManager.ShadowRequest request = completeDownload("com.garrilio.app.apk");
        // The APK address is the download host plus the url path from the server's version record.
        assertEquals("https://download.example" + serverVersion().getString("url"), request.getUri().toString());
        Intent install = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets an APK MIME type and a file provider URI rather than a raw file path.
        assertEquals("com.garrilio.app.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aPatchNewerThanOneIsDownloadedAndHandedToTinker() throws Exception {
        // a device that can apply a patch: 2 GB free on the data partition and a 256 MB memory class
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // Reflection sets Tinker's patch listener maxMemory to 256 so the device counts as able to
        // patch.
        Field memory = SamplePatchListener.class.getDeclaredField("maxMemory");
        memory.setAccessible(true);
        memory.setInt(Tinker.with(RuntimeEnvironment.getApplication()).getPatchListener(), 256);
        JSONObject version = serverVersion();
        // Offers patch version 2 with its URL only while the main screen starts; the finally block
        // sets both back.
        version.put("patch_version", 2);
        version.put("patch_url", "/app/android/patch-2.apk");
        MainActivity main;
        try {
            main = AppHost.startMain();
            // Waits until the activity asks for storage, which it does before downloading the
            // patch.
            AppHost.waitFor("storage asked for", () -> shadowOf(main).getLastRequestedPermission() != null);
        } finally {
            version.put("patch_version", 0);
            version.put("patch_url", "");
        }
        // granted once asked: the patch is downloaded then
        assertEquals(10010, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(10010, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowDownloadManager.ShadowRequest request = completeDownload("garrilio_patch.apk");
        // The patch URL is built from a different host than the APK.
        assertEquals("https://fast.app-host.example/app/android/patch-2.apk", request.getUri().toString());
        // Tinker runs its patch service through the job scheduler
        List<JobInfo> jobs = ((JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // Exactly one job is pending, and it runs Tinker's patch service.
        assertEquals(1, jobs.size());
        assertTrue(jobs.get(0).getService().getClassName().startsWith(TinkerPatchService.class.getName()));
        // Extras and transient extras are joined as text so the downloaded file's path can be
        // found in either.
        String extras = jobs.get(0).getExtras() + " " + jobs.get(0).getTransientExtras();
        assertTrue(extras, extras.contains(request.getDestination().getPath()));
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Plays the download manager: the file lands in Downloads and the completion broadcast goes out. */
    private static ShadowDownloadManager.ShadowRequest completeDownload(String name) throws Exception {
        // Waits until the app has queued a download before querying for it.
        AppHost.waitFor("download requested", () -> downloads().getRequestCount() > 0);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The loop keeps the id of the last row, the newest download.
        Cursor all = manager.query(new DownloadManager.Query());
        long id = -1;
        while (all.moveToNext()) id = all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID));
        all.close();
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(id));
        // The destination must be the Downloads directory with the expected file name.
        assertTrue(request.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/" + name));
        File file = new File(request.getDestination().getPath());
        // Parent directories are made so FileOutputStream does not fail on a missing folder.
        file.getParentFile().mkdirs();
        // a patch package as Tinker reads it: a zip whose meta names the platform
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("assets/package_meta.txt"));
            zip.write(("platform=" + BuildInfo.PLATFORM + "\n").getBytes("UTF-8"));
        }
        // Marked successful before the completion broadcast goes out; running 200 ms lets the app
        // react to it.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppHost.run(200);
        return request;
    }

    @Test
    public void signedInStartStoresUserInfoAndFavourites() {
        // signIn returns the application, whose login state is checked at the end.
        SampleApp app = AppHost.signIn("main-start@example.com", "secret12");
        UserAPI.getInstance().setOption("[{\"type\":\"coin\",\"coin_id\":\"ethereum\"}]").blockingFirst();
        AppHost.startMain();
        // Waits until DB "8" holds the favourite set on the server, then until SP "1" holds the
        // signed-in email.
        AppHost.waitFor("favourites stored (DB 8)", () -> db("8") != null && db("8").contains("ethereum"));
        AppHost.waitFor("user stored (SPu 1)", () -> SPUtil.getString("1", "").contains("main-start@example.com"));
        assertTrue(app.isLogin());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity main = AppHost.startMain();
        // The first back only shows the double_back toast and does not finish.
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting 2.1 s lets the two-second window pass, so the next back warns again instead of
        // exiting.
        AppHost.advance(2100);
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("after 2 s the first back only warns again", main.getString(R.string.double_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A back within two seconds of the last one finishes and stops the price socket service.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals("leaving stops the price socket", MySocketService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void leavingKeepsThePriceSocketWhileFloatingPricesAreOn() {
        // With SP "26" set true, exiting must not stop any service.
        SPUtil.putPub("26", true);
        MainActivity main = AppHost.startMain();
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    }

    @Test
    public void anExpiredSessionAtStartLogsOutAndClearsFavouritesAndTheUser() {
        // Favourites are set both on the server and in local DB "8", then the token is expired
        // before the main screen starts.
        SampleApp app = AppHost.signIn("main-logout@example.com", "secret12");
        UserAPI.getInstance().setOption("[{\"type\":\"coin\",\"coin_id\":\"bitcoin\"}]").blockingFirst();
        DBUtil.getInstance(RuntimeEnvironment.getApplication(), 1).saveStringToDatabase("name_data", "8",
                "[{\"type\":\"coin\",\"coin_id\":\"bitcoin\"}]");
        assertTrue(SPUtil.getString("1", "").contains("main-logout@example.com"));
        AppHost.server().expireToken(app.getToken());

        MainActivity main = AppHost.startMain();
        AppHost.waitFor("signed out", () -> !app.isLogin());
        // Logout empties DB "8" to "[]", clears SP "1" and leaves the user with no email.
        assertEquals("[]", db("8"));
        assertEquals("", SPUtil.getString("1", ""));
        assertNull(app.getUser().getEmail());
        Dialog expired = AppHost.dialogWith(R.id.tv_commit);
        assertNotNull(expired);
        // The expiry dialog puts its message in tv_version; its commit button opens sign-in.
        assertEquals(main.getString(R.string.token_expire_tip), ((TextView) expired.findViewById(R.id.tv_version)).getText().toString());
        AppHost.tap(expired.findViewById(R.id.tv_commit));
        assertEquals(LoginAndRegisterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /**
     * Returns the first shown dialog that holds ll_update_content, or null if none does.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.ll_update_content) != null) return d;
        }
        return null;
    }

    /** Starts the main screen while the server offers build 21, and returns the update dialog it shows. */
    private static Dialog updateOffered() throws Exception {
        JSONObject version = serverVersion();
        // The server's build is saved here and restored in finally, after the dialog was found.
        int build = version.getIntValue("build");
        version.put("build", 21);
        try {
            AppHost.startMain();
            // Waits until the dialog exists and is showing, not only created.
            AppHost.waitFor("update dialog", () -> updateDialog() != null && updateDialog().isShowing());
            return updateDialog();
        } finally {
            version.put("build", build);
        }
    }

    /** The version record the replacement server answers /api/v1/version/android from. */
    private static JSONObject serverVersion() throws Exception {
        ReplacementServer server = AppHost.server();
        // Reads the server's private market field and then its data JSON; the returned version
        // object is the one the server answers from, so puts on it change its replies.
        Field market = ReplacementServer.class.getDeclaredField("market");
        market.setAccessible(true);
        Object m = market.get(server);
        Field data = m.getClass().getDeclaredField("data");
        data.setAccessible(true);
        JSONObject version = ((JSONObject) data.get(m)).getJSONObject("version");
        // Fails at once if the server has no version record.
        assertNotNull(version);
        return version;
    }
}
