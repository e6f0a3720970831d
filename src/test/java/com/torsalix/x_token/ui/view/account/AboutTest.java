/*
 * Drives the contact screen, the channel pages, the in-app browser and the version page through
 * AppHost, which opens activities, returns their data bindings and hands back each started Intent
 * through nextStarted. A tap is judged by the Intent it starts, such as its class, action, data
 * and extras, rather than by a new screen being shown. Where a tap opens a sheet or dialog, the
 * test reaches it through ShadowDialog and tapInDialog. The version tests first write the version
 * check into the database and then open the page, so each case depends on what cacheVersion stored
 * just before.
 */
package com.torsalix.x_token.ui.view.account;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torsalix.framework.utils.DBUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityBrowserBinding;
import com.torsalix.x_token.databinding.ActivityContractUsBinding;
import com.torsalix.x_token.databinding.ActivityVersionBinding;
import com.torsalix.x_token.databinding.ActivityWechatBinding;
import com.torsalix.x_token.entity.VersionInfoEntity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.view.main.ContractActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Contact us" and what it opens (the channel pages, the in-app browser, the feedback mail), and
 * the version page reached from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Runs after each test, so that activities opened through AppHost do not carry over into the
     * next test.
     */
    @After
    public void close() {
        AppHost.closeAll();
    }

    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip. If nothing has been copied,
        // getPrimaryClip returns null and the test fails here with a NullPointerException.
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps a choice in the sheet or dialog just shown, once it is drawn. */
    private static void tapInDialog(int id) {
        // The clock is advanced by 100 ms before the latest dialog is looked up, so the click
        // lands on a dialog that has finished showing.
        AppHost.advance(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    /** An app the device has, with its launcher screen. */
    private static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Installing the package only makes it known to the package manager. The launcher
        // ResolveInfo is registered separately, so a MAIN/LAUNCHER intent for pkg resolves to pkg
        // + ".Main".
        pm.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    @Test
    public void contactRowsOpenWebsiteAndChannelPages() {
        ContractActivity contact = AppHost.open(ContractActivity.class, ContractActivity::launch);
        ActivityContractUsBinding rows = AppHost.binding(contact);

        // The website row starts BrowserActivity with the page address in its "url" extra, not an
        // outside browser.
        rows.ciOfficalWebsite.performClick();
        Intent site = AppHost.nextStarted();
        assertEquals(BrowserActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("https://site.example/", site.getStringExtra("url"));
        // types and channels are parallel arrays: the i-th row must start MediaActivity with the
        // i-th type in its "type" extra. The default of -1 makes a missing extra fail the check.
        int[] types = {MediaActivity.TYPE_WECHAT, MediaActivity.TYPE_TELEGRAM, MediaActivity.TYPE_WEIBO};
        View[] channels = {rows.ciWechat, rows.ciTelegram, rows.ciWeibo};
        for (int i = 0; i < channels.length; i++) {
            channels[i].performClick();
            Intent page = AppHost.nextStarted();
            assertEquals(MediaActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(types[i], page.getIntExtra("type", -1));
        }
    }

    @Test
    public void feedbackWritesAMailWithDeviceAndVersion() {
        ContractActivity contact = AppHost.open(ContractActivity.class, ContractActivity::launch);
        ActivityContractUsBinding rows = AppHost.binding(contact);

        rows.ciFeedback.performClick();
        Intent mail = AppHost.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@site.example"), mail.getData());
        assertEquals(contact.getString(R.string.feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The whole body is passed as the failure message, so a failing run shows what the mail
        // actually held. It must contain both the OS line and the app version.
        assertTrue(text, text.contains("Os Version:") && text.contains("V1.3.7"));
    }

    @Test
    public void wechatPageCopiesTheIdAndShowsHowToAdd() {
        MediaActivity page = AppHost.open(MediaActivity.class, a -> MediaActivity.launch(a, MediaActivity.TYPE_WECHAT));
        ActivityWechatBinding b = AppHost.binding(page);
        assertEquals(page.getString(R.string.title_wechat), b.tvTitle.getText().toString());

        // Tapping the link copies the channel id and shows the dialog at once, without the clock
        // being advanced.
        b.tvLink.performClick();
        assertEquals("sample_brand_wechat", clipboard());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // WeChat is not on the device: confirming only closes the dialog
        tapInDialog(R.id.tv_confirm);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // A null from nextStarted means the confirm tap started no activity.
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void telegramLinkIsCopiedAndOpensInTheBrowserWithoutTheApp() {
        MediaActivity page = AppHost.open(MediaActivity.class, a -> MediaActivity.launch(a, MediaActivity.TYPE_TELEGRAM));
        ActivityWechatBinding b = AppHost.binding(page);

        b.tvLink.performClick();
        assertEquals("https://t.me/sample_brand_en", clipboard());
        // With no app installed for the channel, the open-app choice is hidden in the dialog and
        // only the open-link choice is left.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.fl_open_app).getVisibility());
        tapInDialog(R.id.fl_open_link);
        Intent browser = AppHost.nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://t.me/sample_brand_en", browser.getStringExtra("url"));
    }

    @Test
    public void weiboOpensItsAppWhenInstalled() {
        // The app is installed before the page opens, so the open-app choice is offered once the
        // link is tapped.
        install("com.sina.weibo");
        MediaActivity page = AppHost.open(MediaActivity.class, a -> MediaActivity.launch(a, MediaActivity.TYPE_WEIBO));
        ActivityWechatBinding b = AppHost.binding(page);

        b.tvLink.performClick();
        assertEquals("https://weibo.com/sample_brand", clipboard());
        tapInDialog(R.id.fl_open_app);
        Intent app = AppHost.nextStarted();
        assertEquals("com.sina.weibo", app.getComponent().getPackageName());
        // The uid extra equals the last path segment of the copied link: for ".../sample_brand" it
        // is "sample_brand".
        assertEquals("sample_brand", app.getStringExtra("uid"));
    }

    @Test
    public void browserLoadsThePageAndHandsOtherLinksToApps() {
        BrowserActivity browser = AppHost.open(BrowserActivity.class, a -> BrowserActivity.launch(a, "https://site.example/help"));
        WebView web = AppHost.<ActivityBrowserBinding>binding(browser).wb;
        assertEquals("https://site.example/help", shadowOf(web).getLastLoadedUrl());

        // shouldOverrideUrlLoading returns true for both kinds of link. An https link is loaded in
        // the same WebView, while a tg: link is handed to an app and the WebView keeps its last
        // loaded URL.
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://site.example/next"));
        assertEquals("https://site.example/next", shadowOf(web).getLastLoadedUrl());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=sample"));
        ResolveInfo telegram = new ResolveInfo();
        telegram.activityInfo = new ActivityInfo();
        telegram.activityInfo.packageName = "org.telegram.messenger";
        telegram.activityInfo.name = "org.telegram.messenger.Main";
        // An activity is registered for the exact ACTION_VIEW intent before the call, so that the
        // tg: link has somewhere to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, telegram);
        assertTrue(client.shouldOverrideUrlLoading(web, "tg://resolve?domain=sample"));
        Intent handed = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(Uri.parse("tg://resolve?domain=sample"), handed.getData());
        assertEquals("https://site.example/next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void versionPageShowsNotesAndNoUpdateForTheCurrentBuild() {
        // With build 20 the page shows the version and the two update-content rows, and no update
        // dialog may be showing.
        cacheVersion(20, 1);
        VersionActivity page = AppHost.open(VersionActivity.class, VersionActivity::launch);
        ActivityVersionBinding b = AppHost.binding(page);

        assertEquals("Version 1.3.7", b.tvVersion.getText().toString());
        assertEquals(2, b.llUpdateContent.getChildCount());
        assertEquals("1.", ((TextView) b.llUpdateContent.getChildAt(0).findViewById(R.id.tv_order)).getText().toString());
        // Passes whether no dialog was ever shown or an earlier one is no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateDialogForANewerBuildIsForcedBelowTheMinimum() {
        // Build 21 with a minimum of 1 gives an update dialog that can be cancelled. With a
        // minimum of 21 the same dialog offers Exit instead of Cancel.
        cacheVersion(21, 1);
        AppHost.open(VersionActivity.class, VersionActivity::launch);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("New version 2.1.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("Cancel", ((TextView) update.findViewById(R.id.tv_cancel)).getText().toString());
        // Closing everything between the two cases makes the second open start a new page, so
        // getLatestDialog returns that page's dialog.
        AppHost.closeAll();

        cacheVersion(21, 21);
        AppHost.open(VersionActivity.class, VersionActivity::launch);
        assertEquals("Exit", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)).getText().toString());
    }

    /** What MainActivity keeps of the server's version check (DBs 4). */
    private static void cacheVersion(int build, int minBuild) {
        // Only the newer version is filled in. The current version is an empty bean, and the
        // description is a JSON array string of notes.
        VersionInfoEntity.NewVersionBean newer = new VersionInfoEntity.NewVersionBean();
        newer.setVersion("2.1.0");
        newer.setBuild(build);
        newer.setMin_build(minBuild);
        newer.setUrl("/app/android/app-release.apk");
        newer.setDescription("[\"Faster lists\"]");
        VersionInfoEntity info = new VersionInfoEntity();
        info.setNewVersion(newer);
        info.setNowVersion(new VersionInfoEntity.NowVersionBean());
        // Stored as the entity's toString text under key "4" in "string_db_name". The version page
        // reads what it shows from this entry, so it must be written before the page is opened.
        DBUtil.getInstance(RuntimeEnvironment.getApplication(), 1).saveStringToDatabase("string_db_name", "4", info.toString());
    }
}
