/*
 * Home page that stacks a fixed set of widgets instead of a list. init wraps the inflated layout
 * in a NestedScrollView, and initData then builds the widgets for ids 3, 23, 22 and 25, in that
 * order, inside the layout's container. Every widget gets OnCreate before any widget gets
 * OnResume. onPause and the two refresh hooks forward to each widget, and the refresh hooks close
 * the refresh layout's indicator after a fixed one-second delay. getView casts the context to
 * Activity, so this page needs an Activity context.
 */
package view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.hs_home.R;
import com.wellebex.vedio.JZVideoPlayer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import homewidget.AdvertiseWidget;
import homewidget.CfwNewsLiveWidget;
import homewidget.CfwYwjhWidget;
import homewidget.HomeAbstractWidget;
import homewidget.ListenNewsWidget;

import java.util.ArrayList;

public class HomeEliteView extends HomeBaseView {

    private LinearLayout layout_2;
    /**
     * Widgets in creation order; each lifecycle and refresh hook iterates this list.
     */
    private ArrayList<HomeAbstractWidget> mViews;
    public HomeEliteView(Context context) {
        super(context);
    }

    public HomeEliteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeEliteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {

        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setNestedScrollingEnabled(true);

        // mContext is set here because super.init is not called.
        mContext = context;
        mainView = LayoutInflater.from(mContext).inflate(getLayoutId(), scrollView);
        mainView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, 0);
        // The handler is created before initView so that each widget built in getView receives it.
        mHandler = new Handler();
        initView();
    }
    public void initView()
    {
        layout_2 = (LinearLayout) findView(R.id.home_elite_linearLayout);
        initData();
    }

    public void initData() {
        mViews = new ArrayList<HomeAbstractWidget>();
        // Widget ids in display order. Each is trimmed and parsed, so an entry that is not a
        // number throws NumberFormatException.
        String moStr = "3,23,22,25";
        String[] modelStr = moStr.split(",");
        for (int i = 0; i < modelStr.length; i++) {
            String mStr = modelStr[i];
            int modelIndex = Integer.parseInt(mStr.trim());
            HomeAbstractWidget tempView = getView(layout_2, modelIndex);
            // An id that has no case in getView yields null and is skipped.
            if (tempView != null)
                mViews.add(tempView);
        }
        // Every widget is created before any of them is resumed.
        for (HomeAbstractWidget tempDf : mViews) {
            tempDf.OnCreate();
        }
        for (HomeAbstractWidget tempDf : mViews) {
            tempDf.OnResume();
        }
    }
    @Override
    public void onResume() {
    }
    @Override
    public int getLayoutId() {
        return R.layout.home_elite_layout;
    }

    /**
     * Maps an id to a widget (3 AdvertiseWidget, 22 ListenNewsWidget, 23 CfwNewsLiveWidget, 25
     * CfwYwjhWidget), built with the Activity and the shared handler. It then calls the widget's
     * getView with the container; any other id returns null.
     */
    private HomeAbstractWidget getView(ViewGroup parent, int id) {
        HomeAbstractWidget di = null;
        switch (id) {
            case 3:
                di = new AdvertiseWidget((Activity) mContext, mHandler);
                break;
            case 22:
                di = new ListenNewsWidget((Activity)mContext , mHandler);
                break;
            case 23:
                di = new CfwNewsLiveWidget((Activity)mContext , mHandler);
                break;
            case 25:
                di = new CfwYwjhWidget((Activity)mContext , mHandler);
                break;
            default:
                break;
        }
        if (di != null) {
            di.getView(parent);
        }

        return di;
    }
    @Override
    public void onPause() {
        super.onPause();
        for(HomeAbstractWidget tempDf:mViews)
        {
            // Each widget pauses before JZVideoPlayer.releaseAllVideos is called.
            tempDf.OnPause();
        }
        //视频页面设置
        JZVideoPlayer.releaseAllVideos();
    }
    private Handler mHandler = new Handler(){};
    @Override
    public void loadNext(RefreshLayout refreshLayout) {
        super.loadNext(refreshLayout);
        // The load-more indicator is closed after one second whatever the widgets do.
        // refreshLayout must be non-null because it is dereferenced in the runnable.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();
            }
        }, 1000);
        // Each widget is told about the pull-up and handles it itself.
        for(HomeAbstractWidget tempDf:mViews)
        {
            tempDf.onPullUpRefresh();
        }
    }

    @Override
    public void refreshData(RefreshLayout refreshLayout) {
        super.refreshData(refreshLayout);
        // The refresh indicator is closed after one second whatever the widgets do, and each
        // widget is then told about the pull-down.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 1000);
        for(HomeAbstractWidget tempDf:mViews)
        {
            tempDf.onPullDownRefresh();
        }
    }
}
