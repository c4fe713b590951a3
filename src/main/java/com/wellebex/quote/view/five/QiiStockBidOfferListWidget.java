/*
 * Shows five bid and five offer levels, each with a price and a volume, inflated from
 * qii_widget_stock_bid_offer. Both constructors run initViews, which inflates the layout and fills
 * four five-slot TextView arrays and two five-slot TableRow arrays by id, so index 0 is level 1
 * and index 4 is level 5. Callers then push display strings through the setters, which write into
 * those arrays. All ten rows report clicks to the same onClick, which forwards one message to
 * whatever Handler was last set.
 */
package com.wellebex.quote.view.five;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.quote.R;

/**
 * 显示五档信息的控件
 */
public class QiiStockBidOfferListWidget extends FrameLayout implements View.OnClickListener {
    /**
     * Index i holds the view for level i+1; the other price and volume arrays use the same
     * indexing.
     */
    TextView[] mBidPrices;
    TextView[] mOfferPrices;
    TextView[] mBidVolumes;
    TextView[] mOfferVolumes;
    //价格行
    TableRow[] quotreOfferTr;
    TableRow[] quotreBidTr;
    //涨停板和跌停板
    TextView limitPrice;
    TextView quoteDrop;
    /**
     * Receives click notifications; while it is null, row clicks do nothing.
     */
    Handler mHandler;

    public QiiStockBidOfferListWidget(Context context) {
        // Delegates with no attributes, so both constructors end in initViews.
        this(context, null);
    }

    public QiiStockBidOfferListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    void initViews(Context context) {
        // The layout must be attached to this frame before the findViewById calls below, which
        // look ids up among its children.
        inflate(context, R.layout.qii_widget_stock_bid_offer, this);
        // Replaces the layout params with LinearLayout params that fill the parent in both
        // directions.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mBidPrices = new TextView[5];
        mOfferPrices = new TextView[5];
        mBidVolumes = new TextView[5];
        mOfferVolumes = new TextView[5];
        //买卖价row
        quotreOfferTr = new TableRow[5];
        quotreBidTr = new TableRow[5];
        quotreOfferTr[0] = (TableRow) findViewById(R.id.quotre_offer1_tr);
        quotreOfferTr[1] = (TableRow) findViewById(R.id.quotre_offer2_tr);
        quotreOfferTr[2] = (TableRow) findViewById(R.id.quotre_offer3_tr);
        quotreOfferTr[3] = (TableRow) findViewById(R.id.quotre_offer4_tr);
        quotreOfferTr[4] = (TableRow) findViewById(R.id.quotre_offer5_tr);
        // All ten rows share this widget as listener, so onClick cannot tell which level or side
        // was tapped.
        quotreOfferTr[0].setOnClickListener(this);
        quotreOfferTr[1].setOnClickListener(this);
        quotreOfferTr[2].setOnClickListener(this);
        quotreOfferTr[3].setOnClickListener(this);
        quotreOfferTr[4].setOnClickListener(this);

        quotreBidTr[0] = (TableRow) findViewById(R.id.quotre_bid1_tr);
        quotreBidTr[1] = (TableRow) findViewById(R.id.quotre_bid2_tr);
        quotreBidTr[2] = (TableRow) findViewById(R.id.quotre_bid3_tr);
        quotreBidTr[3] = (TableRow) findViewById(R.id.quotre_bid4_tr);
        quotreBidTr[4] = (TableRow) findViewById(R.id.quotre_bid5_tr);
        quotreBidTr[0].setOnClickListener(this);
        quotreBidTr[1].setOnClickListener(this);
        quotreBidTr[2].setOnClickListener(this);
        quotreBidTr[3].setOnClickListener(this);
        quotreBidTr[4].setOnClickListener(this);
        //竖向价格量栏
        mBidPrices[0] = (TextView) findViewById(R.id.quotre_bid_price1);
        mBidPrices[1] = (TextView) findViewById(R.id.quotre_bid_price2);
        mBidPrices[2] = (TextView) findViewById(R.id.quotre_bid_price3);
        mBidPrices[3] = (TextView) findViewById(R.id.quotre_bid_price4);
        mBidPrices[4] = (TextView) findViewById(R.id.quotre_bid_price5);

        mBidVolumes[0] = (TextView) findViewById(R.id.quotre_bid_volume1);
        mBidVolumes[1] = (TextView) findViewById(R.id.quotre_bid_volume2);
        mBidVolumes[2] = (TextView) findViewById(R.id.quotre_bid_volume3);
        mBidVolumes[3] = (TextView) findViewById(R.id.quotre_bid_volume4);
        mBidVolumes[4] = (TextView) findViewById(R.id.quotre_bid_volume5);

        mOfferPrices[0] = (TextView) findViewById(R.id.quotre_offer_price1);
        mOfferPrices[1] = (TextView) findViewById(R.id.quotre_offer_price2);
        mOfferPrices[2] = (TextView) findViewById(R.id.quotre_offer_price3);
        mOfferPrices[3] = (TextView) findViewById(R.id.quotre_offer_price4);
        mOfferPrices[4] = (TextView) findViewById(R.id.quotre_offer_price5);

        mOfferVolumes[0] = (TextView) findViewById(R.id.quotre_offer_volume1);
        mOfferVolumes[1] = (TextView) findViewById(R.id.quotre_offer_volume2);
        mOfferVolumes[2] = (TextView) findViewById(R.id.quotre_offer_volume3);
        mOfferVolumes[3] = (TextView) findViewById(R.id.quotre_offer_volume4);
        mOfferVolumes[4] = (TextView) findViewById(R.id.quotre_offer_volume5);
        limitPrice = (TextView) findViewById(R.id.quotre_Limit);
        quoteDrop = (TextView) findViewById(R.id.quotre_drop);
    }

    /**
     * 设置显示买x价
     *
     * @param prices 长度为5的买x价数组
     */
    public void setBidPrices(String[] prices, int[] clolors) {
        // Loops over prices.length, not 5: more than five entries throws
        // ArrayIndexOutOfBoundsException, fewer leave later levels showing their old text, and
        // clolors needs at least as many entries as prices.
        for (int i = 0; i < prices.length; i++) {
            mBidPrices[i].setText(prices[i]);
            mBidPrices[i].setTextColor(clolors[i]);
        }
    }

    /**
     * 设置显示卖x价
     *
     * @param prices 长度为5的卖x价数组
     */
    public void setOfferPrices(String[] prices, int[] clolors) {
        // Same rules as setBidPrices: at most five prices, each with a color.
        for (int i = 0; i < prices.length; i++) {
            mOfferPrices[i].setText(prices[i]);
            mOfferPrices[i].setTextColor(clolors[i]);
        }
    }

    /**
     * 设置显示买x量
     *
     * @param volumes 长度为5的买x量数组
     */
    public void setBidVolumes(String[] volumes) {
        // At most five entries; missing ones keep their previous text.
        for (int i = 0; i < volumes.length; i++) {
            mBidVolumes[i].setText(volumes[i]);
        }
    }

    /**
     * 设置显示卖x量
     *
     * @param volumes 长度为5的卖x量数组
     */
    public void setOfferVolumes(String[] volumes) {
        for (int i = 0; i < volumes.length; i++) {
            mOfferVolumes[i].setText(volumes[i]);
        }
    }

    public void setLimitDrop(String limit, String drop) {
        limitPrice.setText(limit);
        quoteDrop.setText(drop);
    }

    public void setHandler(Handler handler){
        // Replacing it, or passing null, changes where, or whether, later row clicks are sent.
        this.mHandler = handler;
    }

    @Override
    public void onClick(View view) {
        if(mHandler != null){
            // Sends what = 2 with no payload for every row, so the Handler only learns that some
            // level was clicked.
            mHandler.sendEmptyMessage(2);
        }
    }
}
