package com.wellebex.winner.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.hs_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import view.HomeFinancialView;

/**
 * Wealth tab: the row of wealth tools (stock diagnosis, 金融查, insurance ranking, securities, fund),
 * each opening its page, above the 理财 list, to which pull-to-refresh and load-more are passed.
 */
public class WealthFragment extends Fragment {
    private HomeFinancialView financialView;
    private SmartRefreshLayout refreshLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wealth_fragment_layout, container, false);
        financialView = (HomeFinancialView) view.findViewById(R.id.wealth_financial_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.wealth_refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                financialView.refreshData(refreshLayout);
                // Like the home tab, the header closes after 2000 ms even if no reply comes.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last page nothing is requested, so only this delay closes the footer.
                financialView.loadNext(refreshLayout);
                refreshLayout.finishLoadMore(2000);
            }
        });
        return view;
    }
}
