/*
 * Shows a home-page panel of six fund groups, each with ten quotes sorted by the same field,
 * 20038, and refreshes them. initItems declares the groups, and requestData sends one sort request
 * per group, tagged with that group's id constant. setListData and setBlockData fill a group's
 * rows and store a RealtimeHolder on each row frame, which onClick reads back to open a detail or
 * sort-list screen. While registered, a SortTimerTask re-runs requestData; initData creates that
 * task, so it must run before registerTimerTask.
 */
package com.wellebex.quote.view.home.fund;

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

/**
 * @description 基金行情
 */

public class FundQuoteList extends QuoteExpandableListView {

    /**
     * Group ids: each is used as the GroupItem id in initItems and as the last argument of the
     * matching request in requestData, so a group and its request share one number.
     */
    public static final int SHANGZ_ETF = 1;
    public static final int SHENZ_ETF = 2;
    public static final int SHANGZ_LOF = 3;
    public static final int SHENZ_LOF = 4;
    public static final int SHANGZ_FUNK = 5;
    public static final int SHENZ_FUNK = 6;

    /**
     * Assigned in initData and null until then, so registerTimerTask and unRegisterTimerTask pass
     * null if called earlier.
     */
    private TimerTask sortTimerTask;


    public FundQuoteList(Context context) {
        super(context);
        init();
    }

    public FundQuoteList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    @Override
    protected void initItems() {
        // Each group pairs a title string, its id constant and one type code. requestData builds
        // its requests separately, so keep each id's type code the same in both places.
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_shangzETF_list, SHANGZ_ETF, "上证ETF", Integer.MIN_VALUE, new String[]{"XSHG.EM.ETF"}, (byte) 1, 20038, -1));
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_shenzETF_list, SHENZ_ETF, "深证ETF", Integer.MIN_VALUE, new String[]{"XSHE.EM.ETF"}, (byte) 1, 20038, -1));

        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_shangzLOF_list, SHANGZ_LOF, "上证LOF", Integer.MIN_VALUE, new String[]{"XSHG.EM.LOF"}, (byte) 1, 20038, -1));
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_shenzLOF_list, SHENZ_LOF, "深证LOF", Integer.MIN_VALUE, new String[]{"XSHE.EM.LOF"}, (byte) 1, 20038, -1));

        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_shangz_list, SHANGZ_FUNK, "上证基金", Integer.MIN_VALUE, new String[]{"XSHG.EU"}, (byte) 1, 20038, -1));
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_shenz_list, SHENZ_FUNK, "深证基金", Integer.MIN_VALUE, new String[]{"XSHE.EM.SF"}, (byte) 1, 20038, -1));
    }


    @Override
    protected void initData() {
        // Data is requested at once, before the timer task exists, so the first load does not wait
        // for a timer period.
        requestData();
        sortTimerTask = new SortTimerTask();
    }


    @Override
    protected void requestData() {
        // Six separate requests, one per group, each with a one-element type-code list, sort field
        // 20038, the realtime field set and the group id as the last argument; the arguments 0,
        // 10, 1 are the same for all six.
        List<String> typeCodes = new ArrayList<>();
        typeCodes.add("XSHG.EM.ETF");
        QuoteNetwork.loadSortByTypeCode(typeCodes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, SHANGZ_ETF);
        List<String> typeCodes1 = new ArrayList<>();
        typeCodes1.add("XSHE.EM.ETF");
        QuoteNetwork.loadSortByTypeCode(typeCodes1, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, SHENZ_ETF);

        List<String> typeCodes2 = new ArrayList<>();
        typeCodes2.add("XSHG.EM.LOF");
        QuoteNetwork.loadSortByTypeCode(typeCodes2, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, SHANGZ_LOF);
        List<String> typeCodes3 = new ArrayList<>();
        typeCodes3.add("XSHE.EM.LOF");
        QuoteNetwork.loadSortByTypeCode(typeCodes3, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, SHENZ_LOF);

        List<String> typeCodes4 = new ArrayList<>();
        typeCodes4.add("XSHG.EU");
        QuoteNetwork.loadSortByTypeCode(typeCodes4, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, SHANGZ_FUNK);
        List<String> typeCodes5 = new ArrayList<>();
        typeCodes5.add("XSHE.EM.SF");
        QuoteNetwork.loadSortByTypeCode(typeCodes5, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, SHENZ_FUNK);

    }


    @Override
    public void onClick(View v) {
        // Only the six block frames and the list row frame open a new screen; any other view goes
        // to the base class handler.
        if (v.getId() == R.id.ll_frame_0 || v.getId() == R.id.ll_frame_1 || v.getId() == R.id.ll_frame_2 || v.getId() == R.id.ll_frame_3 || v.getId() == R.id.ll_frame_4 || v.getId() == R.id.ll_frame_5 || v.getId() == R.id.ll_list_frame) {
            RealtimeHolder reatime = (RealtimeHolder) v.getTag(R.id.tag_quote_realtime);
            Intent intent;
            // The group type set in setBlockData or setListData picks the target: BLOCK opens the
            // sort list for the entry's code type and passes its totalStocks, while LIST opens the
            // stock detail with just code and code type.
            if (v.getTag(R.id.tag_group_item_type).equals(GroupType.BLOCK)) {
                intent = new Intent(getContext(), QuoteSingleSortListActivity.class);
                intent.putExtra("sort_type", 1);
                intent.putExtra("sort_maket_type", new String[]{reatime.codeType});
                intent.putExtra("title", reatime.name);
                intent.putExtra("stock_code", reatime.code);
                intent.putExtra("sort_field", 20038);
                intent.putExtra("maket_total_num", reatime.totalStocks);
            } else {
                intent = new Intent(getContext(), StockDetailActivity.class);
                intent.putExtra("stock_code", reatime.code);
                intent.putExtra("code_type", reatime.codeType);
            }
            getContext().startActivity(intent);
        } else
            super.onClick(v);
    }

    /**
     * Snapshot of the entry last bound to a frame, kept as a view tag so onClick knows which entry
     * was tapped.
     */
    private class RealtimeHolder {
        String code;
        String codeType;
        String name;
        int totalStocks;
    }


    @Override
    protected void setBlockData(GroupItem item, List<StockRealtime> list) {
        // Six block cells are filled; a null list or one with fewer than six entries changes
        // nothing, and the frames keep their previous contents.
        if (list == null || list.size() < 6)
            return;
        BlockViewHolder bvh = (BlockViewHolder) item.viewHolder;
        for (int i = 0; i < 6; i++) {
            StockRealtime realtime = list.get(i);
            bvh.blockName[i].setText(realtime.getName());
            bvh.blockUpDown[i].setText(realtime.getPriceChangePrecent());
            // Colour comes from the new price against the previous close.
            int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
            bvh.blockUpDown[i].setTextColor(color);

            // Without a leading stock, the lead fields are cleared.
            if (realtime.getRiseLeadingStock() != null) {
                bvh.leadName[i].setText(realtime.getRiseLeadingStock().getName());
                bvh.leadUpDown[i].setText(FormatUtils.formatPrice(realtime.getRiseLeadingStock().getCodeType(), realtime.getRiseLeadingStock().getNewPrice()));
                bvh.leadUpDownPrecent[i].setText(realtime.getRiseLeadingStock().getPriceChangePrecent());
                color = ColorUtils.getColor(realtime.getRiseLeadingStock().getNewPrice(), realtime.getRiseLeadingStock().getPreClosePrice());
                bvh.leadUpDown[i].setTextColor(color);
                bvh.leadUpDownPrecent[i].setTextColor(color);
            } else {
                bvh.leadName[i].setText("");
                bvh.leadUpDown[i].setText("");
                bvh.leadUpDownPrecent[i].setText("");
            }

            RealtimeHolder holder;
            // The holder is created once per frame and then reused and overwritten on each
            // refresh.
            if (bvh.frame[i].getTag(R.id.tag_quote_realtime) == null) {
                holder = new RealtimeHolder();
                bvh.frame[i].setTag(R.id.tag_quote_realtime, holder);
            } else
                holder = (RealtimeHolder) bvh.frame[i].getTag(R.id.tag_quote_realtime);
            holder.code = realtime.getCode();
            holder.codeType = realtime.getCodeType();
            holder.name = realtime.getName();
            holder.totalStocks = realtime.getTotalStocks();
            bvh.frame[i].setTag(R.id.tag_group_item_type, GroupType.BLOCK);
            bvh.frame[i].setOnClickListener(this);
        }
    }


    @Override
    protected void setListData(GroupItem item, List<StockRealtime> list) {
        // Needs at least ten entries, one per row; a null or shorter list leaves the rows
        // unchanged.
        if (list == null || list.size() < 10)
            return;
        ListViewHolder lh = (ListViewHolder) item.viewHolder;
        for (int i = 0; i < 10; i++) {
            StockRealtime realtime = list.get(i);
            lh.stockName[i].setText(realtime.getName());
            lh.stockCode[i].setText(realtime.getCode());
            lh.stockPrice[i].setText(FormatUtils.formatPrice(realtime.getCodeType(), realtime.getNewPrice()));
            int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
            lh.stockPrice[i].setTextColor(color);
            // A group titled hs_cje_list shows total money in the default text colour instead of
            // the change percentage, while the price keeps its rise/fall colour.
            if (item.titleId == R.string.hs_cje_list) {
                lh.stockUpDownPrecent[i].setText(FormatUtils.formatBigNumber(realtime.getTotalMoney()));
                lh.stockUpDownPrecent[i].setTextColor(getResources().getColor(R.color.hs_quote_default_text));
            } else {
                lh.stockUpDownPrecent[i].setText(realtime.getPriceChangePrecent());
                lh.stockUpDownPrecent[i].setTextColor(color);
            }

            RealtimeHolder holder;
            if (lh.frame[i].getTag(R.id.tag_quote_realtime) == null) {
                holder = new RealtimeHolder();
                lh.frame[i].setTag(R.id.tag_quote_realtime, holder);
            } else
                holder = (RealtimeHolder) lh.frame[i].getTag(R.id.tag_quote_realtime);

            // totalStocks is not set here; the LIST branch of onClick reads only code and
            // codeType.
            holder.code = realtime.getCode();
            holder.codeType = realtime.getCodeType();
            holder.name = realtime.getName();
            lh.frame[i].setTag(R.id.tag_quote_realtime, holder);
            lh.frame[i].setTag(R.id.tag_group_item_type, GroupType.LIST);
            lh.frame[i].setOnClickListener(this);
        }
    }


    /**
     * Hands the refresh task to ScheduledFactory; call after initData, and use unRegisterTimerTask
     * to stop the periodic requests.
     */
    public void registerTimerTask() {
        ScheduledFactory.regiest(sortTimerTask);
    }

    public void unRegisterTimerTask() {
        ScheduledFactory.unRegiest(sortTimerTask);
    }

    private class SortTimerTask extends TimerTask {
        SortTimerTask() {
            // Period value is 5 * 1000 = 5000; each run repeats all six requests from requestData.
            setPeriodTime(5 * 1000);
        }

        @Override
        public void run() {
            requestData();
        }
    }
}
