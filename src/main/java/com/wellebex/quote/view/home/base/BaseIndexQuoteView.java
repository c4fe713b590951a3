/*
 * Shows a horizontally scrolling strip of index quotes, each item a third of the screen wide, with
 * two page dots and a button that opens a screen of more indices. Quote rows live in responseData,
 * which the adapter reads directly. The HSQuoteHandler fills that list from a full snapshot
 * (function 3001) or replaces matching rows from a push update (function 4001), then notifies the
 * adapter. registerAutoPush() first calls requestData(), an empty hook that subclasses can
 * override, then subscribes the stocks list to realtime push; unRegisterAutoPush() stops push for
 * the same list.
 */
package com.wellebex.quote.view.home.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.list.activity.IndexMoreActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class BaseIndexQuoteView extends LinearLayout{

    public LinearLayout indexRootView;

    public RelativeLayout IndexMoreLayout;

    public ImageView indexMoreIv;

    public Context mContext;
    public LinearLayout mLLayout ;

    public View pointView1;
    public View pointView2;
    IndexAdapter adapter;
    /**
     * stocks is the list passed to push registration; holding more than three entries also
     * switches the page-dot updates on.
     */
    public List<Stock> stocks = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned,
     * otherwise the adapter would keep showing the old rows.
     */
    List<StockRealtime> responseData = new ArrayList<>();

    public BaseIndexQuoteView(Context context) {
        this(context, null);
    }

    public BaseIndexQuoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }


    protected void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.index_quote_view_layout, this);
        indexRootView = (LinearLayout) findViewById(R.id.index_rootview);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new IndexAdapter(responseData);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new IndexScrollListener());
        IndexMoreLayout = (RelativeLayout) findViewById(R.id.index_more_layout);

        indexMoreIv = (ImageView) findViewById(R.id.iv_index_more);

        indexMoreIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, IndexMoreActivity.class));
            }
        });

        mLLayout = (LinearLayout) findViewById(R.id.pointViews);
        pointView1 = findViewById(R.id.point_1);
        pointView2 = findViewById(R.id.point_2);
    }

    class IndexViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView name;
        TextView price;
        TextView value;
        TextView percent;

        public IndexViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            name = (TextView) itemView.findViewById(R.id.tv_index_name);
            price = (TextView) itemView.findViewById(R.id.tv_index_price);
            value = (TextView) itemView.findViewById(R.id.tv_index_updown_value);
            percent = (TextView) itemView.findViewById(R.id.tv_index_updown_precent);
        }
    }

    // Snaps the horizontal list to whole pages and updates the page indicator dots
    public class IndexScrollListener extends RecyclerView.OnScrollListener{
        /**
         * currentX sums every onScrolled delta and so tracks the total horizontal offset;
         * direction records whether the last delta was positive (moving forward).
         */
        int currentX = 0;
        int currentPage = 0;
        boolean direction = true;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            // This request is made on every scroll-state change, so the parent keeps leaving
            // horizontal drags to the list.
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            // The snap scroll ends in another idle state; by then the offset is 0, or exactly one
            // page width when scrolling backward, so the extra scroll is zero.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if(direction){
                    // The page size is this view's width. Forward example with width 1080: at
                    // currentX 500 the offset 500 exceeds 360, so the list scrolls the remaining
                    // 580 to the next page; at currentX 300 it scrolls back 300.
                    int offset = (currentX) % getWidth();
                    if(offset > getWidth() / 3){
                        currentPage ++;
                        recyclerView.smoothScrollBy(getWidth() - offset, 0);
                    } else{
                        recyclerView.smoothScrollBy(-offset, 0);
                    }
                } else{
                    // Backward example with width 1080: at currentX 700 the offset is 380, which
                    // exceeds 360, so the list scrolls by -700 to page start 0; at currentX 900
                    // the offset is 180, so it scrolls forward 180 to 1080.
                    int offset = getWidth() - (currentX) % getWidth();
                    if(offset > getWidth() / 3){
                        currentPage --;
                        recyclerView.smoothScrollBy(offset - getWidth(), 0);
                    } else{
                        recyclerView.smoothScrollBy(offset, 0);
                    }
                }
            }

            // Only more than three stocks make a second page; the second dot is selected once the
            // last adapter item is completely visible, otherwise the first dot is.
            if (stocks != null && stocks.size() > 3) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();
                if (lastItemPosition == itemCount-1) {
                    pointView1.setBackgroundResource(R.drawable.shape_point_unseleted);
                    pointView2.setBackgroundResource(R.drawable.shape_point_seleted);
                } else {
                    pointView1.setBackgroundResource(R.drawable.shape_point_seleted);
                    pointView2.setBackgroundResource(R.drawable.shape_point_unseleted);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            direction = dx > 0;
            currentX += dx;
        }
    }

    void refreshView(){
        adapter.notifyDataSetChanged();
    }

    public void requestData(){

    }

    @SuppressLint("HandlerLeak")
    public HSQuoteHandler handler = new HSQuoteHandler() {
        @Override
        public void handleData(int functionId, Object object, Object exObject) {
            // The object is cast to a list of StockRealtime without a check, for both function
            // ids.
            List<StockRealtime> realtimes = (List<StockRealtime>)object;
            // Function 3001 replaces all rows with the received list, keeping its order.
            if(functionId == 3001){
                responseData.clear();
                for (int i = 0; i < realtimes.size(); i++) {
                    StockRealtime temp = realtimes.get(i);
                    responseData.add(temp);
                }
                refreshView();
            } else if(functionId == 4001){
                if(responseData != null){
                    for(StockRealtime stockRtime: realtimes){
                        for(int i = 0; i < responseData.size(); ++i){
                            StockRealtime mData = responseData.get(i);
                            if(stockRtime.getCode().equals(mData.getCode()) && stockRtime.getCodeType().equals(mData.getCodeType()) && stockRtime.getName().equals(mData.getName())){
                                responseData.set(i, stockRtime);
                            }
                        }
                    }
                    refreshView();
                }
            }
        }

        @Override
        public void handleError(int functionId, Object object, Object exObject) {

        }

        @Override
        public void handleNoData(int functionId, Object exObject) {

        }
    };

    class IndexAdapter extends RecyclerView.Adapter<IndexViewHolder>{

        List<StockRealtime> mData;
        /**
         * Every item is one third of the screen wide, so three items fill a page as wide as the
         * screen.
         */
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Tools.getScreenWidth()/3, ViewGroup.LayoutParams.MATCH_PARENT);

        public IndexAdapter(List<StockRealtime> mData) {
            this.mData = mData;
        }

        @Override
        public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated without a parent, so its layout root params are dropped and the
            // shared one-third-width params are applied in their place.
            View view = LayoutInflater.from(mContext).inflate(R.layout.index_view_item, null);
            view.setLayoutParams(params);
            return new IndexViewHolder(view);
        }

        @Override
        public void onBindViewHolder(IndexViewHolder holder, int position) {
            // Positions beyond the data, which come from the padding in getItemCount, are bound as
            // GONE placeholders.
            if(mData != null && position < mData.size()){
               final StockRealtime realtime = mData.get(position);
                holder.view.setVisibility(VISIBLE);
                holder.name.setText(realtime.getName());
                holder.price.setText(FormatUtils.formatPrice(realtime.getCodeType(), realtime.getNewPrice()));
                holder.value.setText(realtime.getPriceChange());
                holder.percent.setText(realtime.getPriceChangePrecent());

                // One colour, chosen by ColorUtils from the new price against the previous close,
                // tints the price, change and percent texts.
                int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
                holder.price.setTextColor(color);
                holder.value.setTextColor(color);
                holder.percent.setTextColor(color);
                // A tap opens the detail screen with the row's code and code type as extras.
                holder.view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, StockDetailActivity.class);
                        intent.putExtra("stock_code", realtime.getCode());
                        intent.putExtra("code_type", realtime.getCodeType());
                        mContext.startActivity(intent);
                    }
                });
            } else{
                holder.view.setVisibility(GONE);
            }
        }

        // Pads a partly filled second page to 6 items so that paging stays aligned
        @Override
        public int getItemCount() {
            // For example, 4 rows give 6 items, two of them hidden; 3 or fewer rows and 6 or more
            // rows are counted as they are, so 7 rows leave a third page that is not padded.
            return mData == null ? 0 : (mData.size() > 3 && mData.size() < 6) ? 6 : mData.size();
        }
    }

    public void registerAutoPush() {
        requestData();
        // Push results arrive in handler and request the fields listed in
        // QuoteFiles.REALTIME_FIELDS.
        QuoteNetwork.loadListRealtimeAotoPush(stocks, QuoteFiles.REALTIME_FIELDS, handler, null);
    }

    public void unRegisterAutoPush() {
        QuoteNetwork.loadListRealtimeAutoPushStop(stocks, null);
    }
}
