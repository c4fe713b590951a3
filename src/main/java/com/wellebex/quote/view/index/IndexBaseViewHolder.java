/*
 * Base for rows that open a stock detail screen when tapped. A subclass fills the two protected
 * code fields, and the click handler sends them as intent extras.
 */
package com.wellebex.quote.view.index;

import android.content.Intent;
import android.view.View;

import com.wellebex.widget.AdapterView.RViewHolder;

/**
 * 指数成分股排行的行：子类在 refresh 里填好这一行的代码和代码类型，点击这一行打开该股的详情页。
 */
public abstract class IndexBaseViewHolder extends RViewHolder<Object> implements View.OnClickListener {

    protected String stockCodeStr;
    protected String stockCodeTypeStr;

    public IndexBaseViewHolder(View itemView) {
        super(itemView);
        // The whole row is the click target, so the handler below runs for a tap anywhere on it.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 按类名打开，这些行就显示在个股详情页里
        Intent intent = new Intent();
        // The target is named as a class-name string inside this package instead of a class
        // reference.
        intent.setClassName(context, "com.wellebex.quote.activity.StockDetailActivity");
        // If the subclass has not set the fields yet, both extras are sent as null.
        intent.putExtra("stock_code", stockCodeStr);
        intent.putExtra("code_type", stockCodeTypeStr);
        context.startActivity(intent);
    }
}
