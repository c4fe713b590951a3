/*
 * Drives a ranked quote list. It reads the sort settings from the launching intent, builds the
 * field and title lists, sends paged rank requests and hands the decoded rows to the list view.
 * init runs its hooks in a fixed order, because initField and initTitleList read sortField, and
 * initTotalNum reads sortMaketType and the intent total that initInent sets. Each request bumps
 * requestEventId and tags its packet with it, so the shared handler passes on only the newest
 * reply. A timer task with a period of 5000, once registered, repeats request only after the
 * previous request has been answered.
 */
package com.wellebex.quote.list.presenter;

import android.content.Intent;

import com.wellebex.quote.list.data.QuoteSingleHSortData;
import com.wellebex.quote.list.view.QuoteSingleSortListView;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.network.TDCNetworkListener;
import com.wellebex.quote.network.TDCResponse;
import com.wellebex.quote.packet.TDCQuoteBlockRankPacket;
import com.wellebex.quote.packet.TDCQuoteStockRankPacket;
import com.wellebex.quote.utils.QuoteUtils;
import com.wellebex.quote.utils.ScheduledFactory;
import com.wellebex.quote.utils.TimerTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuoteSingleSortPresenter {

    protected QuoteSingleSortListView mSortListView;
    private SortTimerTask sortTimerTask;
    protected ArrayList<String> titleList;
    protected int sortField;
    /**
     * 每次请求的数据量（终端上的数量）
     */
    protected int requestDataSize = 20;

    /**
     * 该排名下一个总的数据量
     */
    protected int totalData = 0;
    /**
     * Chooses the packet in request: 0 sends a stock rank packet, and any other value sends a
     * block rank packet for blockCode.
     */
    private int type = 0;
    /**
     * 初始化请求的数据
     */
    protected ArrayList<Integer> showFieldList;
    /**
     * 长连接请求数据
     */
    protected ArrayList<Integer> fieldList;
    protected byte orderTpye;
    /**
     * Special field id sent with stock rank requests; -1 means none is set.
     */
    private int specialMarker;
    protected String[] sortMaketType;
    private String blockCode;
    protected Intent intent;

    public QuoteSingleSortPresenter(QuoteSingleSortListView sortListView) {
        mSortListView = sortListView;
    }

    /**
     * Incremented by each request and appended to its user info, so late replies can be told
     * apart.
     */
    protected long requestEventId = 0;
    /**
     * Read by the timer task. It stays false until the first reply arrives, so the timer does
     * nothing before then.
     */
    protected boolean needAuto = false;

    protected TDCNetworkListener handler = new TDCNetworkListener() {
        @Override
        public void onTDCResponse(TDCResponse response) {
            // Set on any reply, stale or failed, so polling resumes.
            needAuto = true;
            if (response.getErrorNo() == 0) {
                TDCQuoteBlockRankPacket packet = new TDCQuoteBlockRankPacket(response);
                List<QuoteSingleHSortData> datas = packet.getSortDatas(showFieldList);
                // Stale replies are still decoded but are dropped here: with requestEventId 5, a
                // user info of stock_4 is ignored.
                if (response.getUserinfo().endsWith("_" + requestEventId)) {
                    mSortListView.setDatas(datas);
                }
            }
        }
    };

    public void init(Intent intent) {
        initInent(intent);
        initField();
        initTitleList();
        initTotalNum();
        initSortTimerTask();
    }

    private void initSortTimerTask() {
        sortTimerTask = new SortTimerTask();
    }

    protected void initTotalNum() {
        // A non-zero total taken from the intent is kept as it is.
        if (totalData == 0) {
            if (sortMaketType != null && sortMaketType.length > 0) {
                for (int i = 0; i < sortMaketType.length; i++) {
                    Iterator<Map.Entry<String, ArrayList<Stock>>> iterator = QuoteUtils.codeListMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, ArrayList<Stock>> entry = iterator.next();
                        // This is a substring match. Each code list key that contains a market
                        // type adds its stock count, so a key that matches two types is counted
                        // twice.
                        if (entry.getKey().contains(sortMaketType[i])) {
                            totalData += entry.getValue().size();
                        }
                    }
                }
            }
            if (totalData == 0) {
                // Fallback when no types were given or nothing was counted.
                totalData = 200;
            }
        }
    }

    protected void initInent(Intent intent) {
        this.intent = intent;
        sortField = intent.getIntExtra("sort_field", 20038);
        type = intent.getIntExtra("sort_type", 0);
        sortMaketType = intent.getStringArrayExtra("sort_maket_type");
        // Only when the first market type contains NEEQ is the marker read as a long extra and
        // narrowed to int.
        if (sortMaketType != null && sortMaketType.length > 0 && sortMaketType[0].contains("NEEQ")) {
            specialMarker = (int) intent.getLongExtra("special_marker", -1);
        } else {
            specialMarker = intent.getIntExtra("special_marker", -1);
        }
        orderTpye = intent.getByteExtra("order_tpye", (byte) 1);
        // Default when the intent carries no market types; the NEEQ test above already handles
        // null.
        if (sortMaketType == null) {
            sortMaketType = new String[]{"XSHG.ESA", "XSHE.ESA"};
        }
        // Zero here makes initTotalNum count the stocks instead.
        totalData = intent.getIntExtra("maket_total_num", 0);
        blockCode = intent.getStringExtra("stock_code");
    }

    protected void initField() {
        //与标题对应的数据
        showFieldList = new ArrayList<Integer>(Arrays.asList(55, 48, 31, 20037, 20038, 140, 387, 8504, 332, 333, 46, 97, 34, 20064, 45));
        //通过长连接请求到的数据
        fieldList = new ArrayList<Integer>(Arrays.asList(48, 55, 167, 31, 20037, 20038, 140, 387, 8504, 332, 333, 46, 97, 34, 20064, 45, 10135, 72, 126
        ));
        // Moves the sort field to index 4, inserting it if it was absent. With sortField 97, it is
        // removed from index 11 and put back at index 4, which pushes 20038 to index 5.
        showFieldList.remove(Integer.valueOf(sortField));
        showFieldList.add(4, sortField);
    }

    protected void initTitleList() {
        titleList = new ArrayList<String>(Arrays.asList("最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "换手", "量比", "市盈率", "市净率"));
        // The title for the sort field moves to index 2; any other field keeps the default order.
        if (sortField == 97) {
            titleList.remove("换手");
            titleList.add(2, "换手");
        } else if (sortField == 34) {
            titleList.remove("量比");
            titleList.add(2, "量比");
        } else if (sortField == 8504) {
            titleList.remove("成交额");
            titleList.add(2, "成交额");
        }
    }

    public ArrayList<String> getTitleList() {
        return titleList;
    }

    public ArrayList<Integer> getShowFieldList() {
        return showFieldList;
    }

    public byte getOrderTpye() {
        return orderTpye;
    }

    public void setOrderTpye(byte orderTpye) {
        this.orderTpye = orderTpye;
    }

    public int getSortField() {
        return sortField;
    }

    public void setSortField(int sortField) {
        this.sortField = sortField;
    }

    public int getTotalData() {
        return totalData;
    }

    public int getRequestDataSize() {
        return requestDataSize;
    }

    public void request() {
        // Cleared so the timer sends nothing more until this request gets a reply.
        needAuto = false;
        requestEventId++;
        // Both branches page from the view's start position in blocks of requestDataSize and tag
        // the user info with the new id.
        if (type == 0) {
            TDCQuoteStockRankPacket packet = new TDCQuoteStockRankPacket();
            packet.setSortField(sortField);
            packet.setBegin(mSortListView.getDataStartPosition());
            packet.setCount(requestDataSize);
            packet.setMarketType(sortMaketType);
            packet.setFields(fieldList);
            packet.setOrderTpye(orderTpye);
            packet.setUserInfo("stock" + "_" + requestEventId);
            if (specialMarker != -1) {
                packet.setSpecialField(specialMarker);
            }
            packet.sendPacket(handler);
        } else {
            TDCQuoteBlockRankPacket packet = new TDCQuoteBlockRankPacket();
            // Only the first market type is sent for a block ranking.
            if (sortMaketType != null && sortMaketType.length > 0) {
                packet.setMarketType(sortMaketType[0]);
            }
            packet.setBlockCode(blockCode);
            packet.setBegin(mSortListView.getDataStartPosition());
            packet.setCount(requestDataSize);
            packet.setFields(fieldList);
            packet.setSortField(sortField);
            packet.setOrderTpye(orderTpye);
            packet.setUserInfo("block" + "_" + requestEventId);
            packet.sendPacket(handler);
        }
    }


    public void regiestTimerTask() {
        ScheduledFactory.regiest(sortTimerTask);
    }

    public void unRegiestTimerTask() {
        ScheduledFactory.unRegiest(sortTimerTask);
    }

    class SortTimerTask extends TimerTask {

        public SortTimerTask() {
            setPeriodTime(5000);
        }

        @Override
        public void run() {
            // Skips the tick while the last request is still unanswered.
            if (needAuto) {
                request();
            }
        }
    }
}
