/*
 * Specialises the single-sort presenter to fetch one ranked page of blocks rather than stocks, and
 * hands the decoded block list to a BlockSortListView. The parent's init calls the hooks
 * overridden here, which fix the field set and a total of 110 and set a default market type when
 * the intent carries none. request then sends a rank packet, and its reply goes to this class's
 * own handler.
 */
package com.wellebex.quote.list.presenter;

import android.content.Intent;

import com.wellebex.quote.list.view.BlockSortListView;
import com.wellebex.quote.model.QuoteHotBlockData;
import com.wellebex.quote.network.TDCNetworkListener;
import com.wellebex.quote.network.TDCResponse;
import com.wellebex.quote.packet.TDCQuoteStockRankPacket;

import java.util.List;

public class BlockSortPresenter extends QuoteSingleSortPresenter {

    public BlockSortPresenter(BlockSortListView sortListView) {
        super(sortListView);
    }

    private int[] fields;
    private int blockRequestCount = 110;

    @Override
    protected void initField() {
        // Field ids passed to setFields in request, in place of the parent's field lists.
        fields = new int[]{48, 55, 167, 31,
                140, 20038, 1009, 1010, 126
        };
    }

    @Override
    protected void initTotalNum() {
        // Fixed to the 110 rows asked for, so the parent's count from the code list map is
        // skipped.
        totalData = 110;
    }

    @Override
    protected void initInent(Intent intent) {
        super.initInent(intent);
        // The parent has already put the stock markets in place of a missing type, so the intent
        // itself is checked.
        if (intent.getStringArrayExtra("sort_maket_type") == null) {
            sortMaketType = new String[]{"XBHS.HY"};
        }
    }

    @Override
    public void request() {
        requestEventId++;
        TDCQuoteStockRankPacket packet = new TDCQuoteStockRankPacket();
        packet.setSortField(20038);
        packet.setBegin(mSortListView.getDataStartPosition());
        packet.setCount(blockRequestCount);
        packet.setMarketType(sortMaketType);
        packet.setFields(fields);
        packet.setOrderTpye(orderTpye);
        packet.setUserInfo("block" + "_" + requestEventId);
        packet.sendPacket(handler);
    }

    protected TDCNetworkListener handler = new TDCNetworkListener() {
        @Override
        public void onTDCResponse(TDCResponse response) {
            needAuto = true;
            if (response.getErrorNo() == 0) {
                // Only the reply to the latest request reaches the view: with requestEventId 3, a
                // user info ending in _2 is ignored.
                if (response.getUserinfo().endsWith("_" + requestEventId)) {
                    TDCQuoteStockRankPacket packet = new TDCQuoteStockRankPacket(response);
                    List<QuoteHotBlockData> datas = packet.getHotBlockDatas();
                    ((BlockSortListView) mSortListView).setBlockDatas(datas);
                }
            }
        }
    };
}
