/*
 * Supplies the eight home pages to the ViewPager, together with their tab titles and an optional
 * title image. All pages are created once in the constructor and kept in a list. The list order
 * sets each page's position, so it must match the indexes in getPageTitle and getPageTitleImage.
 */
package com.wellebex.info.home;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wellebex.info.R;
import com.wellebex.info.home.company.CompanyFragment;
import com.wellebex.info.home.digital_news.DigitalNewsFragment;
import com.wellebex.info.home.everyday.EverydayFragment;
import com.wellebex.info.home.macroscopic.MacroscopicFragment;
import com.wellebex.info.home.market.MarketFragment;
import com.wellebex.info.home.organization.OrganizationFragment;
import com.wellebex.info.home.recommend.RecommendFragment;
import com.wellebex.info.home.video.VideoFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<HomeBaseView> homeFragments;
    EverydayFragment everydayFragment;
    DigitalNewsFragment digitalNewsFragment;

    public HomeFragmentPagerAdapter(FragmentManager fm, Context context, Activity activity) {
        super(fm);
        mContext = context;
        // These two pages are kept as fields because they also receive the activity through
        // setEdActivity before being added to the list.
        everydayFragment = new EverydayFragment();
        everydayFragment.setEdActivity(activity);
        digitalNewsFragment = new DigitalNewsFragment();
        digitalNewsFragment.setEdActivity(activity);
        // Typed as HomeBaseView so HomeFragment can ask each page for its tab title view. Each
        // entry is also cast back to Fragment in getItem.
        homeFragments = new ArrayList<HomeBaseView>();
        homeFragments.add(new RecommendFragment());
        homeFragments.add(everydayFragment);
        homeFragments.add(new CompanyFragment());
        homeFragments.add(new MarketFragment());
        homeFragments.add(new OrganizationFragment());
        homeFragments.add(new MacroscopicFragment());
        homeFragments.add(new VideoFragment());
        homeFragments.add(digitalNewsFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance for a position each time. A position outside 0 to 7
        // throws IndexOutOfBoundsException.
        return (Fragment)homeFragments.get(position);
    }

    @Override
    public int getCount() {


        return homeFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Titles follow the list order in the constructor. For example, position 1 is the
        // EverydayFragment tab, titled "7*24".
        switch (position) {
            case 0:
                title = "推荐";
                break;
            case 1:
                title = "7*24";
                break;
            case 2:
                title = "公司";
                break;
            case 3:
                title = "市场";
                break;
            case 4:
                title = "机构";
                break;
            case 5:
                title = "宏观";
                break;
            case 6:
                title = "视频";
                break;
            case 7:
                title = "电子报";
                break;
            // Any position outside 0 to 7 gets an empty title.
            default:
                break;

        }
        return title;
    }

    /**
     * 获取TitleImage
     * @param position
     * @return
     */
    public Integer getPageTitleImage(int position) {
        // Only position 1 has an image, and it is the same drawable used for the selected state in
        // HomeFragment. Every other position returns null.
        Integer id = null;
        switch (position) {
            case 1:
                id = R.drawable.news_flash_title_selected_image;
                break;
            default:
                break;

        }
        return id;
    }
}
