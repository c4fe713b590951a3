/*
 * Builds a scrolling menu of market sections, each row showing a heading and a three-column grid
 * of tappable sub-market cells; a tap opens either a web page or a sorted list screen. Both
 * constructors run initView, initData and refreshView in that order, so the RecyclerView exists
 * and titles and markets are filled before the adapter is attached. titles fixes the row order and
 * also serves as the key into markets, which maps each heading to its Stock entries. Each Stock
 * built here carries only a display name and a code type, and the adapter reads both collections
 * on every bind.
 */
package com.wellebex.quote.view.home.more;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.R;
import com.wellebex.quote.list.activity.BlockSingleSortListActivity;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.web.QuoteWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteMoreView extends LinearLayout {

    RecyclerView recyclerView;

    /**
     * Gives the adapter its row order; the click handler relies on index 2 being the block
     * section.
     */
    List<String> titles;
    /**
     * Keyed by the heading strings held in titles, so a repeated heading would replace an earlier
     * section's list.
     */
    Map<String, List<Stock>> markets;

    Context mContext;

    public QuoteMoreView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
        refreshView();
    }

    public QuoteMoreView(Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
        refreshView();
    }


    /**
     * Must run before refreshView, which sets the adapter on the RecyclerView created here.
     */
    void initView() {
        recyclerView = new RecyclerView(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        addView(recyclerView);
    }


    void initData() {

        titles = new ArrayList<>();

        titles.add("沪深");
        titles.add("债券");
        titles.add("板块");
        titles.add("外汇");

        markets = new HashMap<>();
        String[] subMarketsName = {"上证指数", "上证A股", "上证B股", "深证指数", "深证A股", "深证B股", "中小板", "创业板",
                "上证其他", "深证其他"};
        String[] subMarketsType = {"XSHG.MRI", "XSHG.ESA.M", "XSHG.ESB", "XSHE.MRI", "XSHE.ESA.M", "XSHE.ESB",
                "XSHE.ESA.SMSE", "XSHE.ESA.GEM", "XSHG.M", "XSHE.M"};
        List<Stock> subMarkets = new ArrayList<>();
        // Stops at the shorter of the two arrays so names and types pair by index; with ten of
        // each, ten Stock entries are built.
        for (int i = 0; i < subMarketsName.length && i < subMarketsType.length; i++) {
            Stock stock = new Stock();
            stock.setStockName(subMarketsName[i]);
            stock.setCodeType(subMarketsType[i]);
            subMarkets.add(stock);
        }
        // Keys through titles.get(0) rather than a repeated literal, so the key always matches
        // what the adapter looks up for row 0.
        markets.put(titles.get(0), subMarkets);

        String[] subMarketsName1 = {"上证债券", "深证债券"};
        String[] subMarketsType1 = {"XSHG.D", "XSHE.D"};
        List<Stock> subMarkets1 = new ArrayList<>();
        for (int i = 0; i < subMarketsName1.length && i < subMarketsType1.length; i++) {
            Stock stock = new Stock();
            stock.setStockName(subMarketsName1[i]);
            stock.setCodeType(subMarketsType1[i]);
            subMarkets1.add(stock);
        }
        markets.put(titles.get(1), subMarkets1);

        String[] subMarketsName2 = {"地域", "概念", "证监会行业", "行业"};
        String[] subMarketsType2 = {"XBHS.DY", "XBHS.GN", "XBHS.ZJHHY", "XBHS.HY"};
        List<Stock> subMarkets2 = new ArrayList<>();
        for (int i = 0; i < subMarketsName2.length && i < subMarketsType2.length; i++) {
            Stock stock = new Stock();
            stock.setStockName(subMarketsName2[i]);
            stock.setCodeType(subMarketsType2[i]);
            subMarkets2.add(stock);
        }
        markets.put(titles.get(2), subMarkets2);

        String[] subMarketsName3 = {"外汇"};
        // -101 is not a market code: the click handler treats it as a marker that opens the
        // foreign-exchange web page.
        String[] subMarketsType3 = {"-101"};
        List<Stock> subMarkets3 = new ArrayList<>();
        for (int i = 0; i < subMarketsName3.length && i < subMarketsType3.length; i++) {
            Stock stock = new Stock();
            stock.setStockName(subMarketsName3[i]);
            stock.setCodeType(subMarketsType3[i]);
            subMarkets3.add(stock);
        }
        markets.put(titles.get(3), subMarkets3);

    }


    void refreshView() {
        // Each call installs a fresh adapter, so all rows are rebound from the current titles and
        // markets.
        recyclerView.setAdapter(new QuoteMoreAdapter());
    }


    class QuoteMoreAdapter extends RecyclerView.Adapter<QuoteMoreViewHolder> {

        /**
         * One params object, a third of the screen width wide, is applied to every cell, matching
         * the three grid columns set in onBindViewHolder.
         */
        LinearLayout.LayoutParams params = new LayoutParams(Tools.getScreenWidth() / 3, LayoutParams.WRAP_CONTENT);

        @Override
        public QuoteMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the item layout's own root params, so the next
            // line supplies full-width, wrap-content params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.quote_more_item_layout, null);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new QuoteMoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(QuoteMoreViewHolder holder, final int position) {
            holder.title.setText(titles.get(position));
            // Every heading added in initData has a list in markets, so this lookup yields a list
            // for each of the four rows.
            List<Stock> subMarkets = markets.get(titles.get(position));

            // Holders are recycled, so cells left from a previously bound row must be cleared
            // before this row's cells are added.
            holder.gridLayout.removeAllViews();
            holder.gridLayout.setColumnCount(3);

            for (int i = 0; i < subMarkets.size(); i++) {
                TextView textView = new TextView(mContext);
                params.gravity = Gravity.CENTER;
                params.setMargins(10, 10, 5, 10);
                textView.setLayoutParams(params);

                textView.setMinimumHeight(Tools.dpToPx(39));
                textView.setText(subMarkets.get(i).getStockName());
                textView.setTextColor(getResources().getColor(R.color._454545));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setGravity(Gravity.CENTER);
                // Captured as final so the click listener below uses this cell's entry rather than
                // the loop index.
                final Stock stock = subMarkets.get(i);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (stock.getCodeType().equals("-100")) {
                            Intent intent = new Intent(mContext, QuoteWebViewActivity.class);
                            intent.putExtra("is_need_title", true);
                            intent.putExtra("title_name", "中概股");
                            String yhUrl = HsConfiguration.getInstance().getConfig("usa_base_url");
                            String yhUrl1 = HsConfiguration.getInstance().getConfig("usa_china_base_url");

                            intent.putExtra("url", yhUrl + yhUrl1);
                            mContext.startActivity(intent);

                        } else if (stock.getCodeType().equals("-101")) {
                            // The -101 marker opens usa_base_url joined with foreign_exchange_url,
                            // with a title bar and a fixed heading.
                            Intent intent = new Intent(mContext, QuoteWebViewActivity.class);
                            intent.putExtra("is_need_title", true);
                            intent.putExtra("title_name", "外汇");
                            String yhUrl = HsConfiguration.getInstance().getConfig("usa_base_url");
                            String yhUrl1 = HsConfiguration.getInstance().getConfig("foreign_exchange_url");

                            intent.putExtra("url", yhUrl + yhUrl1);
                            mContext.startActivity(intent);

                        } else {
                            // position is the row index captured at bind time; row 2 is the block
                            // section, whose code types go to the block list screen with sort_type
                            // 1.
                            if (position == 2) {
                                Intent intent = new Intent(mContext, BlockSingleSortListActivity.class);
                                intent.putExtra("sort_type", 1);
                                intent.putExtra("title", stock.getStockName());
                                intent.putExtra("sort_maket_type", new String[]{stock.getCodeType()});
                                mContext.startActivity(intent);

                            } else {
                                // Other sections pass the code type as a one-element array under
                                // sort_maket_type, together with a fixed order byte and sort
                                // field.
                                Intent intent = new Intent(mContext, QuoteSingleSortListActivity.class);
                                intent.putExtra("sort_maket_type", new String[]{stock.getCodeType()});
                                intent.putExtra("title", stock.getStockName());
                                intent.putExtra("order_tpye", (byte) 1);
                                intent.putExtra("sort_field", 20038);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                holder.gridLayout.addView(textView);
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 while titles is null, that is, before initData has run.
            return titles == null ? 0 : titles.size();
        }
    }

    /**
     * Looks up the heading and grid once from quote_more_item_layout, so binding does not repeat
     * findViewById.
     */
    class QuoteMoreViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        GridLayout gridLayout;

        public QuoteMoreViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.quote_more_item_title);
            gridLayout = (GridLayout) itemView.findViewById(R.id.quote_more_item_grid);
        }
    }


}
