/*
 * Shows a quote screen with three fixed index tiles, a list of saved stocks and a list of saved
 * funds, each filled by a presenter through the QuotationContract view callbacks. initView wires
 * the views and asks for the three tile quotes. Each onResume, and each ReLoadResumeMessage whose
 * isVisibleToUser is false, runs initResume: it reloads the saved funds and stocks, asks for a
 * full stock list unless isChangeBack suppresses it, and starts realtime push to the presenter's
 * mHandler, which onPause stops. Two header columns cycle through ascending, descending and
 * unsorted and ask the presenter for a sorted list. EventBus messages move, delete or relabel rows
 * and save the changes.
 */
package com.wellebex.quotation;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.model.ReLoadResumeMessage;
import com.wellebex.model.SelfFundBean;
import com.wellebex.model.TextWillchangeMessage;
import com.wellebex.model.UpdateSelfStockMessage;
import com.wellebex.mystock.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.quote.model.FundSearchBean;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.SaveFundUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.utils.UploadOrDownUtils;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsDialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 行情
 */

public class QuotationFragment extends HsAbstractFragment implements QuotationContract.QuotationView, View.OnClickListener {

    /**
     * Public and static, so any code can read or change it; nothing in this class reads it.
     */
    public static int textCount = 2;

    /**
     * The third column's header text is compared against these entries to choose a sort field id:
     * entry 0 gives 20037, entry 1 gives 91, and any other text gives 20038.
     */
    public static String[] textWillChang = {"涨跌值", "总市值", "涨跌幅"};

    /**
     * Sort state of the first column: 0 is ascending, 1 is descending, 2 is unsorted. Each click
     * moves it to (x + 1) % 3, so the order is 2, 0, 1, 2.
     */
    private int mUpDownPrice = 2;
    private int mUpDownWillChange = 2;
    /**
     * The two flags hold each column's state from just before its last click, or -1 if the other
     * column was clicked last. initResume and onTextChangeEvent copy the flag back into the state
     * and replay the click, so the same sort is requested again. Example: state 2, click gives
     * flag 2 and state 0 (ascending); on resume the state goes back to 2, and the replayed click
     * yields 0 again.
     */
    private int mUpDownPrice_flag = -1;
    private int mUpDownWillChange_flag = -1;


    RecyclerView mRecyclerView;
    LinearLayout selfstockTitleLayout;
    LinearLayout addSelfStockLayout;
    ImageView addSelfStockImage;

    View FundInclude;
    RecyclerView mFundRView;
    LinearLayout fundTitleLayout;
    View FGView;

    LinearLayout dapan0Layout;
    TextView dapan0Name;
    AutofitTextView dapan0Price;
    AutofitTextView dapan0ZhangDie;
    AutofitTextView dapan0UpRanger;
    LinearLayout dapan1Layout;
    TextView dapan1Name;
    AutofitTextView dapan1Price;
    AutofitTextView dapan1ZhangDie;
    AutofitTextView dapan1UpRanger;
    LinearLayout dapan2Layout;
    TextView dapan2Name;
    AutofitTextView dapan2Price;
    AutofitTextView dapan2ZhangDie;
    AutofitTextView dapan2UpRanger;

    TextView codePriceTitle;
    ImageView stockCodePriceImage;
    TextView textWillChangeTitle;
    ImageView textWillChangeImage;

    int RVCount = 5;
    int ItemHight = 54;

    /**
     * Rows of the stock list. It holds saved Stock objects until realtime data arrives, then
     * StockRealtime objects. Code that touches a row checks which of the two types it is.
     */
    List<Object> mRvData = new ArrayList<>();
    private RAdapter<Object> mAdapter;

    /**
     * Comma-separated saved fund codes, read again on every initResume. showFundRview uses the
     * order of these codes to order the fund rows.
     */
    String fundStr = "";
    List<Object> mFundRvData = new ArrayList<>();
    private RAdapter<Object> mFundAdapter;

    /**
     * The three fixed index entries shown in the tiles. initResume also appends them to pushStock
     * so the tiles keep receiving push updates.
     */
    List<Stock> dapanStocks = new ArrayList<>();
    /**
     * The saved stocks plus the index entries, as last subscribed for push. onPause passes this
     * same list to stop the push.
     */
    List<Stock> pushStock = new ArrayList<>();
    QuotationContract.QuotationPresenter mPresenter;

    /**
     * Last full list of realtime rows. Push updates are merged into it by code and code type, and
     * it is then copied into mRvData, so the two lists must be kept in step whenever rows are
     * moved or removed.
     */
    List<StockRealtime> curStockRealtime = new ArrayList<>();

    /**
     * When true, the next initResume skips the full list request and relies on push alone, unless
     * the saved stock count has changed. onPause and onResumeEvent set it, and initResume always
     * clears it again.
     */
    boolean isChangeBack = false;

    /**
     * The saved stock list as seen at the last initResume; only its size is compared, to detect
     * additions or deletions made elsewhere.
     */
    List<Stock> preStock = new ArrayList<>();




    /**
     * The presenter instance is not kept here. mPresenter is assigned only through setPresenter,
     * which is why callers check it for null.
     */
    public QuotationFragment() {
        new QuotationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hq;
    }

    @Override
    public void initView() {
        // greenrobot EventBus throws if a subscriber registers twice, so the check lets initView
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Saved Stock objects are shown at once so the list is not empty while the first realtime
        // reply is pending.
        List<Stock> stocks = MystockUtils.getMystock(getContext());
        mRvData.clear();
        mRvData.addAll(stocks);


        selfstockTitleLayout = (LinearLayout) rootView.findViewById(R.id.selfstock_table_title_layout);
        codePriceTitle = (TextView) rootView.findViewById(R.id.codePrice_title);
        stockCodePriceImage = (ImageView) rootView.findViewById(R.id.stockCodePriceImage);
        textWillChangeTitle = (TextView) rootView.findViewById(R.id.textWillchange_title);
        textWillChangeImage = (ImageView) rootView.findViewById(R.id.textWillchangeImage);
        codePriceTitle.setOnClickListener(this);
        textWillChangeTitle.setOnClickListener(this);
        addSelfStockLayout = (LinearLayout) rootView.findViewById(R.id.add_userstock_layout);
        addSelfStockImage = (ImageView) rootView.findViewById(R.id.add_userstock_image);
        addSelfStockImage.setOnClickListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_selfstock);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RAdapter<>(getContext(), mRvData, delegate);
        mRecyclerView.setAdapter(mAdapter);


        //基金
        FundInclude = rootView.findViewById(R.id.fund_include_layout);
        mFundRView = (RecyclerView) FundInclude.findViewById(R.id.recycler_view_selffund);
        mFundRView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFundAdapter = new RAdapter<Object>(getContext(), mFundRvData, delegateFund);
        mFundRView.setAdapter(mFundAdapter);

        FGView = rootView.findViewById(R.id.view_fg);
        fundTitleLayout = (LinearLayout) FundInclude.findViewById(R.id.selffund_table_title_layout);

        //大盘指数
        View dapanView = rootView.findViewById(R.id.dapan_layout);
        dapan0Layout = (LinearLayout) dapanView.findViewById(R.id.dapan0_layout);
        dapan0Layout.setOnClickListener(this);
        dapan0Name = (TextView) dapanView.findViewById(R.id.dapan0_name);
        dapan0Price = (AutofitTextView) dapanView.findViewById(R.id.dapan0_price);
        dapan0ZhangDie = (AutofitTextView) dapanView.findViewById(R.id.dapan0_zhangdie);
        dapan0UpRanger = (AutofitTextView) dapanView.findViewById(R.id.dapan0_upranger);
        dapan1Layout = (LinearLayout) dapanView.findViewById(R.id.dapan1_layout);
        dapan1Layout.setOnClickListener(this);
        dapan1Name = (TextView) dapanView.findViewById(R.id.dapan1_name);
        dapan1Price = (AutofitTextView) dapanView.findViewById(R.id.dapan1_price);
        dapan1ZhangDie = (AutofitTextView) dapanView.findViewById(R.id.dapan1_zhangdie);
        dapan1UpRanger = (AutofitTextView) dapanView.findViewById(R.id.dapan1_upranger);
        dapan2Layout = (LinearLayout) dapanView.findViewById(R.id.dapan2_layout);
        dapan2Layout.setOnClickListener(this);
        dapan2Name = (TextView) dapanView.findViewById(R.id.dapan2_name);
        dapan2Price = (AutofitTextView) dapanView.findViewById(R.id.dapan2_price);
        dapan2ZhangDie = (AutofitTextView) dapanView.findViewById(R.id.dapan2_zhangdie);
        dapan2UpRanger = (AutofitTextView) dapanView.findViewById(R.id.dapan2_upranger);

        // These three code and code-type pairs must match the ones tested in showDaPanView and
        // onClick, which is how tiles, quotes and clicks are linked.
        Stock stock1 = new Stock("000001", "XSHG.MRI");
        Stock stock2 = new Stock("399001", "XSHE.MRI");
        Stock stock3 = new Stock("399006", "XSHE.MRI");

        dapanStocks.clear();
        dapanStocks.add(stock1);
        dapanStocks.add(stock2);
        dapanStocks.add(stock3);


        // A one-time request for the tile quotes. After this, the tiles are refreshed by the push
        // that initResume starts.
        if (mPresenter != null) {
            mPresenter.RequestDanPanData(dapanStocks);
        }


    }


    @Override
    public void onResume() {
        super.onResume();

        // runOnUiThread runs the Runnable at once when already on the UI thread, which onResume
        // normally is.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initResume();
            }
        });

    }

    private void initResume() {

        fundStr = "";
        // Reassigned on each resume so that funds added or removed on other screens are picked up.
        fundStr = SaveFundUtils.getStrSaveSelfFund(getContext());
        if (!TextUtils.isEmpty(fundStr)) {

            if (mPresenter != null) {
                mPresenter.RequestFundData(fundStr);
            }

        } else {

            // With no saved funds the presenter is not asked for anything, so the fund list is
            // cleared here instead.
            mFundRvData.clear();
            mFundAdapter.notifyDataSetChanged();
        }

        List<Stock> stocks = MystockUtils.getMystock(getContext());
        // A different count means stocks were added or deleted elsewhere, so the full list must be
        // requested even if push alone would otherwise have been used.
        if (preStock.size() != stocks.size()) isChangeBack = false;
        preStock.clear();
        preStock.addAll(stocks);
        pushStock.clear();
        pushStock.addAll(stocks);
        if (dapanStocks != null && dapanStocks.size() > 0) {
            for (Stock dapanstock : dapanStocks) {
                pushStock.add(dapanstock);
            }
        }
        if (mPresenter != null) {
            // An empty saved list never triggers a request; the else branch further down clears
            // the rows instead.
            if (stocks != null && stocks.size() > 0) {
                if (!isChangeBack) {
                    mPresenter.RequestSelfStockList(stocks);
                }
            }
            // Reset after every check, so the next resume requests the full list unless something
            // sets the flag again.
            isChangeBack = false;

        }

        // Updates go to the presenter's mHandler.
        pushStock(pushStock, true);

        // All header and placeholder views are hidden first, then only those that match the
        // current stock and fund state are shown again.
        fundTitleLayout.setVisibility(View.GONE);
        selfstockTitleLayout.setVisibility(View.GONE);
        addSelfStockLayout.setVisibility(View.GONE);
        FGView.setVisibility(View.GONE);
        //自选股
        if (stocks.size() > 0) {
            selfstockTitleLayout.setVisibility(View.VISIBLE);
            FGView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(fundStr)) {
                fundTitleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Both row lists are cleared so that a late push reply cannot merge rows back in; the
            // merge in showSelfStockRView needs a non-empty curStockRealtime.
            mRvData.clear();
            curStockRealtime.clear();
            mAdapter.notifyDataSetChanged();
            addSelfStockLayout.setVisibility(View.VISIBLE);
            // When funds exist the add-stock placeholder stays hidden even though there are no
            // stocks.
            if (!TextUtils.isEmpty(fundStr)) {
                fundTitleLayout.setVisibility(View.VISIBLE);
                addSelfStockLayout.setVisibility(View.GONE);
            }

        }

        // Replays the last clicked column's sort against the reloaded list. Only one flag can be
        // non-negative, because each click handler sets the other flag to -1.
        if (mUpDownPrice_flag != -1) {
            mUpDownPrice = mUpDownPrice_flag;
            codePriceClick();
        } else if (mUpDownWillChange_flag != -1) {
            mUpDownWillChange = mUpDownWillChange_flag;
            textWillchangeClick();
        }

    }


    private RAdapterDelegate<Object> delegate = new RAdapterDelegate<Object>() {

        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            // The last row gets AddSelfStockRVHolder only when it is neither a StockRealtime nor a
            // Stock; rows of those two types, which is what this class adds, get
            // SelfStockRVHolder.
            return mRvData.size() - 1 == position && !(mRvData.get(position) instanceof StockRealtime) && !(mRvData.get(position) instanceof Stock) ? AddSelfStockRVHolder.class : SelfStockRVHolder.class;
        }
    };


    private RAdapterDelegate<Object> delegateFund = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            // Every fund row uses the same holder.
            return SelfFundRVHolder.class;
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Marks that the screen is being left, so the next resume can rely on push data instead of
        // a full request.
        isChangeBack = true;
        // Stops push for the same list that initResume subscribed.
        pushStock(pushStock, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in initView.
        EventBus.getDefault().unregister(this);

        pushStock.clear();
        dapanStocks.clear();
        preStock.clear();
    }


    private void pushStock(List<Stock> stockList, boolean needPush) {
        // Stopping does not depend on list size; starting is skipped for an empty list.
        if (!needPush) {
            QuoteNetwork.loadListRealtimeAutoPushStop(stockList, null);
            return;
        }

        if (stockList.size() > 0) {
            // The cast needs mPresenter to be a non-null QuotationPresenter, because its mHandler
            // receives the pushed quotes.
            QuoteNetwork.loadListRealtimeAotoPush(stockList
                    , QuoteFiles.REALTIME_FIELDS
                    , ((QuotationPresenter) mPresenter).mHandler, null);
        }
    }

    @Override
    public void setPresenter(QuotationContract.QuotationPresenter presenter) {
        // A null presenter is ignored, so any earlier presenter stays in place.
        if (presenter != null) {
            mPresenter = presenter;
        }

    }


    @Override
    public void showSelfStockRView(List<StockRealtime> stockRealtimes, boolean isPush) {

        if (stockRealtimes != null) {
            // A full reply replaces both mRvData and curStockRealtime, which sets up the base that
            // later push replies are merged into.
            if (!isPush) {
                if (mRecyclerView != null) {
                }
                mRvData.clear();
                mRvData.addAll(stockRealtimes);
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();

                curStockRealtime.clear();
                curStockRealtime.addAll(stockRealtimes);
            } else {

                // Push replies are dropped until a full list has been stored, so they cannot form
                // a list on their own.
                if (curStockRealtime.size() != 0) {
                    for (int i = 0; i < stockRealtimes.size(); i++) {

                        StockRealtime data = stockRealtimes.get(i);
                        for (int k = 0; k < curStockRealtime.size(); k++) {
                            StockRealtime curdata = curStockRealtime.get(k);
                            // A pushed row replaces the stored row with the same code and code
                            // type at the same index and inherits its special marker. Example:
                            // stored [A, B] and pushed [B'] give [A, B'], with B' carrying B's
                            // marker. Pushed rows with no stored match, such as index entries, are
                            // not added.
                            if (data.getCode().equals(curdata.getCode()) && data.getCodeType().equals(curdata.getCodeType())) {
                                curStockRealtime.remove(k);
                                data.setmSpecialMarker(curdata.getmSpecialMarker());
                                curStockRealtime.add(k, data);
                            }
                        }

                    }

                    // The list is rebuilt from curStockRealtime so that the stored order,
                    // including set-to-top moves, is kept.
                    mRvData.clear();
                    mRvData.addAll(curStockRealtime);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showDaPanView(List<StockRealtime> datas) {

        // Each row is routed to a tile by its code and code type; rows that match no tile are
        // ignored.
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                StockRealtime stockRealtime = datas.get(i);
                if (stockRealtime.getCode().equals("000001") && stockRealtime.getCodeType().equals("XSHG.MRI")) {
                    if (dapan0Name != null) dapan0Name.setText("沪");
                    if (dapan0Price != null) {
                        dapan0Price.setText(Tools.convertString(stockRealtime.getNewPrice()));
                        // SelfStockRVHolder.getColor is given the new price and the previous
                        // close; price, change and percent all use the same color.
                        dapan0Price.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                    if (dapan0ZhangDie != null) {
                        dapan0ZhangDie.setText(stockRealtime.getPriceChange());
                        dapan0ZhangDie.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                    if (dapan0UpRanger != null) {
                        dapan0UpRanger.setText(stockRealtime.getPriceChangePrecent());
                        dapan0UpRanger.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                } else if (stockRealtime.getCode().equals("399001") && stockRealtime.getCodeType().equals("XSHE.MRI")) {
                    if (dapan1Name != null) dapan1Name.setText("深");
                    if (dapan1Price != null) {
                        dapan1Price.setText(Tools.convertString(stockRealtime.getNewPrice()));
                        dapan1Price.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                    if (dapan1ZhangDie != null) {
                        dapan1ZhangDie.setText(stockRealtime.getPriceChange());
                        dapan1ZhangDie.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                    if (dapan1UpRanger != null) {
                        dapan1UpRanger.setText(stockRealtime.getPriceChangePrecent());
                        dapan1UpRanger.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                } else if (stockRealtime.getCode().equals("399006") && stockRealtime.getCodeType().equals("XSHE.MRI")) {
                    if (dapan2Name != null) dapan2Name.setText("创");
                    if (dapan2Price != null) {
                        dapan2Price.setText(Tools.convertString(stockRealtime.getNewPrice()));
                        dapan2Price.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                    if (dapan2ZhangDie != null) {
                        dapan2ZhangDie.setText(stockRealtime.getPriceChange());
                        dapan2ZhangDie.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                    if (dapan2UpRanger != null) {
                        dapan2UpRanger.setText(stockRealtime.getPriceChangePrecent());
                        dapan2UpRanger.setTextColor(SelfStockRVHolder.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
                    }
                }
            }

        }

    }


    @Override
    public void requestFailed(String message) {

    }

    @Override
    public void showFundRview(List<SelfFundBean> beans) {
        if (beans != null) {
            mFundRvData.clear();
            // Rows follow the order of the codes in fundStr, not the order of the reply. Example:
            // fundStr "B,A" and beans [A, B] give rows [B, A]. Beans whose code is not saved are
            // left out, and a code that appears twice in fundStr adds its bean twice. An empty
            // fundStr leaves the list empty.
            if (!TextUtils.isEmpty(fundStr)) {

                String[] strs = fundStr.split(",");
                for (String code : strs) {
                    for (SelfFundBean bean : beans) {
                        if (!TextUtils.isEmpty(bean.getFundCode()) && code.equals(bean.getFundCode())) {
                            mFundRvData.add(bean);
                        }
                    }
                }

            }
            mFundAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onClick(View v) {

        int mViewId = v.getId();
        // Dispatches on view id. The three tiles open the detail screen with the same code pairs
        // set up in initView.
        if (mViewId == R.id.add_userstock_image) {
            if (getContext() != null)
                startActivity(new Intent(getContext(), SearchFactory.getIntances().getCurrent()));

        } else if (mViewId == R.id.dapan0_layout) {
            daPanToGo("000001", "XSHG.MRI");
        } else if (mViewId == R.id.dapan1_layout) {
            daPanToGo("399001", "XSHE.MRI");
        } else if (mViewId == R.id.dapan2_layout) {
            daPanToGo("399006", "XSHE.MRI");
        } else if (mViewId == R.id.codePrice_title) {
            codePriceClick();

        } else if (mViewId == R.id.textWillchange_title) {
            textWillchangeClick();

        }
    }

    private void codePriceClick() {
        //名称/代码价格
        mUpDownPrice_flag = mUpDownPrice;
        mUpDownWillChange_flag = -1;
        mUpDownPrice = (mUpDownPrice + 1) % 3;
        stockCodePriceImage.setImageResource(getImageRang(mUpDownPrice));
        // requestSort colors the title, and asks the presenter for a sorted list only for states 0
        // and 1.
        requestSort(mUpDownPrice, 31, codePriceTitle);
        // Only one column can be sorted at a time, so the other column is reset to unsorted, with
        // its neutral image and color.
        mUpDownWillChange = 2;
        textWillChangeImage.setImageResource(getImageRang(mUpDownWillChange));
        textWillChangeTitle.setTextColor(getResources().getColor(R.color._999999_100));
    }

    private void textWillchangeClick() {
        mUpDownWillChange_flag = mUpDownWillChange;
        mUpDownPrice_flag = -1;

        mUpDownWillChange = (mUpDownWillChange + 1) % 3;
        textWillChangeImage.setImageResource(getImageRang(mUpDownWillChange));

        // The field id depends on the header's current text, which onTextChangeEvent can change.
        // Text matching no entry falls through to 20038.
        if (textWillChangeTitle != null && textWillChangeTitle.getText().equals(textWillChang[0])) {
            requestSort(mUpDownWillChange, 20037, textWillChangeTitle);
        } else if (textWillChangeTitle != null && textWillChangeTitle.getText().equals(textWillChang[1])) {
            requestSort(mUpDownWillChange, 91, textWillChangeTitle);
        } else {
            requestSort(mUpDownWillChange, 20038, textWillChangeTitle);
        }

        // Resets the first column to unsorted, mirroring codePriceClick.
        mUpDownPrice = 2;
        stockCodePriceImage.setImageResource(getImageRang(mUpDownPrice));
        codePriceTitle.setTextColor(getResources().getColor(R.color._999999_100));
    }

    private void daPanToGo(String stockCode, String stockType) {
        Intent intent = new Intent(getContext(), StockDetailActivity.class);
        // StockDetailActivity reads these two extras to know which quote to show.
        intent.putExtra("stock_code", stockCode);
        intent.putExtra("code_type", stockType);
        getContext().startActivity(intent);
    }


    private void requestSort(int index, int sortFieldId, TextView textView) {
        // Reads the saved stock list on every call, so the sorted request covers the current saved
        // stocks.
        List<Stock> stocks = MystockUtils.getMystock(getContext());
        if (mPresenter != null) {

            switch (index) {
                // State 0 passes 1 as the last argument and state 1 passes 0. State 2 only resets
                // the title color and makes no request, so the rows stay as they were until the
                // next reload.
                case 0:
                    textView.setTextColor(getResources().getColor(R.color._C8000B));
                    mPresenter.RequestSortSelfStock(stocks, sortFieldId, 1);
                    break;
                case 1:
                    textView.setTextColor(getResources().getColor(R.color._C8000B));
                    mPresenter.RequestSortSelfStock(stocks, sortFieldId, 0);
                    break;
                case 2:
                    textView.setTextColor(getResources().getColor(R.color._999999_100));
                    break;

            }

        }
    }

    private int getImageRang(int index) {

        // The neutral image is the default, so any value outside 0 to 2 also shows as unsorted.
        int imageId = R.drawable.stock_sort_image;
        switch (index) {
            case 0:
                imageId = R.drawable.stock_ascending_image;
                break;
            case 1:
                imageId = R.drawable.stock_descending_image;
                break;
            case 2:
                imageId = R.drawable.stock_sort_image;
                break;
        }
        return imageId;
    }

    @Subscribe
    public void onTextChangeEvent(TextWillchangeMessage bean) {
        if (bean != null) {

            // Only non-empty text replaces the header; that text decides the sort field the next
            // time textWillchangeClick runs.
            if (bean.getBean() != null && !TextUtils.isEmpty(bean.getBean().getText())) {
                textWillChangeTitle.setText(bean.getBean().getText());
            }

            // If the first column was the one clicked last and its pre-click state was not 2, the
            // same price sort is replayed.
            if (mUpDownPrice_flag != -1 && mUpDownPrice_flag != 2) {
                mUpDownPrice = mUpDownPrice_flag;
                codePriceClick();
            } else if (mUpDownWillChange_flag == -1) {
                List<Stock> stocks = MystockUtils.getMystock(getContext());
                if (stocks != null && stocks.size() > 0) {
                    mPresenter.RequestSelfStockList(stocks);
                }

            } else {
                // The third column's pre-click state is replayed, so the sort is sent again with
                // the field id for the new header text.
                mUpDownWillChange = mUpDownWillChange_flag;
                textWillchangeClick();
            }
        }

    }

    @Subscribe
    public void onResumeEvent(final ReLoadResumeMessage reLoadResumeMessage) {

        if (reLoadResumeMessage != null) {
            // Only messages with isVisibleToUser false cause a reload.
            if (!reLoadResumeMessage.isVisibleToUser()) {

                // Set before initResume so that the full list request is skipped unless the saved
                // stock count has changed.
                isChangeBack = true;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initResume();
                    }
                });

            }
        }

    }

    @Subscribe
    public void onUpdateEvent(final UpdateSelfStockMessage bean) {
        if (bean != null) {
            // In every branch the position taken from the message must be a valid index into the
            // list it is used with; list size is checked but the index is not.
            switch (bean.getType()) {
                case SETTOP:
                    // StockRealtime rows move to the top in both row lists, matched in
                    // curStockRealtime by name, code and code type, so later push merges keep the
                    // new order.
                    if (mRvData.size() > 0 && mRvData.get(bean.getPositon()) instanceof StockRealtime) {
                        StockRealtime object = (StockRealtime) mRvData.get(bean.getPositon());
                        if (mRvData.contains(object)) {
                            mRvData.remove(object);
                            mRvData.add(0, object);
                        }

                        for (int n = 0; n < curStockRealtime.size(); n++) {
                            StockRealtime stockR = curStockRealtime.get(n);
                            if (object.getName().equals(stockR.getName()) && object.getCode().equals(stockR.getCode()) && object.getCodeType().equals(stockR.getCodeType())) {
                                curStockRealtime.remove(stockR);
                                curStockRealtime.add(0, stockR);
                            }
                        }

                        mAdapter.notifyDataSetChanged();

                        // The saved list is rebuilt from the displayed order so that the move
                        // survives a reload. Every row is cast to StockRealtime, so all rows must
                        // be of that type at this point.
                        List<Stock> stocks = new ArrayList<>();
                        for (int i = 0; i < mRvData.size(); i++) {
                            Stock stock = new Stock();
                            stock.setStockName(((StockRealtime) mRvData.get(i)).getName());
                            stock.setStockCode(((StockRealtime) mRvData.get(i)).getCode());
                            stock.setCodeType(((StockRealtime) mRvData.get(i)).getCodeType());
                            stocks.add(stock);
                        }

                        MystockUtils.saveMystockToPref(getContext(), stocks, true);
                    } else if (mRvData.size() > 0 && mRvData.get(bean.getPositon()) instanceof Stock) {
                        Stock object = (Stock) mRvData.get(bean.getPositon());
                        if (mRvData.contains(object)) {
                            mRvData.remove(object);
                            mRvData.add(0, object);
                        }

                        mAdapter.notifyDataSetChanged();


                        List<Stock> stocks = new ArrayList<>();
                        for (int i = 0; i < mRvData.size(); i++) {
                            Stock stock = new Stock();
                            stock.setStockName(((Stock) mRvData.get(i)).getStockName());
                            stock.setStockCode(((Stock) mRvData.get(i)).getStockCode());
                            stock.setCodeType(((Stock) mRvData.get(i)).getCodeType());
                            stocks.add(stock);
                        }

                        MystockUtils.saveMystockToPref(getContext(), stocks, true);
                    }
                    // Runs after either branch, sending the changed saved list through
                    // UploadOrDownUtils.
                    UploadStock();
                    break;


                case DELETED:
                    // Deletion waits for the dialog. The position is read again inside the click
                    // handler, so it refers to the list as it is when the user confirms.
                    final BaseDialog baseDialog = new BaseDialog(getContext(), R.layout.dialog_base_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                    baseDialog.show();
                    baseDialog.setWindowAlpa(true);
                    baseDialog.setMessage(R.id.base_dialog_content, "是否删除这支自选股？");
                    baseDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
                        @Override
                        public void OnCenterItemClick(BaseDialog dialog, View view) {
                            // Runs for either button, undoing the window alpha set when the dialog
                            // was shown.
                            baseDialog.setWindowAlpa(false);
                            if (view.getId() == R.id.dialog_cancel) {
                            } else if (view.getId() == R.id.dialog_sure) {


                                if (mRvData.size() > 0 && mRvData.get(bean.getPositon()) instanceof StockRealtime) {
                                    StockRealtime object = (StockRealtime) mRvData.get(bean.getPositon());

                                    if (mRvData.contains(object)) mRvData.remove(object);

                                    for (int n = 0; n < curStockRealtime.size(); n++) {
                                        StockRealtime stockR = curStockRealtime.get(n);
                                        // The matching row is also removed from curStockRealtime;
                                        // otherwise the next push merge would bring it back into
                                        // mRvData.
                                        if (object.getName().equals(stockR.getName()) && object.getCode().equals(stockR.getCode()) && object.getCodeType().equals(stockR.getCodeType())) {
                                            curStockRealtime.remove(stockR);
                                        }
                                    }

                                    mAdapter.notifyDataSetChanged();

                                    Stock stock = new Stock();
                                    stock.setStockName(object.getName());
                                    stock.setStockCode(object.getCode());
                                    stock.setCodeType(object.getCodeType());
                                    // The saved entry is matched by a new Stock built from the
                                    // row's name, code and code type.
                                    MystockUtils.deleteMystockFromPref(getContext(), stock);
                                } else if (mRvData.size() > 0 && mRvData.get(bean.getPositon()) instanceof Stock) {
                                    Stock object = (Stock) mRvData.get(bean.getPositon());

                                    if (mRvData.contains(object)) mRvData.remove(object);
                                    mAdapter.notifyDataSetChanged();

                                    Stock stock = new Stock();
                                    stock.setStockName(object.getStockName());
                                    stock.setStockCode(object.getStockCode());
                                    stock.setCodeType(object.getCodeType());
                                    MystockUtils.deleteMystockFromPref(getContext(), stock);
                                }
                                UploadStock();

                            }

                            // Checked after either button. With no stocks left, the add-stock
                            // placeholder appears only if there are also no funds.
                            if (mRvData.size() == 0) {
                                selfstockTitleLayout.setVisibility(View.GONE);
                                FGView.setVisibility(View.GONE);
                                if (mFundRvData.size() > 0) {
                                    addSelfStockLayout.setVisibility(View.GONE);
                                } else {
                                    addSelfStockLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            if (mRecyclerView != null) {
                            }
                            baseDialog.dismiss();

                        }
                    });
                    break;

                case FUND_SETTOP:
                    // The row moves to the top of the list, then deleteDoFund deletes and re-saves
                    // the fund. Where the fund ends up in the saved list depends on SaveFundUtils.
                    if (mFundRvData.size() > 0 && mFundRvData.get(bean.getPositon()) instanceof SelfFundBean) {
                        SelfFundBean object = (SelfFundBean) mFundRvData.get(bean.getPositon());
                        if (mFundRvData.contains(object)) {
                            mFundRvData.remove(object);
                            mFundRvData.add(0, object);
                        }

                        mFundAdapter.notifyDataSetChanged();

                        deleteDoFund(object, true);

                    }
                    break;

                case FUND_REMOVE:
                    final BaseDialog fundDialog = new BaseDialog(getContext(), R.layout.dialog_base_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                    fundDialog.show();
                    fundDialog.setWindowAlpa(true);
                    fundDialog.setMessage(R.id.base_dialog_content, "是否删除这支基金？");
                    fundDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
                        @Override
                        public void OnCenterItemClick(BaseDialog dialog, View view) {
                            fundDialog.setWindowAlpa(false);
                            if (view.getId() == R.id.dialog_cancel) {
                            } else if (view.getId() == R.id.dialog_sure) {
                                // Like stock deletion, the row is taken only after the sure
                                // button, and the saved fund is removed through deleteDoFund.
                                if (mFundRvData.size() > 0 && mFundRvData.get(bean.getPositon()) instanceof SelfFundBean) {
                                    SelfFundBean object = (SelfFundBean) mFundRvData.get(bean.getPositon());
                                    if (mFundRvData.contains(object)) mFundRvData.remove(object);

                                    mFundAdapter.notifyDataSetChanged();

                                    deleteDoFund(object, false);

                                }

                            }
                            // With no funds left, the fund header is hidden, and the add-stock
                            // placeholder is shown only if the stock list is empty too.
                            if (mFundRvData.size() == 0) {
                                fundTitleLayout.setVisibility(View.GONE);
                                FGView.setVisibility(View.GONE);
                                if (mRvData.size() > 0) {
                                    addSelfStockLayout.setVisibility(View.GONE);
                                } else {
                                    addSelfStockLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            fundDialog.dismiss();

                        }
                    });
                    break;
            }
        }

    }

    /**
     * The fund is identified to SaveFundUtils by a FundSearchBean carrying its name and its code
     * in strbakcode. With isSetTop true it is deleted and then saved again; with false it is only
     * deleted.
     */
    private void deleteDoFund(SelfFundBean object, boolean isSetTop) {
        FundSearchBean fundSearchBean = new FundSearchBean();
        fundSearchBean.setName(object.getFundName());
        fundSearchBean.setStrbakcode(object.getFundCode());

        SaveFundUtils.deletedFundStock(getContext(), fundSearchBean);
        if (isSetTop)
            SaveFundUtils.saveFundStock(getContext(), fundSearchBean);
    }


    private void setHeightRView(int size, RecyclerView rv, int height, int limit) {

        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        // The height is the row height times the smaller of size and limit, converted from dp.
        // Example: size 7, height 54, limit 5 gives 270 dp, and size 3 gives 162 dp.
        if (size > limit) {
            lp.height = Tools.dpToPx(height * limit);
        } else {
            lp.height = Tools.dpToPx(height * size);
        }

        rv.setLayoutParams(lp);
    }


    private void UploadStock() {
        // Returns when the fragment has no activity, because the upload is posted to the
        // activity's UI thread.
        if (getActivity() == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadOrDownUtils uploadOrDownUtils = new UploadOrDownUtils();
                // A new UploadOrDownUtils is created for each upload; none is kept between calls.
                uploadOrDownUtils.uploadSelfStock(getContext());
            }
        });
    }


}
