/*
 * Tests the portfolio screens by creating purchases directly through UserAPI, opening the screens
 * with AppHost, waiting for their RecyclerViews to fill, and then comparing the rows on screen
 * with the purchases that the server returns. Prices are set on the server before the screens
 * load, so that worth, shares and daily change can be worked out. In each list, row 0 is a header,
 * so coin rows and purchase rows start at index 1. The holding form is opened with a Tether
 * MarketEntity serialized to JSON, and its QR path is driven by handing a generated bitmap to the
 * scanner view. Several tests find rows by their count text because the order of coin rows is not
 * fixed.
 */
package com.torsalix.x_token.ui.view.assets;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.databinding.ActivityAddPositionBinding;
import com.torsalix.x_token.databinding.ActivityAssetLsitBinding;
import com.torsalix.x_token.databinding.ActivityAssetsBinding;
import com.torsalix.x_token.databinding.ActivityMainBinding;
import com.torsalix.x_token.databinding.ActivitySearchBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.view.main.MainActivity;
import com.torsalix.x_token.ui.view.main.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The portfolio screens opened from the Me tab: the overview (AssetActivity), one coin's purchases
 * (AssetListActivity) and the holding form (AddAssetActivity) with its QR scanner, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    /** Buys through the app's API, as an earlier session of the user did. */
    private static void buy(String coin, String amount, String unitPrice, String total) {
        // blockingFirst waits for the server's reply, so the purchase exists before any screen
        // opens. The total is passed in by the caller and is not computed from amount and price.
        UserAPI.getInstance().createPosition(coin, amount, unitPrice, "", "1700000000", "USD", "", total, "").blockingFirst();
    }

    /** The user's purchases as the server keeps them: rows of AssetListEntity.data. */
    private static List<JSONArray> purchases() {
        // The reply's data is a JSON string whose "data" array holds one group per coin. Each
        // group's own "data" is again a JSON string, parsed here into rows. The result is one flat
        // JSONArray per purchase across all coins, in which column 0 is the purchase id, 1 the
        // coin id and 8 the amount.
        JSONArray groups = JSON.parseObject(UserAPI.getInstance().getPosition().blockingFirst().getData()).getJSONArray("data");
        List<JSONArray> rows = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            JSONArray data = JSON.parseArray(groups.getJSONObject(i).getString("data"));
            for (int j = 0; j < data.size(); j++) {
                rows.add(data.getJSONArray(j));
            }
        }
        return rows;
    }

    private static AddAssetActivity newHoldingForm() {
        MarketEntity tether = new MarketEntity();
        tether.setCoinType(0);
        tether.setCoin_id("tether");
        tether.setSymbol("USDT");
        tether.setEn_name("Tether");
        tether.setPrice_usd(1.0);
        // The coin reaches the form as a JSON string in its launch extra.
        return AppHost.open(AddAssetActivity.class, a -> AddAssetActivity.launch(a, JSON.toJSONString(tether)));
    }

    private static AssetActivity openOverview() {
        AssetActivity overview = AppHost.open(AssetActivity.class, AssetActivity::launch);
        ActivityAssetsBinding b = AppHost.binding(overview);
        // More than one item means that at least one holding row has appeared below the header.
        AppHost.waitFor("holdings shown", () -> b.rv.getAdapter().getItemCount() > 1);
        return overview;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsEachCoinWithItsShareOfThePie() {
        AppHost.signIn("assets-overview@example.com", "secret123");
        AppHost.server().setPrice("tether", 1.0);
        AppHost.server().setPrice("ethereum", 900.0);
        buy("tether", "100", "0.5", "50");
        buy("ethereum", "0.1", "1000", "100");

        ActivityAssetsBinding b = AppHost.binding(openOverview());

        // A header plus one row each for USDT and ETH.
        assertEquals(3, b.rv.getAdapter().getItemCount());
        View usdt = AppHost.row(b.rv, 1);
        View eth = AppHost.row(b.rv, 2);
        assertTrue(text(usdt, R.id.tv_count), text(usdt, R.id.tv_count).endsWith("USDT"));
        assertTrue(text(eth, R.id.tv_count), text(eth, R.id.tv_count).endsWith("ETH"));
        // worth about 100 and 90 USD: shares of about 52.6 % and 47.4 %
        assertEquals(52.6, Double.parseDouble(text(usdt, R.id.tv_scale).replace("%", "")), 0.5);
        assertEquals(47.4, Double.parseDouble(text(eth, R.id.tv_scale).replace("%", "")), 0.5);
    }

    @Test
    public void deletingACoinRemovesAllItsPurchases() {
        AppHost.signIn("assets-delete-coin@example.com", "secret123");
        buy("tether", "100", "0.5", "50");
        buy("tether", "10", "1", "10");
        buy("ethereum", "0.1", "1000", "100");
        ActivityAssetsBinding b = AppHost.binding(openOverview());
        // The USDT row is found by its count text, since it may come first or second.
        int usdt = text(AppHost.row(b.rv, 1), R.id.tv_count).endsWith("USDT") ? 1 : 2;

        AppHost.row(b.rv, usdt).findViewById(R.id.tv_delete).performClick();
        // Deleting the coin leaves the header and one row. The server check below confirms that
        // both of its purchases went.
        AppHost.waitFor("row removed", () -> b.rv.getAdapter().getItemCount() == 2);

        List<JSONArray> left = purchases();
        assertEquals(1, left.size());
        // Column 1 is the coin id, so the only purchase left is the ethereum one.
        assertEquals("ethereum", left.get(0).getString(1));
    }

    @Test
    public void addHoldingPickedThroughSearch() {
        AppHost.signIn("assets-add@example.com", "secret123");
        MainActivity main = AppHost.startMain();
        // Waits until the coin list is cached under key "1" before searching for a coin.
        AppHost.waitFor("coin list kept", () -> AppHost.db("1") != null);
        AppHost.<ActivityMainBinding>binding(main).tlMain.getTabAt(2).select();
        main.findViewById(R.id.fl_assets).performClick();
        AssetActivity overview = AppHost.startNext(AssetActivity.class);

        AppHost.<ActivityAssetsBinding>binding(overview).flAddAsset.performClick();
        SearchActivity search = AppHost.startNext(SearchActivity.class);
        ActivitySearchBinding s = AppHost.binding(search);
        s.etSearch.setText("Tether");
        AppHost.waitFor("search result", () -> text(AppHost.row(s.rvResult, 0), R.id.tv_name).contains("USDT"));
        AppHost.row(s.rvResult, 0).findViewById(R.id.fl_item).performClick();
        // Delivers the search screen's result to the overview, which then starts the holding form
        // read by startNext.
        AppHost.deliverResult(overview, search);

        AddAssetActivity form = AppHost.startNext(AddAssetActivity.class);
        ActivityAddPositionBinding f = AppHost.binding(form);
        f.etCount.setText("100");
        f.etSinglePrice.setText("0.5");
        // The total is filled in as the other fields are typed: 100 × 0.5 = 50.
        assertEquals("50", f.etTotalPrice.getText().toString());
        f.tvSave.performClick();
        AppHost.waitFor("saved", form::isFinishing);
        assertTrue(ShadowToast.showedToast(form.getString(R.string.position_add_success)));

        ActivityAssetsBinding b = AppHost.binding(overview);
        AppHost.waitFor("new holding shown", () -> b.rv.getAdapter().getItemCount() == 2);
        // The only purchase stored is the new tether one.
        assertEquals("tether", purchases().get(0).getString(1));
        String row = text(AppHost.row(b.rv, 1), R.id.tv_count);
        assertTrue(row, row.endsWith("USDT"));
    }

    @Test
    public void purchasesOfACoinAreListedAndOneIsEdited() {
        AppHost.signIn("assets-edit@example.com", "secret123");
        buy("tether", "100", "0.5", "50");
        buy("tether", "10", "1", "10");
        ActivityAssetsBinding b = AppHost.binding(openOverview());
        AppHost.row(b.rv, 1).findViewById(R.id.fl_root).performClick();
        AssetListActivity list = AppHost.startNext(AssetListActivity.class);
        ActivityAssetLsitBinding l = AppHost.binding(list);
        // Three items: the header plus the two tether purchases.
        AppHost.waitFor("purchases listed", () -> l.rv.getAdapter().getItemCount() == 3);
        assertEquals("USDT", l.tvTitle.getText().toString());

        AppHost.row(l.rv, 1).findViewById(R.id.fl_root).performClick();
        AddAssetActivity form = AppHost.startNext(AddAssetActivity.class);
        ActivityAddPositionBinding f = AppHost.binding(form);
        assertEquals(form.getString(R.string.position_update_position_label), f.tvTitle.getText().toString());
        String bought = f.etBuyTime.getText().toString();
        String amount = f.etCount.getText().toString();
        // the date picker opens on the purchase date: confirming it keeps the date
        f.etBuyTime.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // run(0) runs the work posted by the picker, so the field holds its final text before it
        // is read.
        AppHost.run(0);
        assertEquals(bought, f.etBuyTime.getText().toString());

        f.etCount.setText("200");
        f.tvSave.performClick();
        AppHost.waitFor("saved", form::isFinishing);
        // Purchase order in the list is not fixed, so either row may hold the edited amount.
        AppHost.waitFor("list reloaded", () -> text(AppHost.row(l.rv, 1), R.id.tv_amount).startsWith("200")
                || text(AppHost.row(l.rv, 2), R.id.tv_amount).startsWith("200"));
        List<String> amounts = new ArrayList<>();
        for (JSONArray row : purchases()) {
            amounts.add(row.getString(8));
        }
        // The edit replaced one amount: two purchases remain, one of them is now 200, and the
        // edited row's old amount is gone.
        assertTrue(amounts.toString(), amounts.contains("200") && amounts.size() == 2 && !amounts.contains(amount));
    }

    @Test
    public void theCoinsShareInTheHeaderFollowsADeletedPurchase() {
        AppHost.signIn("assets-share@example.com", "secret123");
        AppHost.server().setPrice("tether", 1.0);
        AppHost.server().setPrice("ethereum", 900.0);
        buy("tether", "100", "0.5", "50");
        buy("tether", "100", "1", "100");
        buy("ethereum", "0.1", "1000", "100");
        ActivityAssetsBinding b = AppHost.binding(openOverview());
        int usdt = text(AppHost.row(b.rv, 1), R.id.tv_count).endsWith("USDT") ? 1 : 2;
        AppHost.row(b.rv, usdt).findViewById(R.id.fl_root).performClick();
        ActivityAssetLsitBinding l = AppHost.binding(AppHost.startNext(AssetListActivity.class));
        AppHost.waitFor("purchases listed", () -> l.rv.getAdapter().getItemCount() == 3);
        // worth about 200 of 290 USD
        assertEquals(69.0, Double.parseDouble(text(AppHost.row(l.rv, 0), R.id.tv_asset_scale).replace("%", "")), 0.5);

        AppHost.row(l.rv, 1).findViewById(R.id.tv_delete).performClick();
        // Both tether purchases are of 100, so whichever one row 1 held, the header count drops to
        // 100.
        AppHost.waitFor("list reloaded", () -> text(AppHost.row(l.rv, 0), R.id.tv_coin_count).startsWith("100"));
        // now about 100 of 190 USD
        assertEquals(52.6, Double.parseDouble(text(AppHost.row(l.rv, 0), R.id.tv_asset_scale).replace("%", "")), 0.5);
    }

    @Test
    public void deletingAPurchaseRemovesOnlyIt() {
        AppHost.signIn("assets-delete-one@example.com", "secret123");
        buy("tether", "100", "0.5", "50");
        buy("tether", "10", "1", "10");
        ActivityAssetsBinding b = AppHost.binding(openOverview());
        AppHost.row(b.rv, 1).findViewById(R.id.fl_root).performClick();
        ActivityAssetLsitBinding l = AppHost.binding(AppHost.startNext(AssetListActivity.class));
        AppHost.waitFor("purchases listed", () -> l.rv.getAdapter().getItemCount() == 3);
        // The row's amount text is kept so it can be compared below with the amount followed by
        // "USDT".
        String gone = text(AppHost.row(l.rv, 1), R.id.tv_amount);

        AppHost.row(l.rv, 1).findViewById(R.id.tv_delete).performClick();
        AppHost.waitFor("purchase removed", () -> l.rv.getAdapter().getItemCount() == 2);

        List<JSONArray> left = purchases();
        assertEquals(1, left.size());
        // The remaining purchase, written as its amount followed by USDT, must not match the
        // removed row's text.
        assertFalse(gone.startsWith(left.get(0).getString(8) + "USDT"));
    }

    @Test
    public void editOfAPurchaseDeletedElsewhereShowsTheServersRefusal() {
        AppHost.signIn("assets-edit-gone@example.com", "secret123");
        buy("tether", "100", "0.5", "50");
        ActivityAssetsBinding b = AppHost.binding(openOverview());
        AppHost.row(b.rv, 1).findViewById(R.id.fl_root).performClick();
        ActivityAssetLsitBinding l = AppHost.binding(AppHost.startNext(AssetListActivity.class));
        AppHost.waitFor("purchase listed", () -> l.rv.getAdapter().getItemCount() == 2);
        AppHost.row(l.rv, 1).findViewById(R.id.fl_root).performClick();
        AddAssetActivity form = AppHost.startNext(AddAssetActivity.class);
        // deleted on another device meanwhile
        UserAPI.getInstance().deletePosition(purchases().get(0).getString(0)).blockingFirst();

        ActivityAddPositionBinding f = AppHost.binding(form);
        f.etCount.setText("5");
        f.tvSave.performClick();
        AppHost.waitFor("refusal shown", () -> ShadowToast.showedToast("No such holding"));
        // The form stays open after the server's refusal, so the user can still act on it.
        assertFalse(form.isFinishing());
    }

    @Test
    public void expiredSessionOnTheOverviewAsksToSignInAgain() {
        // The token is expired right after sign-in, so the overview's first request meets a closed
        // session.
        AppHost.server().expireToken(AppHost.signIn("assets-expired@example.com", "secret123").getToken());
        AssetActivity overview = AppHost.open(AssetActivity.class, AssetActivity::launch);

        AppHost.waitFor("sign-in asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The expiry dialog shows its message in the tv_version view, as it does on the account
        // screens.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_version);
        assertEquals(overview.getString(R.string.token_expire_tip), message.getText().toString());
    }

    @Test
    public void priceFieldsFollowEachOtherAndSaveNeedsAllOfThemAndAnAmount() {
        AppHost.signIn("assets-rules@example.com", "secret123");
        ActivityAddPositionBinding f = AppHost.binding(newHoldingForm());
        // With every field empty, saving is disabled.
        assertFalse(f.tvSave.isEnabled());

        f.etCount.setText("4");
        assertFalse(f.tvSave.isEnabled());
        f.etTotalPrice.setText("10");
        // The unit price is worked out from total and count: 10 / 4 = 2.5.
        assertEquals("2.5", f.etSinglePrice.getText().toString());
        assertTrue(f.tvSave.isEnabled());
        f.etSinglePrice.setText("3");
        // Changing the unit price works out the total again: 3 × 4 = 12.
        assertEquals("12", f.etTotalPrice.getText().toString());

        // A count of 0 still leaves saving enabled, but the save is refused with a toast. run(300)
        // gives any request time to run, and the server must hold no purchase.
        f.etCount.setText("0");
        f.tvSave.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.buy_in_quality_0), ShadowToast.getTextOfLatestToast());
        AppHost.run(300);
        assertEquals(0, purchases().size());
    }

    @Test
    public void countCanBeEditedWhileTheTotalIsOnlyADecimalPoint() {
        AppHost.signIn("assets-partial@example.com", "secret123");
        ActivityAddPositionBinding f = AppHost.binding(newHoldingForm());

        // A lone "." is not a number. A count typed afterwards must still be accepted, and the
        // total then reads "0".
        f.etTotalPrice.setText(".");
        f.etCount.setText("2");
        assertEquals("0", f.etTotalPrice.getText().toString());
    }

    @Test
    public void worthlessHoldingShowsNoChangeToday() {
        AppHost.signIn("assets-worthless@example.com", "secret123");
        buy("tether", "100", "0.5", "50");
        // With the price set to 0 after the purchase, the row's daily change is expected to read
        // +0.00%.
        AppHost.server().setPrice("tether", 0);

        ActivityAssetsBinding b = AppHost.binding(openOverview());
        assertEquals("+0.00%", text(AppHost.row(b.rv, 1), R.id.tv_rate));
    }

    @Test
    public void walletAddressIsScannedFromAQrCodeAndSavedWithUnitAndDate() throws WriterException {
        AppHost.signIn("assets-wallet@example.com", "secret123");
        // Camera permission is granted first, so the scanner opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddAssetActivity form = newHoldingForm();
        ActivityAddPositionBinding f = AppHost.binding(form);
        // Choosing the wallet option makes the address row visible.
        f.rbWwallet.setChecked(true);
        assertEquals(View.VISIBLE, f.ciWalletAddress.getVisibility());

        f.ciWalletAddress.performClick();
        // The clock is advanced so the choice sheet is showing before its QR option is tapped.
        AppHost.advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qrcode).performClick();
        QRScanActivity scanner = AppHost.startNext(QRScanActivity.class);
        String address = "0x52908400098527886E0F7030069857D2E4169EE7";
        // The generated QR bitmap is handed to the scanner view as a preview frame. The scanner
        // then finishes with the decoded address as its result.
        scanner.<ZXingView>findViewById(R.id.zxingview).onPreviewFrame(qr(address));
        AppHost.deliverResult(form, scanner);
        assertEquals(address, f.ciWalletAddress.getRightTextText());

        f.tvSinglePrice.performClick();
        AppHost.advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btc).performClick();
        assertEquals("BTC", f.tvSinglePrice.getText().toString());
        f.etBuyTime.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2020, 0, 15) is January 15, shown as 2020-01-15.
        date.getDatePicker().updateDate(2020, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(0);
        assertEquals("2020-01-15", f.etBuyTime.getText().toString());
        f.etCount.setText("2");
        f.etSinglePrice.setText("0.00001");
        f.tvSave.performClick();
        AppHost.waitFor("saved", form::isFinishing);

        JSONArray saved = purchases().get(0);
        // Column 14 holds the scanned address, 9 the chosen price unit and 13 the purchase time,
        // which formats back to the picked date. Column 16 is saved empty.
        assertEquals(address, saved.getString(14));
        assertEquals("", saved.getString(16));
        assertEquals("BTC", saved.getString(9));
        assertEquals("2020-01-15", com.torsalix.framework.utils.DateUtil.formatyMd(saved.getLongValue(13)));
    }

    @Test
    public void leavingTheScannerKeepsTheAddress() {
        AppHost.signIn("assets-scan-back@example.com", "secret123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddAssetActivity form = newHoldingForm();
        ActivityAddPositionBinding f = AppHost.binding(form);
        f.rbWwallet.setChecked(true);
        f.ciWalletAddress.performClick();
        AppHost.advance(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qrcode).performClick();
        QRScanActivity scanner = AppHost.startNext(QRScanActivity.class);

        android.support.v7.widget.Toolbar bar = scanner.findViewById(R.id.toolbar);
        // The toolbar's navigation control is an ImageButton child, so clicking each ImageButton
        // child presses it.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        // Leaving the scanner without a scan gives RESULT_CODE_FAILED. Delivering that result
        // leaves the address empty.
        assertEquals(QRScanActivity.RESULT_CODE_FAILED, shadowOf(scanner).getResultCode());
        AppHost.deliverResult(form, scanner);
        assertEquals("", f.ciWalletAddress.getRightTextText());
    }

    private static Bitmap qr(String text) throws WriterException {
        // Encodes the text into a 240 × 240 matrix. Each set module becomes an opaque black pixel
        // and each clear one an opaque white pixel, stored row by row at y × width + x.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
