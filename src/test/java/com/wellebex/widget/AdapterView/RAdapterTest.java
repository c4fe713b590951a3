/*
 * Checks that RAdapter asks its RAdapterDelegate for a holder class per row, inflates the layout
 * named by that class's RLayout annotation, and binds each row so the holder's refresh sees its
 * item and position. The test creates and binds each row by hand, in the order a RecyclerView
 * would, without attaching the adapter to a list.
 */
package com.wellebex.widget.AdapterView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cfbond.cfw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RAdapterTest {

    /**
     * The named layout must contain the title view looked up in the constructor. refresh writes
     * "item@position", so one text check covers both fields the adapter bound.
     */
    @RLayout(layoutName = "item_common_recycleview")
    public static class NewsHolder extends RViewHolder<String> {
        TextView title;

        public NewsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void refresh() {
            title.setText(data + "@" + position);
        }
    }

    /**
     * Holder for items starting with "ad". Its layout has ad_title_text and ad_image, which tell
     * the test which layout was inflated.
     */
    @RLayout(layoutName = "item_ad_recommend")
    public static class AdHolder extends RViewHolder<String> {
        TextView title;

        public AdHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.ad_title_text);
        }

        @Override
        public void refresh() {
            title.setText(data + "@" + position);
        }
    }

    @Test
    public void eachRowGetsTheLayoutNamedByItsHolderAndIsRefreshedWithItsItem() {
        final List<String> items = Arrays.asList("news", "ad", "news2");
        RAdapter<String> adapter = new RAdapter<>(RuntimeEnvironment.getApplication(), items, new RAdapterDelegate<String>() {
            @Override
            public Class<? extends RViewHolder<String>> getViewHolderClass(int position) {
                // "news" and "news2" (rows 0 and 2) map to NewsHolder and "ad" (row 1) to
                // AdHolder, so rows 0 and 2 must share one view type.
                return items.get(position).startsWith("ad") ? AdHolder.class : NewsHolder.class;
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Each row is created and then bound. Binding row 1 must leave data "ad" and position 1
        // for AdHolder.refresh to show "ad@1".
        RViewHolder<String>[] holders = new RViewHolder[3];
        for (int i = 0; i < 3; i++) {
            holders[i] = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holders[i], i);
        }
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertTrue(holders[1] instanceof AdHolder);
        assertNotNull(holders[1].itemView.findViewById(R.id.ad_image));
        assertTrue(holders[2] instanceof NewsHolder);
        assertNotNull(holders[2].itemView.findViewById(R.id.public_time));
        assertEquals("ad@1", ((AdHolder) holders[1]).title.getText().toString());
        assertEquals("news2@2", ((NewsHolder) holders[2]).title.getText().toString());
        assertEquals(adapter, holders[2].adapter);
    }
}
