/*
 * Binds one StockRealtime row of an index sort list into the index_sort_stock_item layout. The
 * constructor caches the four text views, and refresh writes the name, code, latest price and
 * volume ratio. Only the price is colored against the previous close. The volume ratio is printed
 * with String.valueOf, with no rounding or formatting.
 */
package com.wellebex.quote.view.index;

import android.view.View;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.widget.AdapterView.RLayout;

@RLayout(layoutName = "index_sort_stock_item")
public class IndexSortVolRatioViewHolder extends IndexBaseViewHolder {

    private TextView stockName;
    private TextView stockCode;
    private TextView stockNewsPrice;
    private TextView stockPercent;

    public IndexSortVolRatioViewHolder(View v) {
        super(v);
        stockName = (TextView) v.findViewById(R.id.stock_name);
        stockCode = (TextView) v.findViewById(R.id.stock_code);
        stockNewsPrice = (TextView) v.findViewById(R.id.stock_new_price);
        stockPercent = (TextView) v.findViewById(R.id.stock_percent);

    }

    @Override
    public void refresh() {
        // The inherited data must already hold a non-null StockRealtime; any other type throws
        // ClassCastException, and null throws NullPointerException at getName.
        StockRealtime stockRealtime = (StockRealtime) this.data;
        stockName.setText(stockRealtime.getName());
        stockCode.setText(stockRealtime.getCode());
        stockNewsPrice.setText(FormatUtils.formatPrice(stockRealtime.getCodeType(), stockRealtime.getNewPrice()));
        stockNewsPrice.setTextColor(ColorUtils.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
        stockPercent.setText(String.valueOf(stockRealtime.getmVolRatio()));

        // Each refresh overwrites the inherited code and code type, so the holder always
        // identifies the row it last showed.
        stockCodeStr = stockRealtime.getCode();
        stockCodeTypeStr = stockRealtime.getCodeType();
    }
}
