/*
 * Hosts two switchable tabs and a search button. initView looks up the tab bar and search icon in
 * rootView, creates one fragment per tab and hands the titles and fragments to the tab bar in
 * matching order. The search button opens whichever activity class SearchFactory currently
 * returns.
 */
package com.wellebex.quote.mystockquote;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.wellebex.quote.R;
import com.wellebex.quote.base.BaseQuoteFragment;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.quote.fragment.QuoteFragment;
import com.wellebex.quote.mystock.MyStockFragment;
import com.wellebex.widget.TabLayout.SegmentTabLayout;

import java.util.ArrayList;

public class MyStockQuoteFragment extends BaseQuoteFragment {
    SegmentTabLayout segmentTab;
    private ImageView quoteSearch;
    /**
     * Titles pair by index with the fragments list: the first title goes with MyStockFragment, the
     * second with QuoteFragment.
     */
    private String[] mTitles = {"自选", "行情"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int inflaterLayout() {
        return R.layout.fragment_mystock_quote;
    }

    @Override
    protected void initView() {
        super.initView();
        segmentTab = (SegmentTabLayout) rootView.findViewById(R.id.mystock_quote_tab);
        quoteSearch = (ImageView) rootView.findViewById(R.id.quote_search_back);

        MyStockFragment myStockFragment = new MyStockFragment();
        QuoteFragment quoteFragment = new QuoteFragment();
        fragments.add(myStockFragment);
        fragments.add(quoteFragment);
        // The title array and the fragment list must stay the same length and order.
        segmentTab.setTabData(mTitles, getActivity(), R.id.container_change, fragments);

        quoteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class is looked up on each click, not when the view is built.
                startActivity(new Intent(getActivity(), SearchFactory.getIntances().getCurrent()));
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

}
