/*
 * Requests quote data for one or more stocks and, from the reply, opens either a stock detail
 * screen or a single-field sort list screen. Both send and sendBlock route their replies to
 * mHandler. When a reply with id 5001 carries no data, mHandler falls back to a block-rank packet.
 * That packet's reply arrives at handler, which opens the sort list from the first entry of
 * stocks. Both callbacks read stocks.get(0), so the list must hold at least one stock.
 */
package com.wellebex.quote.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.list.data.QuoteSingleHSortData;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.network.TDCNetworkListener;
import com.wellebex.quote.network.TDCResponse;
import com.wellebex.quote.packet.TDCQuoteBlockRankPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReqHqDataUtils {

    /**
     * Fields requested for each sorted row when handler parses the block-rank reply.
     */
    ArrayList<Integer> showFieldList = new ArrayList<>(Arrays.asList(
            55,
            48,
            31,
            20037,
            20038,
            140,
            387,
            8504,
            332,
            333,
            46,
            97,
            34,
            20064,
            45
    ));

    /**
     * Fields requested by the block-rank packet sent from handleNoData: every id in showFieldList
     * plus 167, 10135, 72 and 126.
     */
    ArrayList<Integer> fieldList = new ArrayList<>(Arrays.asList(
            48,
            55,
            167,
            31,
            20037,
            20038,
            140,
            387,
            8504,
            332,
            333,
            46,
            97,
            34,
            20064,
            45,
            10135,
            72,
            126
    ));

    Context context;
    List<Stock> stocks;

    /**
     * Wraps a single code and code type in a one-element list; no name is set on the Stock.
     */
    public ReqHqDataUtils(Context context, String code, String codeType) {
        this.context = context;
        stocks = new ArrayList<>();
        Stock stock = new Stock();
        stock.setStockCode(code);
        stock.setCodeType(codeType);
        stocks.add(stock);
    }


    /**
     * Keeps the caller's list object itself, so later changes to that list show up in later
     * requests.
     */
    public ReqHqDataUtils(Context context, List<Stock> list) {
        this.context = context;
        stocks = list;
    }

    /**
     * Created during field initialisation, before a constructor body assigns stocks. This causes
     * no problem because stocks is read only inside the callbacks.
     */
    HSQuoteHandler mHandler = new HSQuoteHandler() {
        @Override
        public void handleData(int id, Object data, Object sendObject) {
            List<StockRealtime> realtimeInfoList;
            if (data != null) {
                realtimeInfoList = (List<StockRealtime>) data;
                // For id 3001, a non-null first result opens StockDetailActivity with its code and
                // code type.
                if (id == 3001) {
                    if (realtimeInfoList != null && realtimeInfoList.size() > 0 && realtimeInfoList.get(0) != null) {
                        Intent i = new Intent(context, StockDetailActivity.class);
                        i.putExtra("stock_code", realtimeInfoList.get(0).getCode());
                        i.putExtra("code_type", realtimeInfoList.get(0).getCodeType());
                        context.startActivity(i);
                    }
                } else if (id == 5001) {
                    // BLOCK is boxed to Integer 0 for equals, matching the object that sendBlock
                    // passes as its last argument. The screen's total count comes from the first
                    // result's getTotalStocks.
                    if (sendObject != null && sendObject.equals(BLOCK)) {
                        Intent intent = new Intent(context, QuoteSingleSortListActivity.class);
                        intent.putExtra("sort_type", 1);
                        intent.putExtra("sort_maket_type", new String[]{realtimeInfoList.get(0).getCodeType()});
                        intent.putExtra("title", realtimeInfoList.get(0).getName());
                        intent.putExtra("stock_code", realtimeInfoList.get(0).getCode());
                        intent.putExtra("sort_field", 20038);
                        intent.putExtra("maket_total_num", realtimeInfoList.get(0).getTotalStocks());
                        context.startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void handleError(int funcId, Object error, Object sendObject) {
            if (error != null) {
                System.out.print("搜索返回错误error:" + error.toString() + " ;===object："
                        + (sendObject == null ? "" : sendObject.toString()));
            }
        }

        @Override
        public void handleNoData(int id, Object object) {
            // Asks for up to 600 rows from offset 0, sorted by field 20038 with order type 1 and
            // tagged "block_1". The reply goes to handler, which is declared below but is already
            // assigned by the time any callback runs.
            if (id == 5001 && stocks.get(0) != null && !TextUtils.isEmpty(stocks.get(0).getCodeType())) {
                TDCQuoteBlockRankPacket packet = new TDCQuoteBlockRankPacket();
                packet.setMarketType(stocks.get(0).getCodeType());
                packet.setBlockCode(stocks.get(0).getStockCode());
                packet.setBegin(0);
                packet.setCount(600);
                packet.setFields(fieldList);
                packet.setSortField(20038);
                packet.setOrderTpye(1);
                packet.setUserInfo("block_" + 1);
                packet.sendPacket(handler);
            }
        }
    };

    public static final int BLOCK = 0;

    public void send() {
        QuoteNetwork.loadRealtime(stocks, QuoteFiles.REALTIME_FIELDS, mHandler, null);
    }

    public void sendBlock() {
        // Tags the request with BLOCK so that the id 5001 branch of handleData can recognise its
        // reply.
        QuoteNetwork.loadSortByStock(stocks, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                0, 1, 1, mHandler, ReqHqDataUtils.BLOCK);
    }

    protected TDCNetworkListener handler = new TDCNetworkListener() {

        @Override
        public void onTDCResponse(TDCResponse res) {
            // Only a zero error number is handled, and other replies are dropped without notice.
            // Unlike the 5001 data branch, the title, code and code type come from stocks, and the
            // total count is the number of parsed rows.
            if (res.getErrorNo() == 0) {
                TDCQuoteBlockRankPacket packet = new TDCQuoteBlockRankPacket(res);
                if (packet != null) {
                    List<QuoteSingleHSortData> k = packet.getSortDatas(showFieldList);
                    if (k != null && k.size() >= 0) {
                        Intent intent = new Intent(context, QuoteSingleSortListActivity.class);
                        intent.putExtra("sort_type", 1);
                        intent.putExtra("sort_maket_type", new String[]{stocks.get(0).getCodeType()});
                        intent.putExtra("title", stocks.get(0).getStockName());
                        intent.putExtra("stock_code", stocks.get(0).getStockCode());
                        intent.putExtra("sort_field", 20038);
                        intent.putExtra("maket_total_num", k.size());
                        context.startActivity(intent);
                    }
                }
            }
        }
    };
}
