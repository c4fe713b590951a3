/*
 * Shows the block ranking: a fixed title row, a BlockSortAdpter fed by BlockSortPresenter, and a
 * tap handler that opens the single-sort list for the chosen block. The parent's hooks install the
 * block presenter and build the titles and the adapter, and scrolling rows register through
 * addScrollView so they move together. Rows arrive through setBlockDatas from the presenter's
 * network handler and are applied on the UI thread. Opening a block passes sort_type 1 with the
 * block's market type, code and count, so the next list sends block rank requests.
 */
package com.wellebex.quote.list.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.list.data.BlockSortAdpter;
import com.wellebex.quote.list.presenter.BlockSortPresenter;
import com.wellebex.quote.model.QuoteHotBlockData;
import com.wellebex.quote.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlockSortListView extends QuoteSingleSortListView {

    private BlockSortAdpter blockSortAdpter;

    private int blockRequestCount = 110;

    public BlockSortListView(Context context) {
        super(context);
    }

    public BlockSortListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockSortListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPresenter(Intent intent) {
        // init runs the hooks this presenter overrides, so the total is fixed at 110 for
        // initAdpter.
        mPresenter = new BlockSortPresenter(this);
        mPresenter.init(intent);
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.title1)).setText("板块名称");
        ArrayList<String> titleList = new ArrayList<String>(Arrays.asList("加权涨跌", "领涨股", "领涨幅", "领跌股", "领跌幅"));
        arrowViewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.arrowview_layout, null);
        QuoteSortHScrollView hScrollView = (QuoteSortHScrollView) findViewById(R.id.title_scroll);
        // Registering the title scroller lets it follow the row scrollers, and drive them, through
        // onScrollChanged.
        addScrollView(hScrollView);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_scroll_layout);
        arrowViewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.arrowview_layout, null);
        // Each title gets a third of the screen width left after 130 dp: with screenW 1080 px and
        // 130 dp at 390 px, each title is 230 px wide.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams((screenW - Tools.dpToPx(130.0F)) / 3, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < titleList.size(); i++) {
            // Only the first title gets the arrow and the click handler.
            if (i == 0) {
                titleLayout.addView(createTitleView(titleList.get(i), titleParams, true));
            } else {
                titleLayout.addView(createTitleView(titleList.get(i), titleParams, false));
            }
            // The arrow layout is inserted right after the third title.
            if (i == 2) {
                titleLayout.addView(arrowViewLayout, Tools.dpToPx(14.0F), Tools.dpToPx(30.0F));
            }
        }
    }

    protected TextView createTitleView(String text, LinearLayout.LayoutParams titleParams, boolean dontneedOrder) {
        TextView textView = new TextView(getContext());
        textView.setPadding(0, 0, Tools.dpToPx(5.0F), 0);
        textView.setMaxLines(1);
        textView.setLayoutParams(titleParams);
        textView.setTextColor(getResources().getColor(R.color._676769));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_16));
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The sortable title gets a down arrow and becomes clickTitle, and its size is reset in
        // dp, replacing the px size set above.
        if (dontneedOrder) {
            text += "↓";//箭头
            clickTitle = textView;//默认第一项排序
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setOnClickListener(titleOnClickListener);
        }
        textView.setText(text);
        // Every title is tagged with the presenter's sort field, so mPresenter must exist before
        // the titles are made.
        textView.setTag(mPresenter.getSortField());
        return textView;
    }

    @Override
    protected void initAdpter() {
        blockSortAdpter = new BlockSortAdpter(getContext());
        blockSortAdpter.setScrollViewListener(this);
        blockSortAdpter.setItemClickListener(clickListener);
        // Starts with the presenter's total until setBlockDatas replaces it with the real row
        // count.
        blockSortAdpter.setCount(mPresenter.getTotalData());
        listView.setAdapter(blockSortAdpter);
    }

    @Override
    protected void listViewScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * May be called off the UI thread; all adapter updates are posted to it. With start
     * 0 and 110 rows, end is 109; an empty list gives end = start - 1 and count 0.
     */
    public void setBlockDatas(final List<QuoteHotBlockData> datas) {
        dataEndPosition = dataStartPosition + datas.size() - 1;
        // Copied into finals before posting, since a later call can change the fields before the
        // Runnable runs.
        final int startPosition = dataStartPosition;
        final int endPosition = dataEndPosition;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                blockSortAdpter.setDataStartPosition(startPosition);
                blockSortAdpter.setDataEndPosition(endPosition);
                blockSortAdpter.setCount(datas.size());
                // A single row sets the adapter's only flag; any other count clears it.
                if (datas.size() == 1) {
                    blockSortAdpter.setOnly(true);
                } else {
                    blockSortAdpter.setOnly(false);
                }
                blockSortAdpter.setDatas(datas);
                blockSortAdpter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onItemClickListener(View view) {
        if (blockSortAdpter != null && blockSortAdpter.getDatas() != null) {
            // The row view carries its adapter position under view_tag_child.
            int position = (int) view.getTag(R.id.view_tag_child);
            QuoteHotBlockData data = blockSortAdpter.getItem(position);
            Intent intent = new Intent(activity, QuoteSingleSortListActivity.class);
            // sort_type 1 makes the opened list send block rank requests for stock_code within the
            // block's market type.
            intent.putExtra("sort_type", 1);
            intent.putExtra("sort_maket_type", new String[]{data.getBlockType()});
            intent.putExtra("title", data.getBlockName());
            intent.putExtra("stock_code", data.getBlockCode());
            intent.putExtra("sort_field", 20038);
            intent.putExtra("maket_total_num", data.getCount());
            intent.putExtra("maket_total_num", data.getCount());
            activity.startActivity(intent);
        }
    }
}
