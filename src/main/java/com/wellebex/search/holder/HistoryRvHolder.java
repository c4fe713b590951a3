/*
 * Shows one saved search keyword as a row with the plain search icon; tapping the row records the
 * keyword through SaveStockUtils and, when it is not empty, hands it to the running SearchActivity
 * to search again.
 */
package com.wellebex.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cfbond.cfw.R;
import com.wellebex.quote.utils.SaveStockUtils;
import com.wellebex.search.SearchActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_hot_search_layout")
public class HistoryRvHolder extends RViewHolder<Object> {
    ImageView hotSearchIv;
    TextView hotSearchText;

    public HistoryRvHolder(View itemView) {
        super(itemView);

        hotSearchIv = (ImageView) itemView.findViewById(R.id.item_hot_search_iv);
        hotSearchText = (TextView) itemView.findViewById(R.id.item_hot_search_text);
    }

    @Override
    public void refresh() {
        // The bound item must be a String keyword; any other type throws ClassCastException here.
        final String keywords = (String) data;

        hotSearchIv.setBackgroundResource(R.drawable.search_image);
        hotSearchText.setText(keywords);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save runs before the empty check, so it happens for empty keywords too; only
                // the search itself is skipped.
                SaveStockUtils.saveKeyWordSearchHistory(context, keywords);
                if (!TextUtils.isEmpty(keywords)) {
                    SearchActivity.getInStance().toGoHotSearch(keywords);
                }
            }
        });
    }
}
