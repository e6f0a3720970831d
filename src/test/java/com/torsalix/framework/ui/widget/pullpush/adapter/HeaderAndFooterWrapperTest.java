/*
 * Wraps a three-item adapter with two headers and one footer and checks how HeaderAndFooterWrapper
 * maps wrapper positions onto it: item count, view types, which holder is created, which binds are
 * forwarded, and how the inner adapter's change notifications reach the wrapper's observers. Inner
 * records each position it binds, so forwarding can be checked.
 */
package com.torsalix.framework.ui.widget.pullpush.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 头部在前、底部在后，内部 adapter 的位置与变化通知按头部数量换算。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderAndFooterWrapperTest {

    /**
     * Its view type equals its position, so a type read through the wrapper shows which inner
     * position the wrapper mapped it to.
     */
    static class Inner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        final List<Integer> bound = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void positionsAndNotificationsAreShiftedByHeaders() {
        Application app = RuntimeEnvironment.getApplication();
        Inner inner = new Inner();
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(inner);
        View header1 = new View(app);
        View header2 = new View(app);
        View footer = new View(app);
        wrapper.addHeaderView(header1);
        wrapper.addHeaderView(header2);
        wrapper.addFootView(footer);

        // 2 headers plus 3 items plus 1 footer.
        assertEquals(6, wrapper.getItemCount());
        // Wrapper positions 2 to 4 are inner positions 0 to 2.
        assertEquals(0, wrapper.getItemViewType(2));
        assertEquals(2, wrapper.getItemViewType(4));

        RecyclerView parent = new RecyclerView(app);
        // Position 1 is the second header, so its holder wraps the header2 view itself.
        assertEquals(header2, wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(1)).itemView);
        assertEquals(footer, wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(5)).itemView);
        RecyclerView.ViewHolder holder = wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(3));
        // Position 0 is a header and is not forwarded; position 3 becomes inner position 1, the
        // only bind Inner records.
        wrapper.onBindViewHolder(holder, 0);
        wrapper.onBindViewHolder(holder, 3);
        assertEquals(Arrays.asList(1), inner.bound);

        final List<String> events = new ArrayList<>();
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("changed");
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }
        });
        // An insert at inner position 0 must reach wrapper observers shifted by the two headers
        // (2+1), while the full change passes through as is.
        inner.items.add(0, "z");
        inner.notifyItemInserted(0);
        inner.notifyDataSetChanged();
        assertEquals(Arrays.asList("inserted 2+1", "changed"), events);
        // The count follows the inner list: 2 + 4 + 1.
        assertEquals(7, wrapper.getItemCount());
    }
}
