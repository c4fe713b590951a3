/*
 * Shows a tab strip over a ViewPager whose pages come from MyStockFragmentPagerAdapter, built in
 * initView. The constructor creates a MyStockPresenter, which hands itself back through
 * setPresenter. Hiding or showing the fragment posts a ReLoadResumeMessage with the hidden flag on
 * the default EventBus.
 */
package com.wellebex.mystock;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.model.ReLoadResumeMessage;

import org.greenrobot.eventbus.EventBus;

public class MyStockFragment extends HsAbstractFragment implements MyStockContract.MyStockView {
	ViewPager viewPager;
	TabLayout tab;
	FragmentManager fm;
	MyStockFragmentPagerAdapter adapter;
	public MyStockFragment() {
		// The presenter is not kept here; its constructor calls setPresenter, which fills
		// mPresenter.
		new MyStockPresenter(this);
	}




	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_stock;
	}

	@Override
	public void setPresenter(MyStockContract.MyStockPresenter presenter) {
		this.mPresenter = presenter;
	}


	@Override
	protected void initView() {
		tab = (TabLayout) rootView.findViewById(R.id.my_stock_tab);
		viewPager = (ViewPager) rootView.findViewById(R.id.my_stock_viewPager);
		// getChildFragmentManager hosts the tab fragments.
		fm = getChildFragmentManager();
		adapter = new MyStockFragmentPagerAdapter(fm,getActivity());
		viewPager.setAdapter(adapter);
		// Runs after setAdapter so the tabs take their titles from the adapter's getPageTitle.
		tab.setupWithViewPager(viewPager);
	}




	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		EventBus.getDefault().post(new ReLoadResumeMessage(hidden));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
