/*
 * Maps an integer to a header view implementation: 0 builds HeadMainView and 1 builds HeadView.
 */
package com.wellebex.quote.view.factory;

import android.content.Context;

import com.wellebex.quote.view.HeadMainView;
import com.wellebex.quote.view.HeadView;
import com.wellebex.quote.view.base.IQuoteBaseView;

public class HeadViewFactory {

    public static IQuoteBaseView createHeadView(Context mContext, int value) {
        IQuoteBaseView iQuoteBaseView = null;
        switch (value) {
            case 0:
                iQuoteBaseView = new HeadMainView(mContext);
                break;
            case 1:
                iQuoteBaseView = new HeadView(mContext);
                break;

        }
        // Any other value matches no case, so null is returned and callers must check for it.
        return iQuoteBaseView;
    }

}
