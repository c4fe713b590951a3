/*
 * Drives the watchlist screen's RecyclerView, with one row per followed security showing its name,
 * code, latest price, change and market badges, plus swipe actions for buy, sell, pin and delete.
 * Two lists share the same model objects: sourceData keeps the user's saved order and
 * myStockModels is the displayed, possibly sorted, copy that rows bind from. initNoNetData or
 * setMyStockModels fills both lists, updateList reorders the display from the sort state in
 * MyStockStatus, and setPushData then updates prices in place. For those live updates to reach
 * visible rows directly, viewHolderMap remembers which holder was last bound at each position.
 */
package com.wellebex.quote.mystock;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.mystock.HorizontalSwipeView;
import com.wellebex.utils.HSToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自选股适配器
 */

public class MyStockAdapter extends RecyclerView.Adapter<MyStockAdapter.MyStockVH> {

    /**
     * Rows are indexed by this list; each position tag and each viewHolderMap key refers to an
     * index here.
     */
    private final List<MyStockModel> myStockModels = new ArrayList<>();//当前数据
    /**
     * The user's own order, restored whenever sorting is turned off and written to preferences
     * after a pin.
     */
    private final List<MyStockModel> sourceData = new ArrayList<>();//源数据
    private final Context context;
    private final Resources resources;
    private final MyStockStatus mystockStatus;
    /**
     * Keyed by adapter position. It is cleared on every reorder so that a push update never lands
     * on a holder that now shows another security.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, MyStockVH> viewHolderMap = new HashMap<>();
    /**
     * Chooses whether the change badge shows a percentage or an absolute change; rows start with
     * the percentage.
     */
    private ChangeField changeField = ChangeField.UP_DOWN_PERCENT;
    /**
     * Created on first use by updateList and reused for later sorts.
     */
    private MyStockSortComparator comparator;
    private FieldChangeListener fieldChangeListener;
    /**
     * The single row whose swipe panel is currently open, or null; a bind or a new touch closes
     * it.
     */
    private HorizontalSwipeView swipeView;

    MyStockAdapter(Context context, MyStockStatus mystockStatus) {
        this.context = context;
        resources = context.getResources();
        this.mystockStatus = mystockStatus;
    }

    //初始化普通代码数据
    void initNoNetData(List<Stock> stocks) {
        // Both lists get the same new instances, so a later price update made through one list is
        // seen through the other.
        sourceData.clear();
        myStockModels.clear();
        for (Stock stock : stocks) {
            // Only name, type and code are known here, so price stays 0.0 and the row shows "--"
            // until setPushData arrives.
            MyStockModel myStockModel = new MyStockModel();
            myStockModel.setStockName(stock.getStockName());
            myStockModel.setCodeType(stock.getCodeType());
            myStockModel.setStockCode(stock.getStockCode());
            sourceData.add(myStockModel);
            myStockModels.add(myStockModel);
        }
        notifyDataSetChanged();
    }

    //动态更新行情数据
    void setPushData(List<StockRealtime> stockRealtimes, boolean isScroll) {
        for (StockRealtime stockRealtime : stockRealtimes) {
            // The probe carries only code and type, so contains and indexOf find the existing row
            // according to how MyStockModel defines equality; quotes for securities not in the
            // list are skipped.
            MyStockModel temp = new MyStockModel();
            temp.setStockCode(stockRealtime.getCode());
            temp.setCodeType(stockRealtime.getCodeType());
            if (myStockModels.contains(temp)) {
                int index = myStockModels.indexOf(temp);
                MyStockModel myStockModel = myStockModels.get(index);
                myStockModel.setCodeType(stockRealtime.getCodeType());
                myStockModel.setNewPrice(stockRealtime.getNewPrice());
                myStockModel.setUpDown(stockRealtime.getmDoublePriceChange());
                myStockModel.setFormatUpdown(stockRealtime.getPriceChange());
                // The numeric percent is parsed from the formatted string, e.g. "1.25%" becomes
                // 1.25 and "--" becomes 0.
                myStockModel.setUpDownPercent(getSourceData(stockRealtime.getPriceChangePrecent()));
                myStockModel.setFormatUpdownPrecent(stockRealtime.getPriceChangePrecent());
                myStockModel.setTradeStatusStr(stockRealtime.getmTradStatusStr());

                // The model is always updated, but the view is only touched when the cached holder
                // still sits at this index and the list is not scrolling; otherwise the next bind
                // shows the new values.
                MyStockVH myStockVH = viewHolderMap.get(index);//动态设置数据
                if (myStockVH != null && myStockVH.getAdapterPosition() == index && !isScroll) {
                    setDynamicData(myStockVH, myStockModel);
                }
            }
        }
    }

    /**
     * Fills only the fields that quotes change, so onBindViewHolder and setPushData can both call
     * it.
     */
    private void setDynamicData(MyStockVH holder, MyStockModel myStockModel) {
        if (holder != null) {
            // A price of exactly 0.0 means no quote yet and is shown as "--".
            holder.tvNewPrice.setText(myStockModel.getNewPrice() == 0.0 ? "--" : FormatUtils.formatPrice(myStockModel.getCodeType(), myStockModel.getNewPrice()));
            double upDown = myStockModel.getUpDown();
            // The sign of upDown picks the badge background and the swipe panel's text colour:
            // negative uses the down style, positive the up style, zero the neutral style.
            if (upDown < 0) {
                holder.tvChange.setBackgroundResource(R.drawable.shape_corner_down);
                holder.tvSwipeChange.setTextColor(resources.getColor(R.color.stock_down_color));
            } else if (upDown > 0) {
                holder.tvChange.setBackgroundResource(R.drawable.shape_corner_up);
                holder.tvSwipeChange.setTextColor(resources.getColor(R.color.stock_up_color));
            } else {
                holder.tvChange.setBackgroundResource(R.drawable.shape_corner_default);
                holder.tvSwipeChange.setTextColor(resources.getColor(R.color.stock_default_color));
            }
            // Runs after the colour choice so that a trading status containing "停" replaces both
            // the badge text and the background set above.
            if (!TextUtils.isEmpty(myStockModel.getTradeStatusStr()) && myStockModel.getTradeStatusStr().contains("停")) {
                holder.tvChange.setText("停牌");
                holder.tvChange.setBackgroundResource(R.drawable.shape_corner_stop);
            } else if (changeField == ChangeField.UP_DOWN_PERCENT) {
                holder.tvChange.setText(TextUtils.isEmpty(myStockModel.getFormatUpdownPrecent()) ? "--" : myStockModel.getFormatUpdownPrecent());
            } else {
                // The formatted change string only serves as a presence check; the text is rebuilt
                // from the numeric upDown using the code type's precision.
                holder.tvChange.setText(TextUtils.isEmpty(myStockModel.getFormatUpdown()) ? "--" : FormatUtils.formatPriceChange(myStockModel.getCodeType(), myStockModel.getUpDown()));
            }
            // Indices and blocks never show buy or sell; other securities show them only when the
            // "is_support_trade" configuration flag is true.
            if (QiiStockUtils.isIndex(myStockModel.getCodeType())
                    || QiiStockUtils.isBlock(myStockModel.getCodeType())) {
                holder.tvBuy.setVisibility(View.GONE);
                holder.tvSell.setVisibility(View.GONE);
            } else {
                if (HsConfiguration.getInstance().getConfigBoolean("is_support_trade")) {
                    holder.tvBuy.setVisibility(View.VISIBLE);
                    holder.tvSell.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBuy.setVisibility(View.GONE);
                    holder.tvSell.setVisibility(View.GONE);
                }
            }
            holder.tvSwipeName.setText(myStockModel.getStockName());//动态数据
            holder.tvSwipeNewPrice.setText(myStockModel.getNewPrice() == 0.0 ? "--" : FormatUtils.formatPrice(myStockModel.getCodeType(), myStockModel.getNewPrice()));
            holder.tvSwipeChange.setText(myStockModel.getUpDown() == 0.0 ? "--" : FormatUtils.formatPriceChange(myStockModel.getCodeType(), myStockModel.getUpDown()));
        }
    }

    /**
     * Replaces both lists with the given models, then reapplies the current sort so the display
     * matches MyStockStatus.
     */
    public void setMyStockModels(List<MyStockModel> myStockModels) {
        sourceData.clear();
        this.myStockModels.clear();
        sourceData.addAll(myStockModels);
        this.myStockModels.addAll(myStockModels);
        updateList();//更新自定义排序
    }

    //设置板块市场类型
    private void setMarket(MyStockVH holder, MyStockModel myStockModel) {
        boolean fristFinish = QiiStockUtils.isIndex(myStockModel.getCodeType());
        if (fristFinish) {
            holder.tvSockmarket.setVisibility(View.VISIBLE);
            holder.tvSockmarket.setText("指数");
            holder.tvSockmarket.setBackgroundResource(R.drawable.shape_mystock_index);
        } else {
            fristFinish = QiiStockUtils.isBound(myStockModel.getCodeType());
            if (fristFinish) {
                holder.tvSockmarket.setVisibility(View.VISIBLE);
                holder.tvSockmarket.setText("债券");
                holder.tvSockmarket.setBackgroundResource(R.drawable.shape_mystock_bond);
            } else {
                fristFinish = QiiStockUtils.isFund(myStockModel.getCodeType());
                if (fristFinish) {
                    holder.tvSockmarket.setVisibility(View.VISIBLE);
                    holder.tvSockmarket.setText("基金");
                    holder.tvSockmarket.setBackgroundResource(R.drawable.shape_mystock_fund);
                } else {
                    fristFinish = QiiStockUtils.isHK(myStockModel.getCodeType());
                    if (fristFinish) {
                        holder.tvSockmarket.setVisibility(View.VISIBLE);
                        holder.tvSockmarket.setText("HK");
                        holder.tvSockmarket.setBackgroundResource(R.drawable.shape_mystock_hk);
                    } else {
                        holder.tvSockmarket.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (Tools.isMargin(myStockModel.getSpecialMarker())) {//融资融券
            if (fristFinish) {
                holder.tvSockmarket2.setVisibility(View.VISIBLE);
                holder.tvSockmarket2.setText("融");
                holder.tvSockmarket2.setBackgroundResource(R.drawable.shape_mystock_margin);
            } else {
                holder.tvSockmarket.setVisibility(View.VISIBLE);
                holder.tvSockmarket.setText("融");
                holder.tvSockmarket.setBackgroundResource(R.drawable.shape_mystock_margin);
                holder.tvSockmarket2.setVisibility(View.GONE);
            }
        } else {
            holder.tvSockmarket2.setVisibility(View.GONE);
        }
        // Slot three depends only on two bits of the special marker tested through
        // Tools.getMarket, independently of the other two slots.
        if (Tools.getMarket(16L, myStockModel.getSpecialMarker()) || Tools.getMarket(16777216L, myStockModel.getSpecialMarker())) {//沪深港通
            holder.tvSockmarket3.setVisibility(View.VISIBLE);
            holder.tvSockmarket3.setText("通");
            holder.tvSockmarket3.setBackgroundResource(R.drawable.shape_mystock_tong);
        } else {
            holder.tvSockmarket3.setVisibility(View.GONE);
        }
    }

    @Override
    public MyStockVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.mystock_list_item, parent, false);
        return new MyStockVH(itemView);
    }

    @Override
    public void onBindViewHolder(MyStockVH holder, int position) {
        //设置静态数据
        MyStockModel myStockModel = myStockModels.get(position);
        holder.tvStockName.setText(myStockModel.getStockName());
        holder.tvStockCode.setText(myStockModel.getStockCode());
        setDynamicData(holder, myStockModel);//设置动态数据
        setMarket(holder, myStockModel);//设置板块角标类型
        //设置点击监听
        holder.llLeftcontent.setTag(position);
        holder.tvBuy.setTag(position);
        holder.tvSell.setTag(position);
        holder.ivFirstTop.setTag(position);
        holder.ivDelete.setTag(position);
        // Registers this holder as the one shown at the position, which setPushData uses for
        // in-place updates.
        viewHolderMap.put(position, holder);
        // Rebinding means the list content changed or scrolled, so an open swipe panel is closed
        // rather than left open over another row.
        if (swipeView != null && swipeView.isOpen()) {
            swipeView.close();
        }
    }

    /**
     * 获取列表条目数
     */
    @Override
    public int getItemCount() {
        return myStockModels == null ? 0 : myStockModels.size();
    }

    /**
     * 设置排序
     */
    public final void updateList() {
        // If either the status or the field is NORMAL, the display is rebuilt from sourceData in
        // saved order; otherwise myStockModels is sorted in place with the comparator set to the
        // current field and direction.
        SortField type = mystockStatus.getSortField();
        SortStatus sortStatus = mystockStatus.getSortStatus();
        if ((sortStatus == SortStatus.NORMAL) || (type == SortField.NORMAL)) {
            myStockModels.clear();
            myStockModels.addAll(sourceData);
        } else {
            if (comparator == null) {
                comparator = new MyStockSortComparator();
            }
            comparator.setSortStatus(sortStatus, type);
            Collections.sort(myStockModels, comparator);
        }
        // Positions change after a reorder, so cached holders are dropped until the next binds
        // register them again.
        viewHolderMap.clear();
        notifyDataSetChanged();
    }

    //设置涨跌形式切换监听
    public void setFieldChangeListener(FieldChangeListener fieldChangeListener) {
        this.fieldChangeListener = fieldChangeListener;
    }

    //获取接口返回的涨跌幅(有可能是"--","43","43.23%")，主要是防止出现空指针异常
    public double getSourceData(String sourceData) {
        if (!TextUtils.isEmpty(sourceData) && !sourceData.contains("--")) {
            if (sourceData.contains("%")) {
                sourceData = sourceData.replace("%", "");
            }
            return Double.valueOf(sourceData);
        } else {
            return 0;
        }
    }

    /**
     * 自选股的ViewHolder
     */
    class MyStockVH extends RecyclerView.ViewHolder implements View.OnClickListener, HorizontalSwipeView.OnSwipeListener, HorizontalSwipeView.OnDownListener {
        final TextView tvStockName;
        final TextView tvStockCode;
        final TextView tvNewPrice;
        final FrameLayout flListChange;
        final TextView tvChange;
        final TextView tvSockmarket;
        final TextView tvSockmarket2;
        final TextView tvSockmarket3;
        /**
         * These three views belong to the swipe panel and repeat name, price and absolute change
         * next to the action buttons.
         */
        final TextView tvSwipeName;
        final TextView tvSwipeNewPrice;
        final TextView tvSwipeChange;
        final TextView tvBuy;
        final TextView tvSell;
        final ImageView ivFirstTop;
        final ImageView ivDelete;
        final View llLeftcontent;

        MyStockVH(View itemView) {
            super(itemView);
            tvStockName = (TextView) itemView.findViewById(R.id.tv_stock_name);
            tvStockCode = (TextView) itemView.findViewById(R.id.tv_stock_code);
            tvNewPrice = (TextView) itemView.findViewById(R.id.tv_newprice);
            flListChange = (FrameLayout) itemView.findViewById(R.id.fl_list_change);
            tvChange = (TextView) itemView.findViewById(R.id.tv_change);
            tvSockmarket = (TextView) itemView.findViewById(R.id.stock_market);
            tvSockmarket2 = (TextView) itemView.findViewById(R.id.stock_market2);
            tvSockmarket3 = (TextView) itemView.findViewById(R.id.stock_market3);
            tvSwipeName = (TextView) itemView.findViewById(R.id.tv_swipe_name);
            tvSwipeNewPrice = (TextView) itemView.findViewById(R.id.tv_swipe_new_price);
            tvSwipeChange = (TextView) itemView.findViewById(R.id.tv_swipe_change);
            tvBuy = (TextView) itemView.findViewById(R.id.tv_buy);
            tvSell = (TextView) itemView.findViewById(R.id.tv_sell);
            ivFirstTop = (ImageView) itemView.findViewById(R.id.iv_first_top);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_my_stock);
            llLeftcontent = itemView.findViewById(R.id.ll_mystock_list_item_content);
            //为控件添加监听
            addListener(itemView);
        }

        private void addListener(View parent) {
            flListChange.setOnClickListener(this);
            tvBuy.setOnClickListener(this);
            tvSell.setOnClickListener(this);
            ivFirstTop.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
            llLeftcontent.setOnClickListener(this);
            // Swipe callbacks can only be hooked when the row's root layout is a
            // HorizontalSwipeView.
            if (parent instanceof HorizontalSwipeView) {
                ((HorizontalSwipeView) parent).setOnSwipeListener(this);
                ((HorizontalSwipeView) parent).setOnDownListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.fl_list_change) {//涨跌幅的点击事件
                // Steps to the next enum constant and wraps around: UP_DOWN (0) becomes
                // UP_DOWN_PERCENT (1), and UP_DOWN_PERCENT gives 2, which is past the two values,
                // so it wraps to UP_DOWN. The listener must be set beforehand, because it is
                // called without a check.
                int value = changeField.ordinal();
                value++;
                if (value < ChangeField.values().length) {
                    changeField = ChangeField.values()[value];
                } else {
                    changeField = ChangeField.UP_DOWN;
                }
                //更新所有可见的item
                fieldChangeListener.onFieldChange(changeField);

            } else if (v.getId() == R.id.tv_buy) {
                int adapterPosition = (int) v.getTag();
                MyStockModel myStockModel = myStockModels.get(adapterPosition);
                String stockCode = myStockModel.getStockCode();
                String codeType = myStockModel.getCodeType();
                double newPrice = myStockModel.getNewPrice();
            } else if (v.getId() == R.id.tv_sell) {
                // 卖出按钮暂无处理
            } else if (v.getId() == R.id.iv_first_top) {//置顶监听
                // Pinning clears any sort, then rebuilds the display from sourceData and moves the
                // chosen model to the front of both lists. For example, saved [A,B,C] shown sorted
                // as [C,A,B], pinning B at position 2 gives [B,A,C] in both.
                mystockStatus.reset();//重置状态
                int adapterPosition = (int) v.getTag();
                MyStockModel myStockModel = myStockModels.get(adapterPosition);
                myStockModels.clear();
                myStockModels.addAll(sourceData);
                myStockModels.remove(myStockModel);
                myStockModels.add(0, myStockModel);
                if (sourceData.contains(myStockModel)) {
                    sourceData.remove(myStockModel);
                    sourceData.add(0, myStockModel);
                }
                viewHolderMap.clear();
                notifyDataSetChanged();

                // Only sourceData is saved, so the stored order is the user's order with the
                // pinned item first.
                MystockUtils.saveMystockToPref(context, sourceData, true);

            } else if (v.getId() == R.id.iv_delete_my_stock) {//删除监听
                int adapterPosition = (int) v.getTag();
                // The model is captured before the dialog opens, so the confirm handler removes
                // the same object even if positions shift meanwhile.
                final MyStockModel myStockModel = myStockModels.get(adapterPosition);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final android.app.AlertDialog dialog = builder.create();
                View defaultView = Tools.getView(context, dialog, R.layout.alert_dialog_default, "是否删除这支自选股？", null, false);
                defaultView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HSToast.showToast(context, "删除自选", Toast.LENGTH_SHORT);
                        // The stored entry is identified by a Stock built from the model's name,
                        // code and type, which are the fields deleteMystockFromPref receives.
                        Stock stock = new Stock();
                        stock.setStockName(myStockModel.getStockName());
                        stock.setStockCode(myStockModel.getStockCode());
                        stock.setCodeType(myStockModel.getCodeType());
                        // The model is removed from both lists and from preferences, then the
                        // holder cache is dropped because every later position moves up by one.
                        myStockModels.remove(myStockModel);
                        sourceData.remove(myStockModel);
                        MystockUtils.deleteMystockFromPref(context, stock);
                        viewHolderMap.clear();
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
            } else if (v.getId() == R.id.ll_mystock_list_item_content) {//点击跳转至股详页
                int adapterPosition = (int) v.getTag();
                MyStockModel myStockModel = myStockModels.get(adapterPosition);
                String stockCode = myStockModel.getStockCode();
                String codeType = myStockModel.getCodeType();
                // The detail screen gets the security through the "stock_code" and "code_type"
                // extras.
                Intent intent = new Intent();
                intent.setClass(context, StockDetailActivity.class);
                intent.putExtra("stock_code", stockCode);
                intent.putExtra("code_type", codeType);
                context.startActivity(intent);
            }
        }

        @Override
        public void onSwipeChanged(HorizontalSwipeView view, boolean isOpend) {
            // Only the most recently opened panel is tracked. A panel reporting closed clears the
            // reference even if another one was opened after it.
            if (isOpend) {
                swipeView = view;

            } else {
                swipeView = null;
            }
        }

        @Override
        public Boolean OnDownListener(HorizontalSwipeView view) {
            // A touch-down on any row first closes the open panel and returns true in that case,
            // and false when nothing was open.
            if (swipeView != null && swipeView.isOpen()) {
                swipeView.close();
                swipeView = null;
                return true;
            }
            return false;
        }
    }

    /**
     * 接口回调刷新涨跌幅和涨跌额
     */
    interface FieldChangeListener {
        /**
         * Called with the new mode after each toggle so the owner can refresh rows to match the
         * adapter's changeField.
         */
        void onFieldChange(ChangeField field);
    }
}
