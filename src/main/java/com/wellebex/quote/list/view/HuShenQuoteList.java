/*
 * Builds a home quote panel of five groups: two six-slot block grids and three ten-row stock lists
 * that span Shanghai and Shenzhen. Each group sends one sort request through QuoteNetwork, tagged
 * with that group's constant, and the base class's hsQuoteHandler sends the reply back to
 * setBlockData or setListData by matching that tag to the group's eventId. The base init runs
 * initItems, then initView, then initData. initData sends a first round of requests and creates
 * the polling task, which polls only after registerTimerTask is called. Tapping a filled slot
 * opens StockDetailActivity for the code kept in that slot's tag.
 */
package com.wellebex.quote.list.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.ScheduledFactory;
import com.wellebex.quote.utils.TimerTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 上海、深圳六档、涨幅榜、跌幅榜、换手率榜
 */
public class HuShenQuoteList extends QuoteExpandableListView {
    /**
     * Null until initData runs from the constructor; it is created there but not scheduled.
     */
    private TimerTask sortTimerTask; // 请求列表数据的task

    /**
     * Each constant is used twice: as the GroupItem eventId and as the last argument of its
     * request. The handler pairs replies with groups through it, so the values must stay distinct.
     */
    public static final int GN_BLOCK = 0; // 概念板块
    public static final int HY_BLOCK = 1; // 行业板块
    public static final int ZF_LIST = 2;  // 涨幅榜
    public static final int DF_LIST = 3;  // 跌幅榜
    public static final int HSL_LIST = 4; // 换手率榜

    public HuShenQuoteList(Context context) {
        super(context);
        // Groups, then views and holders, then the first requests; see the base init for why this
        // order matters.
        init();
    }

    public HuShenQuoteList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The order of adding sets the on-screen order and the indices used for sticky headers. In
     * GroupItem, Integer.MIN_VALUE for blockType or sortField, -128 for order and -1 for the
     * marker each mean "leave that extra out of the more-intent". For example, the rise list gets
     * order_tpye=1 and sort_field=20038; the fall list differs only by order 0; the turnover list
     * gets sort_field=97 and no order extra.
     */
    @Override
    protected void initItems() {
        // 概念板块
        groupItems.add(new GroupItem(GroupType.BLOCK, R.string.hs_gn_block, GN_BLOCK, "概念板块",
                1, new String[]{"XBHS.GN"}, (byte) -128, Integer.MIN_VALUE, -1));

        // 行业板块
        groupItems.add(new GroupItem(GroupType.BLOCK, R.string.hs_hy_block, HY_BLOCK, "行业板块",
                1, new String[]{"XBHS.HY"}, (byte) -128, Integer.MIN_VALUE, -1));

        // 涨幅榜，上海＆深圳
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_zf_list, ZF_LIST, "涨幅榜",
                Integer.MIN_VALUE, new String[]{"XSHG.ESA", "XSHE.ESA"}, (byte) 1, 20038, -1));

        // 跌幅榜，上海＆深圳
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_df_list, DF_LIST, "跌幅榜",
                Integer.MIN_VALUE, new String[]{"XSHG.ESA", "XSHE.ESA"}, (byte) 0, 20038, -1));

        // 换手率榜，上海＆深圳
        groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_hsl_list, HSL_LIST, "换手率榜",
                Integer.MIN_VALUE, new String[]{"XSHG.ESA", "XSHE.ESA"}, (byte) -128, 97, -1));

    }

    @Override
    protected void initData() {
        // 请求数据
        requestData();

        // Created after the first request so polling does not duplicate it; it runs only once
        // registerTimerTask hands it to ScheduledFactory.
        sortTimerTask = new SortTimerTask();
    }

    /**
     * Called once from initData and then on every SortTimerTask tick. It sends five independent
     * requests, each starting at offset 0 and asking for exactly as many rows as its group shows.
     * The sixth argument copies the order chosen for that group in initItems.
     */
    @Override
    protected void requestData() {
        // 概念板块
        List<String> gn_block = new ArrayList<>();
        gn_block.add("XBHS.GN");
        // Asks for BLOCK_ITEM_MAX rows, because setBlockData ignores any reply with fewer than
        // that.
        QuoteNetwork.loadSortByTypeCode(gn_block, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, BLOCK_ITEM_MAX, 1,
                hsQuoteHandler, GN_BLOCK);

        // 行业板块
        List<String> hy_block = new ArrayList<>();
        hy_block.add("XBHS.HY");
        QuoteNetwork.loadSortByTypeCode(hy_block, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, BLOCK_ITEM_MAX, 1,
                hsQuoteHandler, HY_BLOCK);

        // 涨幅榜，上海＆深圳
        List<String> shen_qutoa = new ArrayList<>();
        shen_qutoa.add("XSHG.ESA");
        shen_qutoa.add("XSHE.ESA");
        QuoteNetwork.loadSortByTypeCode(shen_qutoa, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, LIST_ITEM_MAX, 1,
                hsQuoteHandler, ZF_LIST);

        // 跌幅榜，上海＆深圳
        List<String> hu_quota = new ArrayList<>();
        hu_quota.add("XSHG.ESA");
        hu_quota.add("XSHE.ESA");
        // The only request with 0 in the order position, matching the fall list's order 0 in
        // initItems; the rise list uses the same field with 1.
        QuoteNetwork.loadSortByTypeCode(hu_quota, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, LIST_ITEM_MAX, 0,
                hsQuoteHandler, DF_LIST);

        // 换手率榜，上海＆深圳
        List<String> hu_hsl = new ArrayList<>();
        hu_hsl.add("XSHG.ESA");
        hu_hsl.add("XSHE.ESA");
        // Sorts on field 97 instead of 20038, the same sortField given to the turnover group, so
        // the "more" screen and this preview use the same ranking.
        QuoteNetwork.loadSortByTypeCode(hu_hsl, 97, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, LIST_ITEM_MAX, 1,
                hsQuoteHandler, HSL_LIST);
    }

    @Override
    public void onClick(View v) {
        // Block slots and stock rows are handled here; every other view wired to this listener
        // (group title, drop arrow, load-more) falls through to the base onClick.
        if (v.getId() == R.id.ll_frame_0 || v.getId() == R.id.ll_frame_1 || v.getId() == R.id.ll_frame_2
                || v.getId() == R.id.ll_frame_3 || v.getId() == R.id.ll_frame_4 || v.getId() == R.id.ll_frame_5
                || v.getId() == R.id.ll_list_frame) {
            // 跳转个股详情页
            RealtimeHolder reatime = (RealtimeHolder) v.getTag(R.id.tag_quote_realtime);
            Intent intent = new Intent(getContext(), StockDetailActivity.class);
            intent.putExtra("stock_code", reatime.code);
            intent.putExtra("code_type", reatime.codeType);
            getContext().startActivity(intent);
        } else {
            super.onClick(v);
        }
    }

    /**
     * A null reply, or one shorter than six entries, returns at once and leaves the previous
     * values on screen. Only the first six entries are drawn. Each colour comes from ColorUtils
     * comparing the new price with the previous close.
     */
    @Override
    protected void setBlockData(GroupItem item, List<StockRealtime> list) {
        // 六档只显示6个
        if (null == list || list.size() < BLOCK_ITEM_MAX)
            return;

        BlockViewHolder bvh = (BlockViewHolder) item.viewHolder;
        if (null != bvh) {
            for (int i = 0; i < BLOCK_ITEM_MAX; i++) {
                StockRealtime realtime = list.get(i);
                bvh.blockName[i].setText(realtime.getName());
                bvh.blockUpDown[i].setText(realtime.getPriceChangePrecent());
                int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
                bvh.blockUpDown[i].setTextColor(color);

                // With no leading stock, the lead fields are cleared.
                if (null != realtime.getRiseLeadingStock()) {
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
                // One holder is created per slot and reused; each poll overwrites its fields, so a
                // click always opens the row currently on screen.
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

    /**
     * Same guard as setBlockData but with ten rows: a null or short reply leaves the old rows in
     * place.
     */
    @Override
    protected void setListData(GroupItem item, List<StockRealtime> list) {
        // 股票列表只显示10个
        if (null == list || list.size() < LIST_ITEM_MAX)
            return;

        ListViewHolder lh = (ListViewHolder) item.viewHolder;
        if (null != lh) {
            for (int i = 0; i < LIST_ITEM_MAX; i++) {
                StockRealtime realtime = list.get(i);
                lh.stockName[i].setText(realtime.getName());
                lh.stockCode[i].setText(realtime.getCode());
                lh.stockPrice[i].setText(FormatUtils.formatPrice(realtime.getCodeType(), realtime.getNewPrice()));
                int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
                lh.stockPrice[i].setTextColor(color);
                // The branch is chosen by title resource. The turnover group shows
                // getTurnoverRatio in the neutral default colour; every other list shows the
                // change percent in the same colour as the price.
                if (item.titleId == R.string.hs_hsl_list) {
                    // 换手率榜，改无色处理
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

    /**
     * Each tick calls requestData, and the replies come back through hsQuoteHandler into the
     * holders. Pair this with unRegisterTimerTask so polling stops.
     */
    public void registerTimerTask() {
        // 列表数据一直轮询
        ScheduledFactory.regiest(sortTimerTask);
    }

    public void unRegisterTimerTask() {
        // 取消定时器
        ScheduledFactory.unRegiest(sortTimerTask);
    }

    /**
     * 请求数据定时器
     */
    private class SortTimerTask extends TimerTask {

        SortTimerTask() {
            // A 5000 ms period, so all five requests are sent again every five seconds while
            // registered.
            setPeriodTime(5000);
        }

        @Override
        public void run() {
            requestData();
        }
    }

    /**
     * Stored as a view tag on each slot; onClick reads code and codeType from it to start the
     * detail screen.
     */
    private class RealtimeHolder {
        String code;
        String codeType;
        String name;
        int totalStocks;
    }
}
