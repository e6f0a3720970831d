package com.torsalix.x_token.ui.view.quote;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.service.socket.MySocketService;
import com.torsalix.x_token.ui.view.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Brings up the Trend tab the way a person reaches it (the app's main screen, then its second
 * tab), with the services the main screen uses (float window, and the price socket for live
 * prices) created as Android would; and small readers of what the lists show.
 */
public final class TrendHost {

    private TrendHost() {
    }

    /** Starts the main screen and switches to the Trend tab, with no live prices (rows keep the values loaded). */
    public static QuoteFragment trendTab() {
        return trendTab(false);
    }

    /** Starts the main screen and switches to the Trend tab; live: the price socket service runs too. */
    public static QuoteFragment trendTab(boolean live) {
        AppHost.hostFloatService();
        MainActivity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), MainActivity.class);
        if (live) {
            AppHost.startService(MySocketService.class);
        }
        TabLayout tabs = main.findViewById(R.id.tl_main);
        tabs.getTabAt(1).select();
        AppHost.run(200);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuoteFragment) {
                return (QuoteFragment) f;
            }
        }
        throw new AssertionError("no Trend tab");
    }

    /** Page i of the Trend tab (0 sectors, 1 global, 2 exchanges, 3 announcements). */
    public static Fragment page(QuoteFragment quote, int i) {
        return quote.mFragments.get(i);
    }

    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Scrolls row i into view and returns it. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        AppHost.run(50);
        View v = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, v);
        return v;
    }

    /** The texts of the view with this id in every row from the given one on, scrolling to each. */
    public static List<String> column(RecyclerView rv, int id, int from) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), id));
        }
        return out;
    }

    /** The texts of the view with this id in each laid-out row, in row order. */
    public static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) {
                out.add(tv.getText().toString());
            }
        }
        return out;
    }

    /** The activity the app last asked to start (not started). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The drawable resource an icon shows. */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Whether a shown price is within 1 % of the price set (the server keeps moving it a little). */
    public static boolean near(double price, String shown) {
        return Math.abs(Double.parseDouble(shown.replaceAll("[^0-9.]", "")) - price) < price / 100;
    }

    public static List<String> sorted(List<String> in) {
        List<String> out = new ArrayList<>(in);
        Collections.sort(out);
        return out;
    }

    /** The text of the view with this id inside v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
