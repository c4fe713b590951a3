/*
 * Holds the fixed add-stock row of a list; it ignores its data and only makes the image start the
 * stock search screen.
 */
package com.wellebex.quotation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.wellebex.mystock.R;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_add_stock_layout")
public class AddSelfStockRVHolder extends RViewHolder<Object> {
    ImageView addStockImage;
    public AddSelfStockRVHolder(View itemView) {
        super(itemView);
        addStockImage = (ImageView)itemView.findViewById(R.id.rv_add_userstock_image);
    }

    @Override
    public void refresh() {
        addStockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Started by action string rather than class, so some activity must declare this
                // action in an intent filter, or startActivity throws ActivityNotFoundException.
                intent.setAction("com.wellebex.quote.activity.StockSearchActivity");
                context.startActivity(intent);
            }
        });
    }
}
