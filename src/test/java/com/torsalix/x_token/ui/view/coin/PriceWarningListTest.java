/*
 * Robolectric test of the signed-in user's alert list, set up with one coin alert and one pair
 * alert created through UserAPI before the list opens. It checks that rows come newest first, that
 * each kind of row is labelled, that a row opens the alert for editing, and that delete removes
 * the alert both from the list and from the server. serverAlerts reads the server's own count so
 * the UI can be checked against it.
 */
package com.torsalix.x_token.ui.view.coin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.api.UserAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "My alerts": every alert of the signed-in user from the server, opened for editing or deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceWarningListTest {

    /**
     * Launches the list from the given activity and returns the screen AppHost starts next.
     */
    static PriceWarningListActivity openList(Activity main) {
        PriceWarningListActivity.launch(main);
        return (PriceWarningListActivity) AppHost.startNext();
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers wait
     * briefly before reading.
     */
    static String rowText(Activity a, int pos, int id) {
        return ((TextView) list(a).findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Counts the entries of the data array in the server's reply to getWarnAll.
     */
    static int serverAlerts() {
        return JSON.parseObject(UserAPI.getInstance().getWarnAll().blockingFirst().getData()).getJSONArray("data").size();
    }

    /**
     * Closes every screen after the test so nothing carries into other test classes.
     */
    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void listsTheServersAlertsOpensOneAndDeletesOne() {
        AppHost.signIn("alert-list@example.com", "secret12");
        Activity main = AppHost.startMain();
        // the main screen's lists fill the local coin and exchange names the rows show
        AppHost.waitFor("coin names stored", () -> AppHost.db("1").length() > 10);
        // The coin alert's rise target of 1e9 is the value the edit page must show later.
        UserAPI.getInstance().setCoinNotice("bitcoin", 0, 1e9, "USD", 0, "").blockingFirst();
        // Leaves more than a second between the two alerts, so the newest-first order asserted
        // below cannot tie.
        AppHost.run(1100);
        UserAPI.getInstance().setPairNoticeInfo("okex", "ETH", "USDT", 0.5, 0, "", 0, "").blockingFirst();

        PriceWarningListActivity alerts = openList(main);
        // Waits for exactly two rows, then gives them time to bind.
        AppHost.waitFor("both alerts listed", () -> list(alerts).getAdapter().getItemCount() == 2);
        AppHost.run(100);
        // newest first
        assertEquals("ETH", rowText(alerts, 0, R.id.tv_first));
        assertEquals("/USDT", rowText(alerts, 0, R.id.tv_second));
        // the exchange is named from the cached exchange list
        assertEquals("(OKEx)", rowText(alerts, 0, R.id.tv_third));
        assertEquals("Bitcoin", rowText(alerts, 1, R.id.tv_first));
        assertEquals("(BTC)", rowText(alerts, 1, R.id.tv_third));

        // a row opens its alert for editing, with the stored target
        list(alerts).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_root).performClick();
        Activity edit = AppHost.startNext();
        assertTrue(edit instanceof PriceWarningActivity);
        AppHost.waitFor("alert opened for Bitcoin", () -> "Bitcoin".equals(((TextView) edit.findViewById(R.id.tv_coin_name)).getText().toString()));
        AppHost.waitFor("stored target shown", () -> ((EditText) edit.findViewById(R.id.ed_price_rise)).getText().length() > 0);
        // The stored 1e9 may come back reformatted, so it is parsed and compared within 1.
        assertEquals(1e9, Double.parseDouble(((EditText) edit.findViewById(R.id.ed_price_rise)).getText().toString()), 1);

        // delete the pair alert
        View delete = list(alerts).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete);
        // Item 0 is the pair alert, the newer one.
        delete.performClick();
        AppHost.waitFor("row deleted", () -> list(alerts).getAdapter().getItemCount() == 1);
        assertEquals("Alert deleted", ShadowToast.getTextOfLatestToast());
        // The server must hold only the coin alert afterwards.
        assertEquals(1, serverAlerts());
        AppHost.run(100);
        assertEquals("Bitcoin", rowText(alerts, 0, R.id.tv_first));
        // The remaining coin row moves to item 0 and has an empty second field, since a coin has
        // no quote part.
        assertEquals("", rowText(alerts, 0, R.id.tv_second));
    }
}
