/*
 * Shows collected items in a RecyclerView, one row per item with a title, a formatted publish
 * time, an optional security name and image, and a selection marker in edit mode. The owner
 * supplies data through notifyAdapter and switches edit mode with setEditMode; both redraw the
 * whole list. A row tap goes to OnItemClickListener along with the full backing list. A tap on the
 * security name instead sends a quote request for that security through ReqHqDataUtils.
 */
package com.wellebex.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellebex.mine.R;
import com.wellebex.modle.CollectItems;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.ReqHqDataUtils;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.utils.HsGlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表Adapter
 */

public class MyCollectRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static int BLOCK = 0;


    /**
     * When true, every row shows the checkbox, drawn selected or unselected from the item's
     * isSelect.
     */
    private boolean ISSHOW_CHECKBOX = false;// 默认不显示复选框


    /**
     * The backing list may stay null until data is first supplied, in which case getItemCount
     * reports 0.
     */
    List<CollectItems> mCollectData;

    //条目点击监听
    private OnItemClickListener mOnItemClickListener;

    private Context context;

    public MyCollectRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * When isAdd is false, the adapter adopts the caller's list reference. When it is true, the
     * new items are appended to the current list.
     */
    public void notifyAdapter(List<CollectItems> mCollectData, boolean isAdd) {
        if (!isAdd) {
            this.mCollectData = mCollectData;
        } else {
            this.mCollectData.addAll(mCollectData);
        }
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first use, so callers always get a non-null list that the adapter
     * itself then displays.
     */
    public List<CollectItems> getCollectData() {
        if (mCollectData == null) {
            mCollectData = new ArrayList<>();
        }
        return mCollectData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_rv, parent, false);
        MyCollectHolder viewHoders = new MyCollectHolder(view);
        return viewHoders;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyCollectHolder) {
            final MyCollectHolder mHolder = (MyCollectHolder) holder;
            // Reads the bound position argument rather than the holder's current adapter position.
            final CollectItems cdb = mCollectData.get(position);
            if (cdb != null) {
                mHolder.titleText.setText(cdb.getTitle());
                // publishTime is a numeric string parsed as a long; a non-numeric value throws
                // NumberFormatException during binding.
                mHolder.publicTimeText.setText(HSDateUtils.convertTimeToFormat(Long.parseLong(cdb.getPublishTime())));
                //股票名称
                if (!TextUtils.isEmpty(cdb.getSecName())) {
                    // Visibility is set in both branches because holders are recycled, so a row
                    // without a name must hide a name shown for an earlier item.
                    mHolder.secName.setVisibility(View.VISIBLE);
                    mHolder.secName.setText(cdb.getSecName());
                    mHolder.secName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转股票详情页
                            togoStockDetail(context, cdb);
                        }
                    });
                } else {
                    mHolder.secName.setVisibility(View.GONE);
                }

                // The image view is likewise shown or hidden on every bind, and it is loaded
                // through HsGlideUtils only when a URL is present.
                if (!TextUtils.isEmpty(cdb.getImgUrl())) {
                    mHolder.mImage.setVisibility(View.VISIBLE);
                    HsGlideUtils.showImage(context, cdb.getImgUrl(), mHolder.mImage);
                }else{
                    mHolder.mImage.setVisibility(View.GONE);
                }

                if (ISSHOW_CHECKBOX) {//当前编辑模式
                    mHolder.checkBox.setVisibility(View.VISIBLE);
                    if (cdb.isSelect()) {
                        mHolder.checkBox.setBackgroundResource(R.drawable.checkbox_selected_image);
                    } else {
                        mHolder.checkBox.setBackgroundResource(R.drawable.checkbox_image);
                    }
                } else {
                    mHolder.checkBox.setVisibility(View.GONE);
                }
                //条目的点击事件
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time, so a
                        // row that has moved reports its current index. NO_POSITION, such as
                        // during removal, is ignored.
                        int pos = mHolder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            // setOnItemClickListener must be called before any row is tapped,
                            // because the listener is invoked without a null check.
                            mOnItemClickListener.onItemClickListener(pos, mCollectData);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCollectData == null ? 0 : mCollectData.size();
    }

    /**
     * 是否开启编辑模式
     */
    public void setEditMode(boolean flag) {
        ISSHOW_CHECKBOX = flag;
        // Every row is rebound so its checkbox visibility matches the new mode.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //条目点击事件侦听
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<CollectItems> collectItemResources);
    }

    public static class MyCollectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_choice)
        ImageView checkBox;
        @BindView(R.id.title_tv_recommend)
        TextView titleText;
        @BindView(R.id.time_tv_recommend)
        TextView publicTimeText;
        @BindView(R.id.keyword_tv_recommend)
        TextView secName;
        @BindView(R.id.news_image_recommend)
        ImageView mImage;

        public MyCollectHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching MyCollectHolder binding, which fails
            // if the row layout lacks any of the five views.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 跳转股票详情
     */
    private void togoStockDetail(Context context,final CollectItems cdb) {
        // Wraps the item's security code and market in a one-element Stock list and sends it as a
        // quote request.
        List<Stock> stocks = new ArrayList<>();
        Stock stock = new Stock();
        stock.setStockCode(cdb.getSecCode());
        stock.setCodeType(cdb.getSecMarket());
        stocks.add(stock);
        new ReqHqDataUtils(context,stocks).send();
    }
}
