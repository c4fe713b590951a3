/*
 * Shows a video section with a fixed set of sixteen titled tabs. Each title becomes a
 * BottomVideoTabFragment page, created by a state-saving pager adapter on the child fragment
 * manager. The sliding tab strip gets the same titles and follows the pager. initMenuList copies
 * the titles into the list the adapter reads. This must happen before the adapter is set so the
 * page count is correct.
 */
package com.wellebex.winner.home;

import android.support.v4.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.hs_home.R;

import java.util.ArrayList;
import java.util.List;

import weiget.SlidingTabLayout;


public class VideoFragment extends Fragment {
    /**
     * Filled by initMenuList from shipin. The adapter holds a reference to this same list.
     */
    private List<String> menuList = new ArrayList<>();
    private FragmentPagerPagerAdapter adapter;
    private ViewPager shiPinViewpager;
    /**
     * Tab titles in page order. The array is passed to the adapter, through menuList, and to
     * slidingTab, so tab i labels page i.
     */
    String shipin[] = {"精选", "直播", "大咖面对面", "热点直击",
            "首席论市", "投资课堂", "大咖讲坛", "财富连线", "财经热榜", "财富会客厅",
            "发布会", "政策解读", "V视频", "English", "艺述说", "财富汽车"};
    private SlidingTabLayout slidingTab;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_video_fragment_layout, container, false);
        initMenuList();
        slidingTab = (SlidingTabLayout) view.findViewById(R.id.bottom_video_view_sliding_tab);
        shiPinViewpager = (ViewPager) view.findViewById(R.id.shi_pin_viewpager);
        // The support FragmentStatePagerAdapter works with support fragments, so the pages are
        // children of this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        adapter = new FragmentPagerPagerAdapter(fragmentManager);
        adapter.setFragmentList(menuList);
        shiPinViewpager.setAdapter(adapter);
        // Keeps four pages on each side alive, so up to nine tab fragments can exist at once.
        shiPinViewpager.setOffscreenPageLimit(4);
        // Called after setAdapter, with the same titles array the pages were built from.
        slidingTab.setViewPager(shiPinViewpager, shipin);
        return view;
    }

    private void initMenuList() {
        for (int i = 0; i < shipin.length; i++) {
            menuList.add(shipin[i]);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Being a state adapter, it destroys fragments outside the offscreen range and saves their
     * state. getItem is called again when a destroyed page comes back.
     */
    class FragmentPagerPagerAdapter extends FragmentStatePagerAdapter {
        List<String> menuList;

        public FragmentPagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        public void setFragmentList(List<String> menuList) {
            this.menuList = menuList;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a fresh fragment, and the page title goes in through the
            // constructor.
            BottomVideoTabFragment bottomVideoFragment = new BottomVideoTabFragment(menuList.get(position));
            return bottomVideoFragment;
        }

        @Override
        public int getCount() {
            // Returns 0 while the list is null or empty, so the pager shows no pages until
            // setFragmentList supplies titles.
            int size = 0;
            if (menuList != null && menuList.size() > 0) {
                size = menuList.size();
            }
            return size;
        }
    }
}
