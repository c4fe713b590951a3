/*
 * Supplies the info publishing pager with its page fragments and tab titles. The two-argument
 * constructor builds the page list once and adds an extra page at the front when
 * Config.getUserType() returns 3. getPageTitle reads the user type again and picks its title from
 * the matching table. Pages and titles therefore line up only while that value stays the same.
 */
package com.wellebex.info.info_publish;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wellebex.config.Config;
import com.wellebex.info.info_publish.view.FundFragment;
import com.wellebex.info.info_publish.view.MyNoticeFragment;
import com.wellebex.info.info_publish.view.NewsNoticeFragment;
import com.wellebex.info.info_publish.view.SHStockMarketFragment;
import com.wellebex.info.info_publish.view.SZStockMarketFragment;
import com.wellebex.info.info_publish.view.UrgentNoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class InfoPublishFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as Object, so getItem casts each entry back to Fragment.
     */
    private List<Object> mFragments;
    private Context mContext;
    public InfoPublishFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public InfoPublishFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext=context;

        mFragments	=	new ArrayList<>();

        // user type 3 gets an extra "my notices" tab in front
        if(Config.getUserType() == 3){
            mFragments.add(new MyNoticeFragment());
        }


        mFragments.add(new NewsNoticeFragment());
        mFragments.add(new UrgentNoticeFragment());
        mFragments.add(new SHStockMarketFragment());
        mFragments.add(new SZStockMarketFragment());
        mFragments.add(new FundFragment());







    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly: position 0 is the extra page for user type 3 and
        // the news page for any other type.
        return (Fragment) mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Six pages for user type 3, five for any other type.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position that matches no case gets an empty title.
        String title = "";

        // For user type 3, the extra first page moves every later page up by one. Position 1 then
        // gets the second title, which matches the second entry in the page list.
        if(Config.getUserType() == 3){
            switch (position) {
                case 0:
                    title = "我的公告";
                    break;
                case 1:
                    title = "最新公告";
                    break;
                case 2:
                    title = "紧急公告";
                    break;
                case 3:
                    title = "沪市";
                    break;
                case 4:
                    title = "深市";
                    break;
                case 5:
                    title = "基金";
                    break;
            }
        }else {
            switch (position) {
                case 0:
                    title = "最新公告";
                    break;
                case 1:
                    title = "紧急公告";
                    break;
                case 2:
                    title = "沪市";
                    break;
                case 3:
                    title = "深市";
                    break;
                case 4:
                    title = "基金";
                    break;
            }
        }

        return title;
    }
}
