/*
 * Presenter for the quote fragment that only links itself to the view; start does nothing.
 */
package com.wellebex.quote.fragment;

public class QuotePresent implements QuoteContract.IQuotePresenter {

    QuoteContract.IQuoteView mView;

    public QuotePresent(QuoteContract.IQuoteView view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

}
