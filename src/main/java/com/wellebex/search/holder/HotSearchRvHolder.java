/*
 * Binds a HotSearchBean.BeanItems entry to a hot-search row: the row's position picks a rank icon,
 * the item's hot title fills the text, and a tap sends that title to SearchActivity's hot-search
 * path. It uses the same row layout as the history holder but shows rank icons instead of the
 * search icon.
 */
package com.wellebex.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cfbond.cfw.R;
import com.wellebex.search.SearchActivity;
import com.wellebex.search.model.HotSearchBean;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_hot_search_layout")
public class HotSearchRvHolder extends RViewHolder<Object> {
    ImageView hotSearchIv;
    TextView hotSearchText;

    public HotSearchRvHolder(View itemView) {
        super(itemView);

        hotSearchIv = (ImageView) itemView.findViewById(R.id.item_hot_search_iv);
        hotSearchText = (TextView) itemView.findViewById(R.id.item_hot_search_text);
    }

    @Override
    public void refresh() {
        final HotSearchBean.BeanItems item = (HotSearchBean.BeanItems) data;


        // Only the first three positions get a ranked icon. Later rows have their background
        // cleared.
        if (position == 0) {
            hotSearchIv.setBackgroundResource(R.drawable.hot_search_image1);
        } else if (position == 1) {
            hotSearchIv.setBackgroundResource(R.drawable.hot_search_image2);
        } else if (position == 2) {
            hotSearchIv.setBackgroundResource(R.drawable.hot_search_image3);
        } else {
            // Resource id 0 removes any background, so a rank icon set while these views showed a
            // top-three position does not carry over when they are bound again for, say, position
            // 5.
            hotSearchIv.setBackgroundResource(0);
        }

        hotSearchText.setText(item.getHotTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getHotTitle())) {
                    SearchActivity.getInStance().toGoHotSearch(item.getHotTitle());
                }

            }
        });
    }
}
