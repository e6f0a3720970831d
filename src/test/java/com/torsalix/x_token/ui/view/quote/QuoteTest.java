package com.torsalix.x_token.ui.view.quote;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    @Test
    public void explore() {
        AppHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(3000);
        TabLayout tl = main.findViewById(R.id.tl_main);
        tl.getTabAt(1).select();
        AppHost.run(2000);
        QuoteFragment quote = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof QuoteFragment) quote = (QuoteFragment) f;
        System.out.println("quote " + quote + " tabs " + quote.mBinding.tlQuote.getTabCount());
        for (int i = 0; i < quote.mBinding.tlQuote.getTabCount(); i++) System.out.println(" tab " + quote.mBinding.tlQuote.getTabAt(i).getText());
        for (Fragment f : quote.getChildFragmentManager().getFragments()) System.out.println(" child " + f + " view " + f.getView());
        QuoteIdeaFragment idea = (QuoteIdeaFragment) quote.mFragments.get(0);
        RecyclerView rv = idea.mBinding.rvQuote;
        System.out.println("rv count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight());
        for (int i = 0; i < rv.getChildCount(); i++) dump(rv.getChildAt(i), "  ");
    }

    static void dump(View v, String ind) {
        if (v instanceof TextView) System.out.println(ind + v.getClass().getSimpleName() + " '" + ((TextView) v).getText() + "'");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
