/*
 * Shows a sortable stock list with a horizontally scrolling title row, loading rows in windows
 * through a presenter. init must run first: it inflates the layout and list, creates the presenter
 * from the intent, builds the titles and adapter, then requests data. Tapping a title changes the
 * presenter's sort field or direction and requests again. When the list comes to rest outside the
 * loaded window, a new window start is computed and requested. Rows come back through setDatas,
 * which records the window bounds and hands the rows to the adapter on the UI thread.
 */
package com.wellebex.quote.list.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.list.data.QuoteSingleHSortAdapter;
import com.wellebex.quote.list.data.QuoteSingleHSortData;
import com.wellebex.quote.list.presenter.QuoteSingleSortPresenter;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 单股排序
 */
public class QuoteSingleSortListView extends HScrollViewListView {
    protected ListView listView;
    protected int screenW;
    protected  Activity activity;

    protected TextView clickTitle;

    /**
     * The number of rows kept above the first visible row when a new window is chosen away from
     * the end of the list.
     */
    protected  int offset = 4;
    /**
     * The index in the full list of the first row of the current window, exposed through
     * getDataStartPosition.
     */
    protected  int dataStartPosition = 0;
    /**
     * The index of the last loaded row, set in setDatas as the start plus the row count minus one.
     */
    protected  int dataEndPosition = 0;
    /**
     * The start of the window the adapter actually holds. It changes only on the UI thread
     * together with the adapter data, so row clicks are mapped against the shown rows even after
     * dataStartPosition already points at a newer window.
     */
    private int adapterStartPosition = 0;

    protected  QuoteSingleHSortAdapter adapter;
    protected  QuoteSingleSortPresenter mPresenter;

    public QuoteSingleSortListView(Context context) {
        super(context);
    }

    public QuoteSingleSortListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteSingleSortListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context,attrs, defStyle);
    }

    /**
     * The order matters: initTitle and initAdpter read from the presenter, and the adapter is
     * attached to the listView that inflateView finds.
     */
    public void init(Intent intent){
        inflateView();
        initPresenter(intent);
        initTitle();
        initAdpter();
        mPresenter.request();
    }

    protected void initPresenter(Intent intent){
        mPresenter = new QuoteSingleSortPresenter(QuoteSingleSortListView.this);
        mPresenter.init(intent);
    }

    private void  inflateView(){
        activity = (Activity) getContext();
        inflate(getContext(), R.layout.quote_single_sort_list_view, this);
        WindowManager windowManager = ((Activity) getContext()).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The screen width in pixels, used by initTitle to size the title columns.
        screenW = display.getWidth();

        initListView();
    }

    private void initListView(){
        listView = (ListView)findViewById(R.id.listview);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listViewScrollStateChanged(view,scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @SuppressLint("InflateParams")
    protected void  initTitle(){
        ArrayList<String> titleList = mPresenter.getTitleList();
        arrowViewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.arrowview_layout, null);
        QuoteSortHScrollView hScrollView = (QuoteSortHScrollView) findViewById(R.id.title_scroll);
        addScrollView(hScrollView);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_scroll_layout);
        // Each title gets a third of the screen width left after 130 dp. For example, a 1080 px
        // screen at density 3 gives (1080 - 390) / 3 = 230 px.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams((screenW - Tools.dpToPx(130f)) / 3, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < titleList.size(); i++){
            // The arrow layout is inserted before the fourth title, between the third and fourth
            // columns.
            if (i == 3){
                titleLayout.addView(arrowViewLayout, Tools.dpToPx(14f), Tools.dpToPx(30f));
            }

            // Title i is tagged with show field i + 2, so the first two show fields never get a
            // title.
            titleLayout.addView(createTitleView(titleList.get(i),titleParams,mPresenter.getShowFieldList().get(i + 2)));
        }
    }

    /**
     * The title whose field equals the presenter's sort field becomes clickTitle and gets an
     * arrow: down when the order type is 1, up otherwise. The tag carries the sort field for the
     * click handler.
     */
    protected TextView createTitleView(String text, LinearLayout.LayoutParams titleParams, int sortField){
        TextView textView = new TextView(getContext());
        textView.setPadding(0, 0, Tools.dpToPx(5f), 0);
        textView.setLayoutParams(titleParams);
        textView.setTextColor(getResources().getColor(R.color._676769));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_16));
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        if (sortField == mPresenter.getSortField()) {
            clickTitle = textView;
            if (mPresenter.getOrderTpye() == 1) {
                text += "\u2193";
            } else {
                text += "\u2191";
            }
        }
        textView.setText(text);
        textView.setTag(sortField);
        textView.setOnClickListener(titleOnClickListener);
        return  textView;
    }

    /**
     * Clicking the current sort title flips the order with old ^ 1, so 1 becomes 0 and 0 becomes
     * 1, and its arrow is swapped. Clicking another title removes the arrow from the old title,
     * marks the new one with a down arrow and keeps the order type at 1. Both paths update the
     * presenter and request again.
     */
    protected View.OnClickListener titleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte type = 1;
            int sort = (int) v.getTag();
            TextView textView = (TextView) v;
            String before = clickTitle.getText().toString();
            String view = textView.getText().toString();

            int beforeSortField = mPresenter.getSortField();
            byte  beforeOrderTpye = mPresenter.getOrderTpye();
            if (sort ==  beforeSortField) {
                String idenfiy = "↓";
                if (beforeOrderTpye == 1){
                    idenfiy = "↑";
                }
                // The last character is the arrow. Here before is the clicked title's own text,
                // because clickTitle is the title of the current sort field.
                textView.setText(before.substring(0, before.length() - 1) + idenfiy);
                type = (byte) (beforeOrderTpye ^ 1);
            } else {
                clickTitle.setText(before.substring(0, before.length() - 1));
                textView.setText(view + "↓");
                clickTitle = textView;
            }
            mPresenter.setSortField(sort);
            mPresenter.setOrderTpye(type);
            mPresenter.request();
        }
    };

    /**
     * The host should forward its resume and pause here; these register and unregister the
     * presenter's timer task.
     */
    public void onResume() {
        mPresenter.regiestTimerTask();
    }

    public void onPause() {
        mPresenter.unRegiestTimerTask();
    }


    /**
     * The count given to the adapter is the presenter's total row count, not the size of a loaded
     * window.
     */
    protected void initAdpter() {
        adapter = new QuoteSingleHSortAdapter(getContext());
        adapter.setScrollViewListener(this);
        adapter.setItemClickListener(clickListener);
        adapter.setFields(mPresenter.getShowFieldList());
        adapter.setCount(mPresenter.getTotalData());
        listView.setAdapter(adapter);
    }

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClickListener(v);
        }
    };
    /**
     * The row tag holds the absolute position in the full list. Subtracting adapterStartPosition
     * turns it into an index into the loaded rows; for example, tag 57 with a window starting at
     * 50 gives index 7. Positions outside the loaded rows are ignored. Otherwise the stock detail
     * screen opens with the row's code and code type.
     */
    protected void onItemClickListener(View view){
        if (adapter != null && adapter.getDatas() != null){
            int position = (int) view.getTag(R.id.view_tag_first);
            position = position - adapterStartPosition;
            if (position < 0 || position >= adapter.getDatas().size()){
                return;
            }
            QuoteSingleHSortData entity = adapter.getDatas().get(position);
            Stock stock = new Stock(entity.getCode(), entity.getTdcCodeType());
            stock.setStockName(entity.getContent(55));
            Intent intent = new Intent(activity, StockDetailActivity.class);
            intent.putExtra("stock_code",stock.getStockCode());
            intent.putExtra("code_type",stock.getCodeType());
            activity.startActivity(intent);
        }
    }

    /**
     * Only the idle state acts. A window is requested when the loaded rows do not extend past both
     * edges of the viewport. For example, with rows 20..59 loaded, visible rows 30..40 trigger
     * nothing, while visible rows 55..65 trigger a request because 59 <= 65.
     */
    protected void listViewScrollStateChanged(AbsListView view,int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                int visibleStartPosition = view.getFirstVisiblePosition();
                int visibleEndPositon = view.getLastVisiblePosition();
                int totalData = mPresenter.getTotalData();
                if (totalData > 0 && (dataEndPosition <=  visibleEndPositon || dataStartPosition >= visibleStartPosition) ){
                    // Near the end, the window is placed so it ends at the last row: with total
                    // 100, request size 30 and first visible 80, 110 > 99 gives start 70, clamped
                    // to 0 when total is below the request size. Otherwise the window starts
                    // offset rows above the first visible row, so 30 gives 26 and 3 gives 0.
                    if (visibleStartPosition + mPresenter.getRequestDataSize() > totalData - 1){
                        visibleStartPosition = (short) (totalData - mPresenter.getRequestDataSize());
                        if (visibleStartPosition < 0){
                            visibleStartPosition = 0;
                        }
                    }else{
                        if (visibleStartPosition - offset > 0){
                            visibleStartPosition -= offset;
                        }else {
                            visibleStartPosition = 0;
                        }
                    }
                    // Only the start is stored here; the end is recorded when the rows arrive in
                    // setDatas.
                    dataStartPosition = visibleStartPosition;
                    mPresenter.request();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    public int getDataStartPosition(){
        return dataStartPosition;
    }

    /**
     * Takes a window of rows that begins at dataStartPosition; null is ignored. For example, start
     * 70 with 30 rows gives end 99. The start is captured before posting, so adapterStartPosition
     * matches these rows even if a later scroll changes dataStartPosition before the runnable
     * runs. The adapter update is posted to the UI thread, so this may be called from another
     * thread; setOnly flags a window of exactly one row.
     */
    public  void setDatas(final List<QuoteSingleHSortData> datas){
        if (datas != null){
            dataEndPosition = dataStartPosition + datas.size() - 1;
            final int loadedStartPosition = dataStartPosition;
            adapter.setDataStartPosition(dataStartPosition);
            adapter.setDataEndPosition(dataEndPosition);
            if (datas.size() == 1){
                adapter.setOnly(true);
            }else {
                adapter.setOnly(false);
            }
            ((Activity)getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapterStartPosition = loadedStartPosition;
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
