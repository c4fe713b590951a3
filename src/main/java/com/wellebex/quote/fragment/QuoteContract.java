/*
 * Pairs the quote screen's presenter and view interfaces; neither adds members to its base.
 */
package com.wellebex.quote.fragment;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

public interface QuoteContract {

    interface IQuotePresenter extends BasePresenter{

    }

    interface IQuoteView extends BaseView<IQuotePresenter>{

    }
}
