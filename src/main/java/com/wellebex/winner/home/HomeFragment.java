/*
 * Builds the home screen: it inflates the layout, links the navigation view to a lazy view pager,
 * and fills the columns from a cached preference string or a network request. Pull-to-refresh and
 * load-more are passed to the navigation's current page view. The fragment registers with EventBus
 * in initView and unregisters in onDestroy. While registered, event id 0 switches the page and
 * event id 1 re-parses the cached columns. On hide or pause it pauses any current video, then
 * posts event id 2 and the string "stopMp3".
 */
package com.wellebex.winner.home;

import adapter.LazyViewPager;

import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.hs_home.R;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.NetUtils;
import com.wellebex.vedio.JZVideoPlayer;
import com.wellebex.vedio.JZVideoPlayerManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.EventAction;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import listener.OnCfTabSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.HomeNavigationView;
import view.HomeTitleSearchView;

public class HomeFragment extends Fragment {
    private HomeNavigationView homeNavigation;
    private HomeTitleSearchView homeTitleSearchView;
    private LinearLayout topBg,downBg;
    SensorManager sensorManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * On each tab selection this ends any load-more still running, so the new tab does not show
     * the old footer. It uses the refreshLayout field, which initView assigns.
     */
    OnCfTabSelectListener tabSelectListener = new OnCfTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            refreshLayout.finishLoadMore();
        }

        @Override
        public void onTabReselect(int position) {

        }
    };
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_view_layout, container, false);

        // initView also registers this fragment with EventBus, which is undone in onDestroy.
        initView(view);


        return view;
    }


    protected void initView(View view) {
        // From here until onDestroy, the two @Subscribe methods below receive every posted
        // EventAction.
        EventBus.getDefault().register(this);
        homeNavigation = (HomeNavigationView) view.findViewById(R.id.home_navigation);

        homeNavigation.setTabSelectListener(tabSelectListener);
        homeTitleSearchView = (HomeTitleSearchView) view.findViewById(R.id.home_title_search);


        final LazyViewPager viewPager = (LazyViewPager) view.findViewById(R.id.view_pager);

        // Keeps three pages on each side of the current page alive in the pager.
        viewPager.setOffscreenPageLimit(3);


        // The navigation view controls the pager, so tab changes and page changes stay in step.
        homeNavigation.bindPageView(viewPager);

        // An empty or missing value under key_home_column_data means no cached columns, so they
        // are requested. Otherwise the cached string is parsed. updateColumn re-reads this same
        // key when event 1 arrives.
        if (TextUtils.isEmpty((String) HSSharedPreferencesUtils.getParam("key_home_column_data", ""))) {
            homeNavigation.RequestColumnDataList();
        } else {
            String columns = (String) HSSharedPreferencesUtils.getParam("key_home_column_data", "");
            homeNavigation.parseColum(columns);
        }

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // No current page view means there is nothing to load, but the timer below still
                // ends the footer.
                if (homeNavigation.getCurrentView() != null) {
                    homeNavigation.getCurrentView().loadNext(refreshLayout);
                }
                // The footer is closed 2000 ms after the request starts, whether or not the page
                // has finished loading. This puts a 2-second limit on the spinner.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                //刷新页面
                if (homeNavigation.getCurrentView() != null) {
                    homeNavigation.getCurrentView().refreshData(refreshLayout);
                }

                // Same 2000 ms limit for the refresh header as for load-more above.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Opens the URL, blocks while reading, and decodes the stream into a Drawable. It returns null
     * if an IOException occurs (the stack trace is printed) or if decoding yields nothing. Because
     * it does network I/O, callers must run it off the Android main thread.
     */
    public static Drawable getDrawable(String urlpath) {
        URL url = null;
        Drawable d = null;
        try {
            url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                d = Drawable.createFromStream(is, "background.jpg");
            } finally {
                // The stream is closed in finally, so it is released even if decoding throws.
                is.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return d;

    }

    /**
     * Runs on the main thread. Both subscribers receive every EventAction and each acts on only
     * one id. For id 0 the data must be an Integer, and it is passed to changeView to switch the
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipFalshView(EventAction event) {
        switch (event.getEventId()) {
            case 0:
                Integer id = (Integer) event.getData();
                homeNavigation.changeView(id);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateColumn(EventAction event) {
        switch (event.getEventId()) {
            // Id 1 means the cached column string has changed, so it is read again and re-parsed.
            case 1:
                String columns = (String) HSSharedPreferencesUtils.getParam("key_home_column_data", "");

                homeNavigation.parseColum(columns);
                break;
        }

    }

    @Override
    public void onResume() {
        // Warns on every resume when there is no network connection. Resume itself still goes
        // ahead.
        if (!NetUtils.isConnected(getContext())) {
            HSToast.showToast(getContext(), "连接失败,请检查网络!", Toast.LENGTH_SHORT);
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, pauses any playing video and the audio news, and posts event id 2 to subscribers.
        if (hidden) {
            // Pauses playback only when some video player is currently registered with the
            // manager.
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd();
                JZVideoPlayer.goOnPlayOnPause();
            }
            // Posts two events: an EventAction with id 2 for object subscribers, and a plain
            // "stopMp3" String for String subscribers.
            EventAction eventAction = new EventAction();
            eventAction.setEventId(2);
            EventBus.getDefault().post(eventAction);
            EventBus.getDefault().post("stopMp3");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same steps as hiding, so leaving the screen also pauses the video and the audio news and
        // posts event id 2.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayerManager.getCurrentJzvd();
            JZVideoPlayer.goOnPlayOnPause();
        }
        EventAction eventAction = new EventAction();
        eventAction.setEventId(2);
        EventBus.getDefault().post(eventAction);
        EventBus.getDefault().post("stopMp3");
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches this fragment after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
