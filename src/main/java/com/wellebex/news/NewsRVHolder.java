/*
 * Binds one NewsItems to a row of the news list, showing its title and a formatted publish time. A
 * tap opens DetailsActivity with the item's title and jump link plus fixed flag values.
 */
package com.wellebex.news;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellebex.model.NewsItems;
import com.wellebex.mystock.R;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_common_recycleview")
public class NewsRVHolder extends RViewHolder<NewsItems> {

    TextView titleTv;
    TextView publicTimeTv;

    public NewsRVHolder(View itemView) {
        super(itemView);
        titleTv = itemView.findViewById(R.id.title);
        publicTimeTv = itemView.findViewById(R.id.public_time);
    }

    @Override
    public void refresh() {

        String title = data.getTitle();
        titleTv.setText(title);
        publicTimeTv.setText(HSDateUtils.convertTimeToFormat(data.getPublicTime()));

        // The listener is set again on every refresh and reads data only when tapped, so it uses
        // whichever item the holder is bound to at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra(DetailsActivity.FLAG, "zx_stock");
                intent.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
                intent.putExtra(DetailsActivity.SHATR_TITLE, data.getTitle());
                intent.putExtra(DetailsActivity.JUMPLINK, data.getJumpLink());
                context.startActivity(intent);
            }
        });
    }
}
