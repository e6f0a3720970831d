package com.torsalix.x_token.ui.view.quote;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.view.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Brings up the Trend tab the way a person reaches it (the app's main screen, then its second
 * tab), and small readers of what the lists show.
 */
public final class TrendHost {

    private TrendHost() {
    }

    /** Starts the main screen as the app does and switches to the Trend tab. */
    public static QuoteFragment trendTab() {
        MainActivity main = AppHost.startMain();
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

    /** The texts of the view with this id in every row from the given one on, scrolling to each. */
    public static List<String> column(RecyclerView rv, int id, int from) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < rv.getAdapter().getItemCount(); i++) {
            out.add(AppHost.text(AppHost.row(rv, i), id));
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

    /** The drawable resource an icon shows. */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Whether a shown price is within 1 % of the price set (the server keeps moving it a little). */
    public static boolean near(double price, String shown) {
        return Math.abs(AppHost.number(shown) - price) < price / 100;
    }

    public static List<String> sorted(List<String> in) {
        List<String> out = new ArrayList<>(in);
        Collections.sort(out);
        return out;
    }
}
