/*
 * Chooses the expanded quote view for a code type. QiiStockUtils.isIndex is tested first, so it
 * wins over the fund and bound checks, and a type matching none of them gets StockQuotePopView.
 * Every branch constructs a view, so the result is never null.
 */
package com.wellebex.quote.view.factory;

import android.content.Context;

import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.view.index.IndexMoreView;
import com.wellebex.quote.view.stock.StockMoreQuoteBase;
import com.wellebex.quote.view.stock.StockOtherMoreView;
import com.wellebex.quote.view.stock.StockQuotePopView;

public class MoreQuoteFactory {
    public static StockMoreQuoteBase createQuoteMoreView(Context mContext, String CodeType) {
        StockMoreQuoteBase iQuoteBaseView = null;
        if (QiiStockUtils.isIndex(CodeType)) {
            iQuoteBaseView = new IndexMoreView(mContext);
        } else if (QiiStockUtils.isFund(CodeType) || QiiStockUtils.isBound(CodeType)) {
            //基金、债券使用其它行情视图
            iQuoteBaseView = new StockOtherMoreView(mContext);
        } else {
            iQuoteBaseView = new StockQuotePopView(mContext);
        }

        return iQuoteBaseView;
    }
}
