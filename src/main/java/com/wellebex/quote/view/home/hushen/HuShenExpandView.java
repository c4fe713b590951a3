/*
 * Shows Shanghai and Shenzhen block and ranking data as a list of five groups that are all
 * expanded. The five title constants are used three ways: as group header text, as keys in the
 * data map, and as the tag that routes each network reply back to its group. Each request passes
 * the handler. On data, the handler stores the returned list under its tag and refreshes the
 * adapter, which draws a six-cell grid for the two block groups and one row per stock for the
 * three rankings. SortTimerTask fetches the groups in turn, one request per reply, once the owner
 * calls registerTimerTask. unRegisterTimerTask stops it.
 */
package com.wellebex.quote.view.home.hushen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.list.activity.BlockSingleSortListActivity;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.ScheduledFactory;
import com.wellebex.quote.utils.TimerTask;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 沪深板块与排行榜列表
 */
public class HuShenExpandView extends LinearLayout {

    /**
     * Each title is group header text, the key in data and the tag on a request, so the tag sent
     * with a request must equal the key the handler stores under.
     */
    private static final String LIST_UP = "涨幅榜";
    private static final String LIST_DOWN = "跌幅榜";
    private static final String LIST_CHANGE = "换手率榜";
    private static final String BLOCK_CONCEPT = "概念板块";
    private static final String BLOCK_INDUSTRY = "行业板块";

    CustomExpandableListView quoteExpandList;
    private HuShenExpanddapter adapter;
    /**
     * Each list holds the last reply for its group and stays null until one arrives; the same
     * reference is put into data.
     */
    private List<StockRealtime> industryData;
    private List<StockRealtime> changeData;
    private List<StockRealtime> conceptData;
    private List<StockRealtime> downData;
    private List<StockRealtime> upData;
    Context mContext;
    /**
     * The order of this list fixes group positions: 0 concept, 1 industry, 2 up, 3 down, 4
     * turnover. The adapter's position checks and the header click switch depend on it.
     */
    private List<String> groupList;
    /**
     * Maps a group title to its latest list; a null value makes that group show its header with no
     * children.
     */
    private Map<String, List<StockRealtime>> data;
    private SortTimerTask sortTimerTask;
    /**
     * Raised after each response, with or without data, and cleared by SortTimerTask once it sends a
     * request, so at most one timer request waits for a reply. It starts false, so the timer sends
     * nothing until the constructor's industry request has answered.
     */
    private boolean needAuto = false;
    final Object obj = new Object();

    @SuppressLint("HandlerLeak")
    HSQuoteHandler handler = new HSQuoteHandler() {
        @Override
        public void handleData(int funcId, Object dataObj, Object object) {

            // Only replies with funcId 5001 and one of the five known tags are stored. Each branch
            // replaces the whole list for its group, and refreshExpandView then raises needAuto so
            // the timer may send the next request.
            if (funcId == 5001) {
                if (LIST_UP.equals(object)) {
                    List<StockRealtime> tempData = (List<StockRealtime>) dataObj;
                    upData = tempData;
                    data.put(LIST_UP, upData);
                    refreshExpandView();
                } else if (LIST_DOWN.equals(object)) {
                    List<StockRealtime> tempData = (List<StockRealtime>) dataObj;
                    downData = tempData;
                    data.put(LIST_DOWN, downData);
                    refreshExpandView();
                } else if (LIST_CHANGE.equals(object)) {
                    List<StockRealtime> tempData = (List<StockRealtime>) dataObj;
                    changeData = tempData;
                    data.put(LIST_CHANGE, changeData);
                    refreshExpandView();
                } else if (BLOCK_INDUSTRY.equals(object)) {
                    List<StockRealtime> tempData = (List<StockRealtime>) dataObj;
                    industryData = tempData;
                    data.put(BLOCK_INDUSTRY, industryData);
                    refreshExpandView();
                } else if (BLOCK_CONCEPT.equals(object)) {
                    List<StockRealtime> tempData = (List<StockRealtime>) dataObj;
                    conceptData = tempData;
                    data.put(BLOCK_CONCEPT, conceptData);
                    refreshExpandView();
                }
            }
        }

        // A reply without data keeps the group's previous list and only lets the timer move on to
        // the next request.
        @Override
        public void handleNoData(int id, Object object) {
            needAuto = true;
        }

        // Errors are treated like empty replies: old data stays on screen and the rotation
        // continues.
        @Override
        public void handleError(int id, Object error, Object object) {
            needAuto = true;
        }
    };

    public HuShenExpandView(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initData, because initData sets the adapter on the list it creates.
     * Only the industry group is requested here; the other groups load when the timer reaches them
     * after registerTimerTask.
     */
    public HuShenExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
        requestIndustry();
    }

    void initView() {
        quoteExpandList = new CustomExpandableListView(mContext);
        //	去掉group前面的图标
        quoteExpandList.setGroupIndicator(null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        quoteExpandList.setLayoutParams(params);
        this.addView(quoteExpandList);
    }

    /**
     * 默认数据设置
     */
    void initData() {
        // Adding items in a different order would move groups under the position-based branches in
        // the adapter and the click switch.
        groupList = new ArrayList<String>();
        groupList.add(BLOCK_CONCEPT);
        groupList.add(BLOCK_INDUSTRY);
        groupList.add(LIST_UP);
        groupList.add(LIST_DOWN);
        groupList.add(LIST_CHANGE);

        // All values start as null, so getChildrenCount returns 0 and only headers show until each
        // reply arrives.
        data = new HashMap<String, List<StockRealtime>>();
        data.put(BLOCK_INDUSTRY, industryData);
        data.put(BLOCK_CONCEPT, conceptData);
        data.put(LIST_UP, upData);
        data.put(LIST_DOWN, downData);
        data.put(LIST_CHANGE, changeData);

        adapter = new HuShenExpanddapter();
        quoteExpandList.setAdapter(adapter);
        // Expands every group once at setup, so all five sections are open from the start.
        for (int i = 0; i < groupList.size(); i++) {
            quoteExpandList.expandGroup(i);
        }
        sortTimerTask = new SortTimerTask();
    }

    /**
     * 请求行业
     */
    void requestIndustry() {
        // Requests six block entries, the exact number the grid in getChildView reads for each
        // block group.
        List<String> codes = new ArrayList<>();
        codes.add("XBHS.HY");
        QuoteNetwork.loadSortByTypeCode(codes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 6, 1,
                handler, BLOCK_INDUSTRY);
    }

    /**
     * 请求概念
     */
    void requestConcept() {
        List<String> codes = new ArrayList<>();
        codes.add("XBHS.GN");
        QuoteNetwork.loadSortByTypeCode(codes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 6, 1,
                handler, BLOCK_CONCEPT);
    }

    /**
     * 请求涨幅榜
     */
    void requestUp() {
        // Both exchanges are sorted together and the top ten are returned. This call differs from
        // requestDown only in the sixth argument, 1 here and 0 there, the same values the header
        // click passes as order_tpye.
        List<String> codes = new ArrayList<>();
        codes.add("XSHG.ESA");
        codes.add("XSHE.ESA");
        QuoteNetwork.loadSortByTypeCode(codes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1,
                handler, LIST_UP);
    }

    /**
     * 请求跌幅榜
     */
    void requestDown() {
        List<String> codes = new ArrayList<>();
        codes.add("XSHG.ESA");
        codes.add("XSHE.ESA");
        QuoteNetwork.loadSortByTypeCode(codes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 0,
                handler, LIST_DOWN);
    }

    /**
     * 请求换手榜
     */
    void requestChange() {
        // Uses sort field 97 instead of 20038; the header click for this group passes the same 97
        // as sort_field.
        List<String> codes = new ArrayList<>();
        codes.add("XSHG.ESA");
        codes.add("XSHE.ESA");
        QuoteNetwork.loadSortByTypeCode(codes, 97, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1,
                handler, LIST_CHANGE);
    }

    /**
     * 刷新UI
     */
    void refreshExpandView() {
        // Redraws every group from data, then re-arms the timer so each stored reply allows
        // exactly one more request.
        adapter.notifyDataSetChanged();
        needAuto = true;
    }

    /**
     * 注册自动刷新
     */
    public void registerTimerTask() {
        // Starts the periodic rotation in SortTimerTask; call unRegisterTimerTask when the view
        // stops being shown so no more requests are sent.
        ScheduledFactory.regiest(sortTimerTask);
    }

    /**
     * 取消自动刷新
     */
    public void unRegisterTimerTask() {
        ScheduledFactory.unRegiest(sortTimerTask);
    }

    class HuShenExpanddapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groupList == null ? 0 : groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The block groups, positions 0 and 1, report one child whose view holds the whole
            // grid. The ranking groups report one child per entry, so a ten-stock up list gives
            // ten rows. A missing list gives 0.
            return data == null || data.get(groupList.get(groupPosition)) == null ? 0 : groupPosition <= 1 ?
                    1 : data.get(groupList.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList == null || groupList.size() <= groupPosition ? null
                    : groupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // For the block groups, only child 0 is ever asked for, and it maps to the first
            // block; getChildView reads the list directly instead.
            return data == null || data.get(groupList.get(groupPosition)) == null ? null
                    : data.get(groupList.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Header views are reused as they are; the icon, title and click listener are set
            // again on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.hushen_main_group_item, null);
            }
            ImageView dropImg = (ImageView) convertView.findViewById(R.id.drop_img);
            TextView groupName = (TextView) convertView.findViewById(R.id.group_name);
            ImageView loadMoreImg = (ImageView) convertView.findViewById(R.id.load_more_img);
            if (isExpanded) {
                dropImg.setImageResource(R.drawable.quote_open_group);
            } else {
                dropImg.setImageResource(R.drawable.quote_close_group);
            }
            groupName.setText(groupList.get(groupPosition));
            loadMoreImg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cases follow the position order of groupList. Block groups open the block
                    // list screen for their market code, and the rankings open the stock list with
                    // the same sort field and order their request uses.
                    switch (groupPosition) {
                        case 0:
                            Intent iCon = new Intent(mContext, BlockSingleSortListActivity.class);
                            iCon.putExtra("sort_type", 1);
                            iCon.putExtra("title", BLOCK_CONCEPT);
                            iCon.putExtra("sort_maket_type", new String[]{"XBHS.GN"});
                            mContext.startActivity(iCon);
                            break;
                        case 1:
                            Intent iInd = new Intent(mContext, BlockSingleSortListActivity.class);
                            iInd.putExtra("sort_type", 1);
                            iInd.putExtra("title", BLOCK_INDUSTRY);
                            iInd.putExtra("sort_maket_type", new String[]{"XBHS.HY"});
                            mContext.startActivity(iInd);
                            break;
                        case 2:
                            Intent iUp = new Intent(mContext, QuoteSingleSortListActivity.class);
                            iUp.putExtra("sort_maket_type", new String[]{"XSHG.ESA", "XSHE.ESA"});
                            iUp.putExtra("title", "沪深");
                            // 1 here and 0 in the down case select opposite orders on the same
                            // field, as in requestUp and requestDown.
                            iUp.putExtra("order_tpye", (byte) 1);
                            iUp.putExtra("sort_field", 20038);
                            mContext.startActivity(iUp);
                            break;
                        case 3:
                            Intent iDown = new Intent(mContext, QuoteSingleSortListActivity.class);
                            iDown.putExtra("sort_maket_type", new String[]{"XSHG.ESA", "XSHE.ESA"});
                            iDown.putExtra("title", "沪深");
                            iDown.putExtra("order_tpye", (byte) 0);
                            iDown.putExtra("sort_field", 20038);
                            mContext.startActivity(iDown);
                            break;
                        case 4:
                            Intent iChange = new Intent(mContext, QuoteSingleSortListActivity.class);
                            iChange.putExtra("sort_maket_type", new String[]{"XSHG.ESA", "XSHE.ESA"});
                            iChange.putExtra("title", "沪深");
                            iChange.putExtra("sort_field", 97);
                            mContext.startActivity(iChange);
                            break;

                        default:
                            break;
                    }

                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            View v = null;
            // Stock rows carry a ChildStockHolder tag and block views carry none, so a recycled
            // view with any tag is replaced by a fresh block layout.
            if (groupPosition <= 1) {
                if (convertView == null || null != convertView.getTag()) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.hushen_main_child_block, null);
                }
                GridLayout mGridLayout = (GridLayout) convertView.findViewById(R.id.hushen_main_block_grid);
                // The grid is cleared and rebuilt on every bind, so old cells never stay behind
                // when the data changes.
                mGridLayout.removeAllViews();
                // Each cell gets a third of the screen width, so three cells fill a row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth() / 3,
                        LayoutParams.MATCH_PARENT);
                // Reads exactly six blocks, matching the count of 6 in requestIndustry and
                // requestConcept.
                for (int j = 0; j < 6; j++) {
                    final StockRealtime stockRealtime = data.get(groupList.get(groupPosition)).get(j);
                    View child = LayoutInflater.from(mContext).inflate(R.layout.hushen_main_child_block_item, null);
                    child.setLayoutParams(layoutParams);
                    TextView blockName = (TextView) child.findViewById(R.id.block_name);
                    TextView blockPercent = (TextView) child.findViewById(R.id.block_percent);
                    TextView leadStockName = (TextView) child.findViewById(R.id.lead_stock_name);
                    TextView leadStockValue = (TextView) child.findViewById(R.id.lead_stock_value);
                    TextView leadStockPercent = (TextView) child.findViewById(R.id.lead_stock_percent);
                    blockName.setText(stockRealtime.getName());
                    blockPercent.setText(stockRealtime.getPriceChangePrecent());
                    // The color compares the latest price with the previous close. The
                    // leading-stock value and percent get their own color from the same comparison
                    // on that stock.
                    int color = ColorUtils.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice());
                    blockPercent.setTextColor(color);
                    // When a block has no leading stock, those three text views keep whatever the
                    // freshly inflated layout shows.
                    if (stockRealtime.getRiseLeadingStock() != null) {
                        leadStockName.setText(stockRealtime.getRiseLeadingStock().getName());
                        leadStockValue.setText(FormatUtils.formatPrice(stockRealtime.getRiseLeadingStock().getCodeType(),
                                stockRealtime.getRiseLeadingStock().getNewPrice()));
                        leadStockPercent.setText(stockRealtime.getRiseLeadingStock().getPriceChangePrecent());
                        color = ColorUtils.getColor(stockRealtime.getRiseLeadingStock().getNewPrice(), stockRealtime.getRiseLeadingStock().getPreClosePrice());
                        leadStockValue.setTextColor(color);
                        leadStockPercent.setTextColor(color);
                    }
                    child.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens the stocks in this block, passing the block's own code type as
                            // the market filter and its stock total.
                            Intent intent = new Intent(mContext, QuoteSingleSortListActivity.class);
                            intent.putExtra("sort_type", 1);
                            intent.putExtra("sort_maket_type", new String[]{stockRealtime.getCodeType()});
                            intent.putExtra("title", stockRealtime.getName());
                            intent.putExtra("stock_code", stockRealtime.getCode());
                            intent.putExtra("sort_field", 20038);
                            intent.putExtra("maket_total_num", stockRealtime.getTotalStocks());
                            mContext.startActivity(intent);
                        }
                    });
                    mGridLayout.addView(child);
                }
                v = convertView;
            } else if (groupPosition <= 4) {
                // Only views tagged with a holder are reused here; an untagged block view is
                // inflated again as a stock row.
                if (convertView == null || !(convertView.getTag() instanceof ChildStockHolder)) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.hushen_main_child_stock_item, null);
                    //	优化listview，ChildStockHolder 类中包含了子条目视图中包含的控件
                    ChildStockHolder childStockHolder = new ChildStockHolder();
                    childStockHolder.stockName = (TextView) convertView.findViewById(R.id.stock_name);
                    childStockHolder.stockCode = (TextView) convertView.findViewById(R.id.stock_code);
                    childStockHolder.newPrice = (TextView) convertView.findViewById(R.id.stock_new_price);
                    childStockHolder.stockPercent = (TextView) convertView.findViewById(R.id.stock_percent);
                    convertView.setTag(childStockHolder);
                }
                ChildStockHolder childStockHolder = (ChildStockHolder) convertView.getTag();
                final StockRealtime stockRealtime = data.get(groupList.get(groupPosition)).get(childPosition);
                //	获取到子条目对应的股票进行赋值操作
                childStockHolder.stockName.setText(stockRealtime.getName());
                childStockHolder.stockCode.setText(stockRealtime.getCode());
                childStockHolder.newPrice.setText(FormatUtils.formatPrice(stockRealtime.getCodeType(), stockRealtime.getNewPrice()));
                // The turnover group shows the formatted turnover ratio in the percent column; the
                // up and down groups show the price change percent.
                if (groupPosition == 4) {
                    childStockHolder.stockPercent.setText(FormatUtils.formatPercent(stockRealtime.getTurnoverRatio()));
                } else {
                    childStockHolder.stockPercent.setText(stockRealtime.getPriceChangePrecent());
                }
                int color = ColorUtils.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice());
                childStockHolder.newPrice.setTextColor(color);
                childStockHolder.stockPercent.setTextColor(color);
                // A new listener is set on each bind, so a reused row opens the detail screen for
                // the stock it now shows.
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, StockDetailActivity.class);
                        intent.putExtra("stock_code", stockRealtime.getCode());
                        intent.putExtra("code_type", stockRealtime.getCodeType());
                        mContext.startActivity(intent);
                    }
                });
                v = convertView;
            }
            return v;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected; taps are handled by the click listeners set on the row
            // and cell views.
            return false;
        }

    }

    /**
     * 构建  holder(优化） 在getChildView() 中使用
     */
    class ChildStockHolder {
        TextView stockName;
        TextView stockCode;
        TextView newPrice;
        TextView stockPercent;
    }


    /**
     * 定时刷新 turnoverRatio 换手率 grid  涨幅 跌幅
     */
    class SortTimerTask extends TimerTask {
        /**
         * use for auto request
         */
        int count = 1;

        /**
         * Sets the period between run calls; run sends nothing while a reply is still pending.
         */
        public SortTimerTask() {
            setPeriodTime(2000);
        }

        @Override
        public void run() {
            // The counter starts at 1, so the order is concept, down, industry, up, turnover and
            // then back to concept. Each step happens only after the previous reply raised
            // needAuto.
            if (needAuto) {
                switch (count % 5) {
                    case 0:
                        requestChange();
                        break;
                    case 1:
                        requestConcept();
                        break;
                    case 2:
                        requestDown();
                        break;
                    case 3:
                        requestIndustry();
                        break;
                    case 4:
                        requestUp();
                        break;

                    default:
                        break;
                }
                // Keeps count between 0 and 4. For example, at 4 the up request is sent, 4 + 1 >=
                // 5, so count becomes 0 and the turnover request comes next.
                if (count + 1 >= 5) {
                    count -= 4;
                } else {
                    count += 1;
                }
                // The next request waits until a reply (data, no data or error) sets this again,
                // so ticks in between do nothing.
                needAuto = false;
            }
        }
    }
}
