/*
 * Builds one hot-industry block group of six tiles and three ten-row stock lists: gainers, losers
 * and turnover ratio. requestData sends four sorted requests whose ids match the group ids.
 * setBlockData and setListData write text and colours and tag each frame with a RealtimeHolder for
 * onClick. initData makes the first round of requests and builds the SortTimerTask that
 * registerTimerTask hands to ScheduledFactory to repeat them. The task is null until initData
 * runs.
 */
package com.wellebex.quote.view.home.hk;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.list.view.QuoteExpandableListView;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.ScheduledFactory;
import com.wellebex.quote.utils.TimerTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股首页列表
 */
public class HKQuoteList extends QuoteExpandableListView {

    /**
     * Ids shared by the group items and the requests.
     */
    public static final int GN_BLOCK = 0;//板块
    public static final int HY_BLOCK = 1;//行业
    public static final int ZF_LIST = 2;// 涨幅榜
    public static final int DF_LIST = 3;// 跌幅榜
    public static final int HSL_LIST = 4;// 换手率榜
    private TimerTask sortTimerTask;

    public HKQuoteList(Context context) {
        super(context);
        init();
    }

    public HKQuoteList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void initItems() {
        // The block group reads type "XBHK.HSHY" with count 1. The three list groups read
        // "XHKG-M.ES": gainers and losers both use sort field 20038 with byte 1 versus 0, and
        // turnover uses field 97.
        groupItems.add(new GroupItem(GroupType.BLOCK, R.string.hs_hy_block, HY_BLOCK, "热门行业", 1, new String[]{"XBHK.HSHY"}, (byte) -128, Integer.MIN_VALUE, -1));
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_zf_list, ZF_LIST, "涨幅榜", Integer.MIN_VALUE, new String[]{"XHKG-M.ES"}, (byte) 1, 20038, -1));
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_df_list, DF_LIST, "跌幅榜", Integer.MIN_VALUE, new String[]{"XHKG-M.ES"}, (byte) 0, 20038, -1));
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_hsl_list, HSL_LIST, "换手率榜", Integer.MIN_VALUE, new String[]{"XHKG-M.ES"}, (byte) -128, 97, -1));
    }

    @Override
    protected void initData() {
        requestData();
        sortTimerTask = new SortTimerTask();
    }

    @Override
    protected void requestData() {
        List<Stock> stockList = new ArrayList<Stock>();

        // 热门行业
        List<String> typeCodes = new ArrayList<String>();
        typeCodes.add("XBHK.HSHY");
        // Six rows are requested here, matching the six tiles setBlockData needs. Each list
        // request below asks for ten, matching setListData.
        QuoteNetwork.loadSortByTypeCode(typeCodes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 6, 1, hsQuoteHandler, HY_BLOCK);

        // 涨幅榜
        List<String> typeCodes1 = new ArrayList<String>();
        typeCodes1.add("XHKG-M.ES");
        // Integer.valueOf(2), 3 and 4 in these calls equal ZF_LIST, DF_LIST and HSL_LIST, which
        // tie each response to its group.
        QuoteNetwork.loadSortByTypeCode(typeCodes1, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, Integer.valueOf(2));

        // 跌幅榜
        List<String> typeCodes2 = new ArrayList<String>();
        typeCodes2.add("XHKG-M.ES");
        QuoteNetwork.loadSortByTypeCode(typeCodes2, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 0, hsQuoteHandler, Integer.valueOf(3));

        // 换手率榜
        List<String> typeCodes3 = new ArrayList<String>();
        typeCodes3.add("XHKG-M.ES");
        // Sorted by field 97, the same field the turnover group item declares.
        QuoteNetwork.loadSortByTypeCode(typeCodes3, 97, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, Integer.valueOf(4));
    }

    @Override
    public void onClick(View v) {

        // Every block tile and list row opens the stock detail for the tapped code and code type;
        // other views go to the superclass.
        if (v.getId() == R.id.ll_frame_0 || v.getId() == R.id.ll_frame_1 || v.getId() == R.id.ll_frame_2 || v.getId() == R.id.ll_frame_3 || v.getId() == R.id.ll_frame_4 || v.getId() == R.id.ll_frame_5 || v.getId() == R.id.ll_list_frame) {
            RealtimeHolder reatime = (RealtimeHolder) v.getTag(R.id.tag_quote_realtime);
            Intent intent;
            intent = new Intent(getContext(), StockDetailActivity.class);
            intent.putExtra("stock_code", reatime.code);
            intent.putExtra("code_type", reatime.codeType);
            getContext().startActivity(intent);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void setBlockData(GroupItem item, List<StockRealtime> list) {
        // With fewer than six entries the tiles stay as they were; a missing view holder also
        // skips drawing.
        if (list == null || list.size() < 6) {
            return;
        }
        BlockViewHolder bvh = (BlockViewHolder) item.viewHolder;
        if (bvh != null) {
            for (int i = 0; i < 6; i++) {
                StockRealtime realtime = list.get(i);
                bvh.blockName[i].setText(realtime.getName());
                bvh.blockUpDown[i].setText(realtime.getPriceChangePrecent());
                // The colour compares the block's new price with its previous close.
                int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
                bvh.blockUpDown[i].setTextColor(color);
                // With no leading stock, that slot's leader text is cleared.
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
                // A frame's holder is made on its first fill and then reused, so later refreshes
                // update the same object the click handler reads.
                RealtimeHolder holder;
                if (bvh.frame[i].getTag(R.id.tag_quote_realtime) == null) {
                    holder = new RealtimeHolder();
                    bvh.frame[i].setTag(R.id.tag_quote_realtime, holder);
                } else {
                    holder = (RealtimeHolder) bvh.frame[i].getTag(R.id.tag_quote_realtime);
                }
                holder.code = realtime.getCode();
                holder.codeType = realtime.getCodeType();
                holder.name = realtime.getName();
                holder.totalStocks = realtime.getTotalStocks();
                bvh.frame[i].setTag(R.id.tag_group_item_type, GroupType.BLOCK);
                bvh.frame[i].setOnClickListener(this);
            }
        }
    }

    @Override
    protected void setListData(GroupItem item, List<StockRealtime> list) {
        // A list with fewer than ten rows, for example nine, leaves all rows unchanged; rows past
        // ten are ignored.
        if (list == null || list.size() < 10) {
            return;
        }
        ListViewHolder lh = (ListViewHolder) item.viewHolder;
        if (lh != null) {
            for (int i = 0; i < 10; i++) {
                StockRealtime realtime = list.get(i);
                lh.stockName[i].setText(realtime.getName());
                lh.stockCode[i].setText(realtime.getCode());
                lh.stockPrice[i].setText(FormatUtils.formatPrice(realtime.getCodeType(), realtime.getNewPrice()));
                int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
                lh.stockPrice[i].setTextColor(color);
                // Turnover rows show the turnover ratio through formatPercent in the default
                // colour. The other lists show the change percent, coloured like the price.
                if (item.titleId == R.string.hs_hsl_list) {
                    lh.stockUpDownPrecent[i].setText(FormatUtils.formatPercent(realtime.getTurnoverRatio()));
                    lh.stockUpDownPrecent[i].setTextColor(getResources().getColor(R.color.hs_quote_default_text));
                } else {
                    lh.stockUpDownPrecent[i].setText(realtime.getPriceChangePrecent());
                    lh.stockUpDownPrecent[i].setTextColor(color);
                }

                RealtimeHolder holder;
                if (lh.frame[i].getTag(R.id.tag_quote_realtime) == null) {
                    holder = new RealtimeHolder();
                    lh.frame[i].setTag(R.id.tag_quote_realtime, holder);
                } else {
                    holder = (RealtimeHolder) lh.frame[i].getTag(R.id.tag_quote_realtime);
                }
                holder.code = realtime.getCode();
                holder.codeType = realtime.getCodeType();
                holder.name = realtime.getName();
                lh.frame[i].setTag(R.id.tag_quote_realtime, holder);
                lh.frame[i].setTag(R.id.tag_group_item_type, GroupType.LIST);
                lh.frame[i].setOnClickListener(this);
            }
        }
    }

    private class RealtimeHolder {
        String codeType;
        String code;
        String name;
        int totalStocks;//本市场股票总数
    }

    /**
     * 注册定时刷新任务
     */
    public void registerTimerTask() {
        ScheduledFactory.regiest(sortTimerTask);
    }

    /**
     * 注销定时刷新任务
     */
    public void unRegisterTimerTask() {
        ScheduledFactory.unRegiest(sortTimerTask);

    }

    /**
     * Each tick repeats all four requests; 5000 is the period handed to setPeriodTime.
     */
    private class SortTimerTask extends TimerTask {

        SortTimerTask() {
            setPeriodTime(5000);
        }

        @Override
        public void run() {
            requestData();
        }
    }

}
