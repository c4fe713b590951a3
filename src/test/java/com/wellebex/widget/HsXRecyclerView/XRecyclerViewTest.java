/*
 * Checks that XRecyclerView calls onLoadMore once when scrolled to its last row, not when scrolled
 * partway, and not again after setNoMore(true). The adapter supplies 30 fixed-height text rows,
 * and the listener only counts load-more calls in loadMoreCalls. scrollTo starts a smooth scroll
 * and advances the main looper by five seconds, so the animation and any callbacks it triggers
 * have finished before the count is checked.
 */
package com.wellebex.widget.HsXRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {

    /**
     * This is a field rather than a local, so the anonymous listener can increment it.
     */
    private int loadMoreCalls;

    @Test
    public void loadsMoreWhenScrolledToTheEndUntilThereIsNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row gets a fixed 100-pixel height, so scrolling to a position maps to a
                // definite offset in the list.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        activity.setContentView(list);

        // Row 10 of 30 is not the end, so no load-more is expected yet.
        scrollTo(list, 10);
        assertEquals(0, loadMoreCalls);

        scrollTo(list, list.getAdapter().getItemCount() - 1);
        assertEquals(1, loadMoreCalls);

        list.setNoMore(true);
        // Going back to the top first makes the next scroll a fresh arrival at the end. A missing
        // second call then comes from setNoMore, not from the list failing to move.
        scrollTo(list, 0);
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        assertEquals(1, loadMoreCalls);
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
