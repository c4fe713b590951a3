/*
 * Shows trade ticks in a list and appends simulated ticks built from realtime pushes.
 * setTickViewModel supplies the tick model to the adapter. setRealPushData compares each push with
 * the previous one; when total volume has changed and refresh is requested, it builds a
 * StockTickItem from the push, appends it to the model's deal list and rebinds the adapter.
 * Tapping any row sends message 1 to the handler given by setHandler.
 */
package com.wellebex.quote.view.trend;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.StockTickItem;
import com.wellebex.quote.model.TickViewModel;

/**
 * 成交明细
 */
public class TradeDetailWidget extends LinearLayout implements AdapterView.OnItemClickListener {

    private ListView detailList;
    private StockTickAdapter tickAdapter;

    private Context mContext;

    private TickViewModel mTickViewModel;
    private Handler mHandler;
    private StockRealtime preStockRealTime;

    /**
     * These reference prices decide the next tick's direction: preSellPrice is the first sell
     * price and preBuyPrice the trade price, both taken from the last push with positive current
     * volume, and 0.00 means not yet known.
     */
    private double preSellPrice = 0.00;
    private double preBuyPrice = 0.00;// 保存上笔成交时的成交价&卖一价;
    private long lastTotalAmount;

    public TradeDetailWidget(Context context) {
        super(context);
        initView(context);
    }

    public TradeDetailWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TradeDetailWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.trade_detail_widget, this);
        detailList = (ListView) findViewById(R.id.detail_layout);
        // mTickViewModel is still null at this point, so the adapter starts without data until
        // setTickViewModel is called.
        tickAdapter = new StockTickAdapter(mContext, mTickViewModel);
        detailList.setOnItemClickListener(this);
        detailList.setAdapter(tickAdapter);
    }

    /**
     * The first push is only stored as the baseline. A later push acts only when its total volume
     * differs from the stored one, and any such push becomes the new baseline even when isRefresh
     * is false and nothing is appended.
     */
    public void setRealPushData(StockRealtime realPushData, boolean isRefresh) {
        if (preStockRealTime == null) {
            preStockRealTime = realPushData;
        } else if (preStockRealTime.getTotalVolume() != realPushData.getTotalVolume()) {
            preStockRealTime = realPushData;
            // 历史成交明细不动态刷新且没有历史数据，根据主推最新一笔成交数据来模拟成交
            if (isRefresh) {
                System.out.println("TradeDetailWidget--->>主推开始");
                System.out.println("TradeDetailWidget--->>最新价"+realPushData.getNewPrice());
                System.out.println("TradeDetailWidget--->>成交量"+realPushData.getCurrent());
                System.out.println("TradeDetailWidget--->>时间"+realPushData.getTimestamp());
                // Without a tick model, for instance after setTickViewModel(null), there is no
                // list to append to.
                if (mTickViewModel == null) {
                    System.out.println("TradeDetailWidget--->>mTickViewModel == null return");
                    return;
                }
                if (lastTotalAmount == realPushData.getTotalVolume()) {
                    System.out.println("TradeDetailWidget--->>lastTotalAmount  == realPushData.getTotalVolume() return");
                    return;
                }

                int size = mTickViewModel.getDealDetailsData().getDealDetails().size();
                if (mTickViewModel.getDealDetailsData().getDealDetails().size() > 0) {
                    // 每一笔成交的总成交量为0
                    if (mTickViewModel.getDealDetailsData().getDealDetails().get(size - 1).getTotalVolume() == 0) {
                        System.out.println("TradeDetailWidget--->>最后一笔数据为0 return");
                        return;
                    }

                    // 最后一笔成交的成交量和时间与主推相同时不重复添加
                    if (mTickViewModel.getDealDetailsData().getDealDetails().get(size - 1).getTotalVolume() == realPushData.getCurrent()
                            &&
                            mTickViewModel.getDealDetailsData().getDealDetails().get(size - 1).getMinutes() == realPushData.getTimestamp()
                            ) {
                        System.out.println("TradeDetailWidget--->>mTickViewModel" + " 每笔 " + mTickViewModel.getDealDetailsData().getDealDetails().get(size - 1).getTotalVolume());
                        System.out.println("TradeDetailWidget--->>主推" + " " + realPushData.getCurrent());
                        System.out.println("TradeDetailWidget--->>主推" + " 总成交量" + mTickViewModel.getDealDetailsData().getTotalVolume());
                        System.out.println("TradeDetailWidget--->>主推" + " 总成交量" + realPushData.getTotalVolume());

                        return;
                    }

                }
                StockTickItem tickitem = new StockTickItem();

                tickitem.setPrice(realPushData.getNewPrice());
                tickitem.setTotalVolume(realPushData.getCurrent());
                tickitem.setMinutes((int) realPushData.getTimestamp());

                // With either reference price unknown, the tick gets flag 1. Otherwise a price at
                // or above the last sell-one gets 1 and a price at or below the last trade price
                // gets 0. For example, with preSellPrice 10.02, preBuyPrice 10.00 and a new price
                // of 10.01, neither branch matches and no flag is set.
                if (preSellPrice == 0.00) {
                    tickitem.setTradeFlag(1);
                }
                // 判断当前是否通过买卖一档判断交易流向
                else if (preBuyPrice == 0.00) {
                    tickitem.setTradeFlag(1);
                } else if (realPushData.getNewPrice() >= preSellPrice) {
                    tickitem.setTradeFlag(1);
                } else if (realPushData.getNewPrice() <= preBuyPrice) {
                    tickitem.setTradeFlag(0);
                }

                // The model's list is changed in place, so the adapter is rebound below to show
                // the new row.
                mTickViewModel.getDealDetailsData().getDealDetails().add(tickitem);

                // Pushes with zero current volume leave the reference prices unchanged. An empty
                // sell list, as at the upper price limit, leaves no sell-one price.
                if (realPushData.getCurrent() > 0) {
                    preBuyPrice = realPushData.getNewPrice();
                    preSellPrice = realPushData.getSellPriceList().isEmpty() ? 0.00 : realPushData.getSellPriceList().get(0).price;
                }
                tickAdapter.setStockDatas(mTickViewModel);
            }
        }
    }

    /**
     * Passing null clears the adapter and also makes setRealPushData skip appending until a model
     * is set again.
     */
    public void setTickViewModel(TickViewModel tickViewModel) {
        this.mTickViewModel = tickViewModel;
        tickAdapter.setStockDatas(tickViewModel);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down, asks the ancestors not to intercept this gesture, so the list keeps the
        // touch stream inside a scrolling parent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row tap posts message 1; the handler is optional, and without one a tap does
        // nothing.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
        }
    }

}
