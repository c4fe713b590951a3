/*
 * Hosts a row of tabs linked to a swipeable pager of nested page fragments. The constructor
 * creates a presenter, which registers itself back through setPresenter, so mPresenter is set
 * before onResume calls start. initView builds the pager adapter and then links the tab row to the
 * pager, so the tab labels come from the adapter's page titles.
 */
package com.wellebex.info.info_publish;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;

public class InfoPublishFragment extends HsAbstractFragment implements InfoPublishContract.InfoPublishView {

    TabLayout tab;//顶部tab
    ViewPager viewPager;
    FragmentManager fm;
    InfoPublishFragmentPagerAdapter adapter;


    /**
     * The presenter's constructor calls setPresenter on this fragment, so no assignment is needed
     * here.
     */
    public InfoPublishFragment(){
        new InfoPublishPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void setPresenter(InfoPublishContract.InfoPublishPresenter presenter) {
        mPresenter  =   presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_publish;
    }

    @Override
    protected void initView() {
        tab	=	(TabLayout)	rootView.findViewById(R.id.info_publish_tab);
        viewPager	=	(ViewPager)	rootView.findViewById(R.id.info_publish_viewPager);

        // Uses this fragment's child manager for the nested page fragments.
        fm = getChildFragmentManager();
        adapter	=	new	InfoPublishFragmentPagerAdapter(fm,getActivity());
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, because the tabs are built from the titles of the pager's
        // adapter.
        tab.setupWithViewPager(viewPager);
    }

}
