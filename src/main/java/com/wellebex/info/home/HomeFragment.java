/*
 * Hosts the home screen: a tab bar tied to a ViewPager whose pages come from
 * HomeFragmentPagerAdapter. Each tab uses a custom title view supplied by its page, and selection
 * changes restyle that view. The constructor creates a HomePresenter, which hands itself back
 * through setPresenter, and onResume calls the presenter's start. Visibility changes are posted on
 * EventBus as ChangeFgResumeMessage.
 */
package com.wellebex.info.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.model.ChangeFgResumeMessage;
import com.wellebex.widget.TabLayout.HSTabLayout;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment  extends HsAbstractFragment implements HomeContract.HomeView{

    HomeFragmentPagerAdapter adapter;
    ViewPager viewPager;
    /**
     * Static so getTabLayoutObj can reach it without an instance. It holds the tab layout from the
     * most recent initView and is null before the first one.
     */
    static HSTabLayout tabLayout;
    Activity mActivity;
    FragmentManager fm;

    public HomeFragment() {
        // The presenter stores this view and calls setPresenter, which fills mPresenter, so the
        // new object need not be kept here.
        new HomePresenter(this);
    }

    public void setFgActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取HSTabLayout控件
     * @return
     */
    public static HSTabLayout getTabLayoutObj() {
        return tabLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start calls setText, which does nothing in this class.
        mPresenter.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts the new hidden state so other subscribers can react when this fragment is shown or
        // hidden.
        EventBus.getDefault().post(new ChangeFgResumeMessage(hidden));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView()
    {
        EventBus.getDefault().unregister(this);
        tabLayout = (HSTabLayout) rootView.findViewById(R.id.home_tab);
        tabLayout.setTabMode(0);
        viewPager = (ViewPager) rootView.findViewById(R.id.home_viewPager);
        fm = getFragmentManager();
        // getActivity() is passed as the context, while mActivity is whatever setFgActivity stored
        // and may be null if that was never called.
        adapter = new HomeFragmentPagerAdapter(fm, getActivity(), mActivity);
        viewPager.setAdapter(adapter);

        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop below
        // finds a tab for each index.
        tabLayout.setupWithViewPager(viewPager);
        //动态向tablayout中填充数据，使其能够显示图片加文字
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every page must implement HomeBaseView, or this cast throws. Each page builds its
            // own title view, which must contain txt_title, and must contain img_title for
            // position 1.
            tabLayout.getTabAt(i).setCustomView(((HomeBaseView)adapter.getItem(i)).getTabTitleView(getActivity()));
        }
        //Tab切换事件
        tabLayout.addOnTabSelectedListener(new HSTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(HSTabLayout.Tab tab) {
                TextView mText = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
                // getResources on a fragment that is not attached throws IllegalStateException, so
                // the colour is skipped then, but the size still changes.
                if (isAdded()) {
                    mText.setTextColor(getResources().getColor(R.color._C8000B_100));
                }
                // A selected tab grows to 16sp and an unselected one shrinks back to 14sp, so only
                // one title looks highlighted.
                mText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

                // Position 1 is the "7*24" page. Its image is swapped only while it is shown, so a
                // hidden image stays hidden.
                if (tab.getPosition() == 1) {
                    ImageView imgTitle = (ImageView) tab.getCustomView().findViewById(R.id.img_title);
                    if(imgTitle.getVisibility() == View.VISIBLE){
                        imgTitle.setImageResource(R.drawable.news_flash_title_selected_image);
                    }
                }
            }

            @Override
            public void onTabUnselected(HSTabLayout.Tab tab) {
                TextView mText = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
                if (isAdded()) {
                    mText.setTextColor(getResources().getColor(R.color._444444_100));
                }
                mText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                if (tab.getPosition() == 1) {
                    ImageView imgTitle = (ImageView) tab.getCustomView().findViewById(R.id.img_title);
                    if(imgTitle.getVisibility() == View.VISIBLE) {
                        imgTitle.setImageResource(R.drawable.news_flash_title_unselected_image);
                    }
                }

            }

            @Override
            public void onTabReselected(HSTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setText() {

    }

    @Override
    public void showBanner() {

    }

}
