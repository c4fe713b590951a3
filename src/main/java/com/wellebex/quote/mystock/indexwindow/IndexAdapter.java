/*
 * Feeds a grid of market-index tiles, each a square cell showing name, latest price and change,
 * with the price colored by the sign of the change. The owning popup fills the adapter through
 * setIndexModels and then notifies it. getView binds each cell from that list and tags its tile
 * with the position, so onClick can find the model again. A tap closes the popup if it is still
 * showing, then opens the detail screen with that row's code and code type as extras.
 */
package com.wellebex.quote.mystock.indexwindow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final Resources resources;
    /**
     * One third of the screen width in pixels, used as both width and height of every cell; a
     * 1080-pixel-wide screen gives 360 by 360 cells.
     */
    private final int columnWidth;

    /**
     * The list reference never changes, only its contents, so getCount, getItem and getView always
     * read the state left by the last setIndexModels.
     */
    private final List<IndexModel> indexModels = new ArrayList<>();

    /**
     * Kept so a tile tap can close the window before leaving; may be null, which onClick checks.
     */
    private final PopupWindow popupWindow;

    IndexAdapter(Context context, PopupWindow popupWindow) {
        this.context = context;
        resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        columnWidth = dm.widthPixels / 3;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        return indexModels.size();
    }

    @Override
    public Object getItem(int position) {
        return indexModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.index_view_item,parent,false);
            // GridView children take AbsListView.LayoutParams; the fixed size overrides the
            // inflated layout's own size so every tile is square.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(columnWidth,columnWidth);
            convertView.setLayoutParams(layoutParams);
            viewHolder.rlIndex = (RelativeLayout) convertView.findViewById(R.id.rl_index);
            viewHolder.tvIndexName = (TextView) convertView.findViewById(R.id.tv_index_name);
            viewHolder.tvIndexPrice = (TextView) convertView.findViewById(R.id.tv_index_price);
            viewHolder.tvIndexUpdownValue = (TextView) convertView.findViewById(R.id.tv_index_updown_value);
            viewHolder.tvIndexUpdownPrecent = (TextView) convertView.findViewById(R.id.tv_index_updown_precent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IndexModel indexModel = indexModels.get(position);
        viewHolder.tvIndexName.setText(indexModel.getStockName());
        double updownPrice = indexModel.getUpDown();
        // Color follows the numeric upDown, not the display string, so placeholder rows with
        // upDown 0 get the neutral color.
        if (updownPrice > 0) {
            viewHolder.tvIndexPrice.setTextColor(resources.getColor(R.color.stock_up_color));
        } else if (updownPrice < 0) {
            viewHolder.tvIndexPrice.setTextColor(resources.getColor(R.color.stock_down_color));
        } else {
            viewHolder.tvIndexPrice.setTextColor(resources.getColor(R.color.stock_default_color));
        }
        viewHolder.tvIndexPrice.setText(String.valueOf(indexModel.getNewPrice()));
        viewHolder.tvIndexUpdownValue.setText(indexModel.getFormatUpdown());
        viewHolder.tvIndexUpdownPrecent.setText(indexModel.getFormatUpdownPrecent());
        // Listener and position tag are set on every bind because a recycled view still carries
        // the tag of the row it showed before.
        viewHolder.rlIndex.setOnClickListener(this);
        viewHolder.rlIndex.setTag(R.id.tag_postion,position);
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlIndex;
        TextView tvIndexName;
        TextView tvIndexPrice;
        TextView tvIndexUpdownValue;
        TextView tvIndexUpdownPrecent;
    }

    /**
     * The first call fills the empty list outright. Later calls only replace entries matched by
     * equals, in place, using the first match; incoming models with no match are ignored, so the
     * size and order set by the first call stay fixed. Callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setIndexModels(List<IndexModel> indexModels) {
        if(this.indexModels.size() == 0) {
            this.indexModels.addAll(indexModels);
        } else {
            for (IndexModel indexModel : indexModels) {
                if (this.indexModels.contains(indexModel)) {
                    int index = this.indexModels.indexOf(indexModel);
                    this.indexModels.remove(index);
                    this.indexModels.add(index, indexModel);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Only clicks on the tile container are handled; the position comes from the tag written
        // in getView.
        if(resId == R.id.rl_index) {
            int position = (Integer) v.getTag(R.id.tag_postion);
            IndexModel indexModel = indexModels.get(position);
            String code = indexModel.getStockCode();
            String codeType = indexModel.getCodeType();

            Intent intent = new Intent(context, StockDetailActivity.class);
            intent.putExtra("stock_code",code);
            intent.putExtra("code_type",codeType);

            // Dismissing comes before startActivity; for IndexPopupWindow it also stops the
            // realtime push and reports the window as hidden.
            if(popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            context.startActivity(intent);
        }
    }
}
