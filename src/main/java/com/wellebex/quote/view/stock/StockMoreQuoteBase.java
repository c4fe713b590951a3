/*
 * Quote view contract that also exposes a close button.
 */
package com.wellebex.quote.view.stock;

import android.widget.TextView;

import com.wellebex.quote.view.base.IQuoteBaseView;

public interface StockMoreQuoteBase extends IQuoteBaseView {
    public TextView getCloseBtn();
}
