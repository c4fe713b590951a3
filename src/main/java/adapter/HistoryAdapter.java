/*
 * Drives a RecyclerView search screen made of a title row, one row holding the whole search
 * history, a second title row, then one numbered row per hot search entry. getItemViewType maps
 * each position to one of three view types depending on whether the history list is empty, and
 * getItemCount sizes the list to match that layout. onCreateViewHolder inflates a layout per type,
 * MyViewHolder looks up only the views that type uses, and onBindViewHolder fills them from the
 * two lists the adapter keeps. Hot row clicks are passed to the HistoryItemOnClick with the raw
 * adapter position.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hs_home.R;

import java.util.ArrayList;
import java.util.List;

import listener.HistoryItemOnClick;

import modle.HomeViewModle;
import modle.SreachItemModle;

import weiget.SearchHistoryRowView;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Both lists belong to the adapter and are filled with addAll, so later changes to the
     * caller's lists are not seen until setHistoryList is called.
     */
    private List<HomeViewModle> histotryList = new ArrayList<HomeViewModle>();
    private List<SreachItemModle> hotList = new ArrayList<SreachItemModle>();
    private Context context;
    //视图类型
    public final static int TYPE_SREACH_LIST_TITLE = 1;
    public final static int TYPE_LIST_ITEM_HISTORY = 2;
    public final static int TYPE_LIST_ITEM_HOT = 3;

    private HistoryItemOnClick itemOnClick;

    /**
     * The clear calls meet freshly created empty lists and so do nothing here. A null historyLists
     * just leaves history empty, but hotLists must be non-null because isEmpty is called on it
     * directly.
     */
    public HistoryAdapter(Context context, List<HomeViewModle> historyLists, List<SreachItemModle> hotLists,HistoryItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
        this.context = context;
        if(histotryList!=null&&histotryList.size()>0){
            histotryList.clear();
        }
        if(hotList!=null&&hotList.size()>0){
            hotList.clear();
        }
        if (historyLists != null && historyLists.size() > 0) {
            histotryList.addAll(historyLists);
        }
        if (!hotLists.isEmpty()) {
            hotList.addAll(hotLists);
        }
    }

    /**
     * The list must be non-null since addAll is called on it. Passing an empty list switches to
     * the no-history layout, which shifts every hot row by one position, so the whole data set is
     * refreshed.
     */
    public void setHistoryList(List<HomeViewModle> list){
        if((histotryList!=null)&&(histotryList.size()>0)){
            histotryList.clear();
        }
        histotryList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_SREACH_LIST_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.sreach_item_title, parent, false);
                break;
            case TYPE_LIST_ITEM_HISTORY:
                view = LayoutInflater.from(context).inflate(R.layout.search_history_view, parent, false);
                break;
            case TYPE_LIST_ITEM_HOT:
                view = LayoutInflater.from(context).inflate(R.layout.sreach_hot_item, parent, false);
                break;

        }
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        switch (getItemViewType(position)) {
            case TYPE_SREACH_LIST_TITLE:
                // With no history, position 0 is still a title row but its views are set GONE, and
                // position 1 becomes the hot title; with history, the hot title sits at position
                // 2.
                if (position == 0) {
                    if (histotryList.size() == 0) {
                        viewHolder.searchitle.setVisibility(View.GONE);
                        viewHolder.titleLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.searchitle.setVisibility(View.VISIBLE);
                        viewHolder.searchitle.setText("历史搜索");
                        viewHolder.titleLayout.setVisibility(View.VISIBLE);
                    }
                } else {//热门搜索
                    viewHolder.searchitle.setVisibility(View.VISIBLE);
                    viewHolder.titleLayout.setVisibility(View.VISIBLE);
                    viewHolder.searchitle.setText("热门搜索");
                }
                break;
            case TYPE_LIST_ITEM_HISTORY:
                ((SearchHistoryRowView) viewHolder.rootHistory).initView(histotryList,itemOnClick);
                break;
            case TYPE_LIST_ITEM_HOT:
                if (hotList != null && hotList.size() > 0) {
                    // With history, hot rows start at position 3, so the entry is position-3 and
                    // the shown rank is position-2; for example position 3 shows "1." and
                    // hotList.get(0). Without history they start at position 2 and both offsets
                    // drop by one.
                    if (histotryList != null && histotryList.size() > 0) {
                        if (position-3 < hotList.size()) {
                            viewHolder.hotIndex.setText((position -2) + ".");
                            viewHolder.hotText.setText(hotList.get(position -3).getTitle());
                            setHotIndexColor(viewHolder, position - 2);
                        }
                    } else {
                        if (position-2 < hotList.size()) {
                            viewHolder.hotIndex.setText((position -1) + ".");
                            viewHolder.hotText.setText(hotList.get(position - 2).getTitle());
                            setHotIndexColor(viewHolder, position - 1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Ranks 1 to 3 get fixed colours and every other rank gets back the colour read from the
     * layout; the reset is needed because a recycled holder could still carry a top-three colour.
     */
    public void setHotIndexColor(MyViewHolder viewHolder, int position) {
        if (position == 1) {
            viewHolder.hotIndex.setTextColor(context.getResources().getColor(R.color._FD484C));
        } else if (position == 2) {
            viewHolder.hotIndex.setTextColor(context.getResources().getColor(R.color._FF6A08));
        } else if (position == 3) {
            viewHolder.hotIndex.setTextColor(context.getResources().getColor(R.color._F5AB30));
        } else {
            viewHolder.hotIndex.setTextColor(viewHolder.defaultIndexColors);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With history: 0 title, 1 history, 2 title, 3 and on hot. Without history: 0 hidden
        // title, 1 title, 2 and on hot.
        int type = TYPE_SREACH_LIST_TITLE;
        if (position == 0) {
            type = TYPE_SREACH_LIST_TITLE;
        } else if (histotryList != null && histotryList.size() > 0) {
            if (position == 1) {
                type = TYPE_LIST_ITEM_HISTORY;
            } else if (position == 2) {
                type = TYPE_SREACH_LIST_TITLE;
            } else {
                type = TYPE_LIST_ITEM_HOT;
            }
        } else {
            if (position == 1) {
                type = TYPE_SREACH_LIST_TITLE;
            } else {
                type = TYPE_LIST_ITEM_HOT;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The two title rows are always counted, even when hotList is empty; for example 4 history
        // entries and 5 hot entries give 2+1+5 = 8 rows.
        int count = 2;
        if (histotryList != null && histotryList.size() > 0) {
            count += 1;
        }
        if (hotList != null && hotList.size() > 0) {
            count += hotList.size();
        }
        return count;
    }

    /**
     * Only the fields for its own viewType are set and the rest stay null, so a holder must be
     * bound only with the type it was created for.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private LinearLayout rootHistory, titleLayout;
        private TextView searchitle, hotIndex, hotText;
        private RelativeLayout rlHot;
        private ColorStateList defaultIndexColors;
        private int viewType;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            switch (viewType) {
                case TYPE_SREACH_LIST_TITLE:
                    initTitleView(itemView);
                    break;
                case TYPE_LIST_ITEM_HISTORY:
                    initItemHistoryView(itemView);
                    break;
                case TYPE_LIST_ITEM_HOT:
                    initItemHotView(itemView);
                    break;
            }
        }

        private void initTitleView(View itemView) {
            searchitle = (TextView) itemView.findViewById(R.id.search_title);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.title_layout);
        }

        private void initItemHistoryView(View itemView) {
            rootHistory = (LinearLayout) itemView.findViewById(R.id.search_history_view_root);
        }

        private void initItemHotView(View itemView) {
            rlHot = (RelativeLayout) itemView.findViewById(R.id.rl_hot);
            rlHot.setOnClickListener(this);
            hotIndex = (TextView) itemView.findViewById(R.id.hot_index);
            // Read before any setTextColor call so it holds the layout's own colours for
            // setHotIndexColor to restore.
            defaultIndexColors = hotIndex.getTextColors();
            hotText = (TextView) itemView.findViewById(R.id.hot_text);
        }

        @Override
        public void onClick(View v) {
            // This is the position in the whole list, counting title and history rows, not an
            // index into hotList, and it can be RecyclerView.NO_POSITION while a layout update is
            // pending.
            int position=getAdapterPosition();
            itemOnClick.onHotItemClick(v,position);
        }
    }
}
