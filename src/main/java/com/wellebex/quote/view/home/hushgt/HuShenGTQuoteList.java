/*
 * Drives an expandable list of four fixed stock groups, each filled with ranked rows for one
 * market type code. initItems declares the groups, and requestData sends one ranked request per
 * group through hsQuoteHandler with the group constant attached. setListData writes a group's ten
 * rows and tags each row frame with a RealtimeHolder, which onClick reads to open a stock detail
 * or a sorted list screen. initData makes the first request and creates a timer task that repeats
 * requestData once registerTimerTask hands it to ScheduledFactory.
 */
package com.wellebex.quote.view.home.hushgt;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.list.view.QuoteExpandableListView;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.ScheduledFactory;
import com.wellebex.quote.utils.TimerTask;

import java.util.ArrayList;
import java.util.List;

public class HuShenGTQuoteList extends QuoteExpandableListView {
    /**
     * Group ids. Each one appears in both initItems and requestData with the same type code and
     * trailing number, so a change to one group has to be made in both places.
     */
    public static final int HU_GU_LIST = 0;
    public static final int SHEN_GU_LIST = 1;
    public static final int HU_GANG_GU_LIST = 2;
    public static final int SHEN_GANG_GU_LIST = 3;

    /**
     * Created in initData; the register and unregister methods hand whatever this holds to
     * ScheduledFactory.
     */
    private TimerTask sortTimerTask;

    public HuShenGTQuoteList(Context context) {
        super(context);
        init();
    }

    public HuShenGTQuoteList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void initItems() {
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hu_gu_list, HU_GU_LIST, "沪股通", Integer.MIN_VALUE,
                new String[]{ "XSHG.ESA" }, (byte) 1,
                20038, 16));
        groupItems.add(new GroupItem(GroupType.LIST, R.string.shen_gu_list, SHEN_GU_LIST, "深股通",
                Integer.MIN_VALUE, new String[]{"XSHE"}, (byte) 1,
                20038, 16777216));
        // The two Hong Kong groups share the same display name and differ only by type code,
        // number and title resource.
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hu_gang_gu_list, HU_GANG_GU_LIST,
                "港股通", Integer.MIN_VALUE, new String[]{"XHKG-SS"}, (byte) 1,
                20038, 32));
        groupItems.add(new GroupItem(GroupType.LIST, R.string.shen_gang_gu_list, SHEN_GANG_GU_LIST,
                "港股通", Integer.MIN_VALUE, new String[]{"XHKG-SZ"}, (byte) 1,
                20038, 1048576));
    }

    @Override
    protected void initData() {
        // The first request goes out at once; repeats start only after registerTimerTask hands the
        // task to ScheduledFactory.
        requestData();
        sortTimerTask = new SortTimerTask();

    }

    private class SortTimerTask extends TimerTask {

        SortTimerTask() {
            // Period set to 5 * 1000 = 5000; each tick reruns the full four-group request.
            setPeriodTime(5 * 1000);
        }

        @Override
        public void run() {
            requestData();
        }
    }

    /**
     * request data from server
     */
    @Override
    protected void requestData() {
        // Each group gets a fresh list rather than a cleared one, so a list already passed to
        // loadSortByTypeCode is not changed by the next request.
        ArrayList<String> typeCodes = new ArrayList<>();
        typeCodes.add("XSHG.ESA");
        QuoteNetwork.loadSortByTypeCode(typeCodes,
                20038,
                QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, 10, 1,
                hsQuoteHandler, HU_GU_LIST,
                16L);

        typeCodes = new ArrayList<>();
        typeCodes.add("XSHE");
        QuoteNetwork.loadSortByTypeCode(typeCodes,
                20038,
                QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, 10, 1,
                hsQuoteHandler, SHEN_GU_LIST,
                16777216L);

        typeCodes = new ArrayList<>();
        typeCodes.add("XHKG-SS");
        QuoteNetwork.loadSortByTypeCode(typeCodes,
                20038,
                QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, 10, 1,
                hsQuoteHandler, HU_GANG_GU_LIST,
                32L);

        typeCodes = new ArrayList<>();
        typeCodes.add("XHKG-SZ");
        QuoteNetwork.loadSortByTypeCode(typeCodes,
                20038,
                QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, 10, 1,
                hsQuoteHandler, SHEN_GANG_GU_LIST,
                1048576L);
    }

    /**
     * handle listview click event
     */
    @Override
    public void onClick(View v) {
        // Only the row frames are handled here; any other view goes to the superclass handler.
        if (v.getId() == R.id.ll_frame_0 || v.getId() == R.id.ll_frame_1
                || v.getId() == R.id.ll_frame_2
                || v.getId() == R.id.ll_frame_3
                || v.getId() == R.id.ll_frame_4
                || v.getId() == R.id.ll_frame_5
                || v.getId() == R.id.ll_list_frame) {
            RealtimeHolder reatime = (RealtimeHolder) v.getTag(R.id.tag_quote_realtime);
            Intent intent;
            // A BLOCK tag opens the sorted list screen with the row's type code, name, code and
            // sort field 20038. Any other tag, including the LIST tag set in setListData, opens
            // the stock detail screen.
            if (v.getTag(R.id.tag_group_item_type).equals(GroupType.BLOCK)) {
                intent = new Intent(getContext(),
                        QuoteSingleSortListActivity.class);
                intent.putExtra("sort_type",
                        1);
                intent.putExtra("sort_maket_type", new String[]{reatime.codeType});
                intent.putExtra("title", reatime.name);
                intent.putExtra("stock_code", reatime.code);
                intent.putExtra("sort_field", 20038);
                // Holders created in setListData never set totalStocks, so it stays 0 for them.
                intent.putExtra("maket_total_num", reatime.totalStocks);
            } else {
                intent = new Intent(getContext(), StockDetailActivity.class);
                intent.putExtra("stock_code", reatime.code);
                intent.putExtra("code_type", reatime.codeType);
            }
            getContext().startActivity(intent);
        } else {
            super.onClick(v);
        }
    }

    /**
     * set list_view data
     */
    @Override
    protected void setListData(GroupItem forwardId,
                               List<StockRealtime> list) {
        // A null list or fewer than ten rows leaves the group's previous rows on screen; rows
        // beyond the tenth are ignored.
        if (list == null || list.size() < 10) {
            return;
        }
        ListViewHolder h = (ListViewHolder) forwardId.viewHolder;
        if (h == null) {
            return;
        }
        for (int i = 0; i < 10; i++) {
            StockRealtime realtime = list.get(i);

            h.stockName[i].setText(realtime.getName());
            h.stockCode[i].setText(realtime.getCode());
            h.stockPrice[i].setText(FormatUtils.formatPrice(realtime.getCodeType(),
                    realtime.getNewPrice()));

            // One color, from the new price against the previous close, serves both the price and
            // the change text.
            int color = ColorUtils.getColor(realtime.getNewPrice(),
                    realtime.getPreClosePrice());

            h.stockPrice[i].setTextColor(color);

            // The turnover title shows the turnover ratio in the default color. None of the four
            // groups in initItems uses that title, so they all take the change-percent branch.
            if (forwardId.titleId == R.string.hs_hsl_list) {// 换手率没有涨跌
                h.stockUpDownPrecent[i].setText(FormatUtils.formatPercent(realtime
                        .getTurnoverRatio()));
                h.stockUpDownPrecent[i].setTextColor(getResources().getColor(
                        R.color.hs_quote_default_text));
            } else {
                h.stockUpDownPrecent[i].setText(realtime.getPriceChangePrecent());
                h.stockUpDownPrecent[i].setTextColor(color);
            }

            RealtimeHolder holder;
            // Reuses the holder already on the frame, so repeated refreshes only overwrite its
            // fields.
            if (h.frame[i].getTag(R.id.tag_quote_realtime) == null) {
                holder = new RealtimeHolder();
                h.frame[i].setTag(R.id.tag_quote_realtime, holder);
            } else {
                holder = (RealtimeHolder) h.frame[i].getTag(R.id.tag_quote_realtime);
            }
            holder.code = realtime.getCode();
            holder.codeType = realtime.getCodeType();
            holder.name = realtime.getName();
            h.frame[i].setTag(R.id.tag_quote_realtime, holder);

            // The LIST tag sends a click on this row to the stock detail branch of onClick.
            h.frame[i].setTag(R.id.tag_group_item_type, GroupType.LIST);
            h.frame[i].setOnClickListener(this);

        }

    }

    public void registerTimerTask() {
        ScheduledFactory.regiest(sortTimerTask);
    }
    public void unRegisterTimerTask() {
        ScheduledFactory.unRegiest(sortTimerTask);
    }

    /**
     * Carries a row's identity from setListData to onClick through the frame's tag_quote_realtime
     * tag.
     */
    private class RealtimeHolder {
        String code;
        String codeType;
        String name;
        int totalStocks;
    }
}
