/*
 * Builds the quote screen's tabbed pager from the "hq_tablayout" config string and keeps only the
 * visible page's auto refresh running. initView parses the config into LayoutBean entries and
 * turns each known flag into a page view and a tab model, in the same order, then binds them to
 * the ViewPager and SlidingTabLayout. Page changes, tab selection, onResume, showing the fragment
 * and an EventBus event with id 6 all restart the current page through onStartView, while onPause
 * and hiding call stopViwe. The fragment registers on EventBus in initView and unregisters in
 * onDestroy, and onStartView posts an event with id 5 telling listeners whether the HK page is
 * showing.
 */
package com.wellebex.quote.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.config.Config;
import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.R;
import com.wellebex.quote.view.home.event.HKEventAction;
import com.wellebex.quote.view.home.fund.FundMainCFWView;
import com.wellebex.quote.view.home.fund.FundMainView;
import com.wellebex.quote.view.home.gz.GZMainView;
import com.wellebex.quote.view.home.hk.HKMainView;
import com.wellebex.quote.view.home.hushen.HuShenMainView;
import com.wellebex.quote.view.home.hushgt.HSGTMainView;
import com.wellebex.quote.view.home.more.QuoteMoreView;
import com.wellebex.quote.view.home.usa.USAMainView;
import com.wellebex.widget.TabLayout.SlidingModel;
import com.wellebex.widget.TabLayout.SlidingTabLayout;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuoteFragment extends HsAbstractFragment implements QuoteContract.IQuoteView {

    /**
     * Pages in config order; index i here matches tab i in slidingModels because both loops skip
     * the same unknown flags. Cleared and refilled by initView.
     */
    List<View> views = new ArrayList<>();
    /**
     * Tab ids stored in SlidingModel and matched in onTabSelect; each equals the numeric value of
     * its config flag, e.g. flag "3" gives QUOTE_HK.
     */
    private static final int QUOTE_HUSHEN = 0;
    private static final int QUOTE_MORE = 1;
    private static final int QUOTE_FUND = 2;
    private static final int QUOTE_HK = 3;
    private static final int QUOTE_HUSHGT = 4;
    private static final int QUOTE_GZ = 5;
    private static final int QUOTE_USA = 6;

    List<SlidingModel> slidingModels;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Every page view is built in initView whether or not the config shows it, so the start and
     * stop calls can reach it; only one of fundMainView and cfwFundMainView is non-null, chosen by
     * Config.getProjectInt().
     */
    HKMainView hkMainView;
    HSGTMainView hsgtMainView;
    HuShenMainView huShenMainView;
    QuoteMoreView quoteMoreView;
    FundMainView fundMainView;
    GZMainView gzMainView;
    USAMainView usaMainView;
    FundMainCFWView cfwFundMainView;

    public QuoteFragment(){
        // QuotePresent's constructor calls setPresenter back on this fragment, so mPresenter is
        // set before this constructor returns.
        new QuotePresent(this);
    }

    @Override
    public void setPresenter(QuoteContract.IQuotePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quote;
    }


    @Override
    protected void initView() {
        // Registered here and unregistered only in onDestroy; this is what lets getHkFreshBtnEvent
        // receive events.
        EventBus.getDefault().register(this);
        List<LayoutBean> list = getTabLayout();
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.quote_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.quote_viewPager);
        huShenMainView = new HuShenMainView(getActivity());
        quoteMoreView = new QuoteMoreView(getActivity());
        // Project 0 uses FundMainView and any other value uses FundMainCFWView; the same test
        // picks the fund page below and gates the fund branch in onTabSelect.
        if(Config.getProjectInt() == 0){
            fundMainView = new FundMainView(getActivity());
        }else{
            cfwFundMainView = new FundMainCFWView(getActivity());
        }
        hkMainView = new HKMainView(getActivity());
        hsgtMainView = new HSGTMainView(getActivity());
        gzMainView = new GZMainView(getActivity());
        usaMainView = new USAMainView(getActivity());

        // Cleared so a second initView call does not append duplicate pages to the reused list.
        views.clear();

        if (list != null && list.size() > 0) {
            for (LayoutBean layoutBean : list) {
                // Example: config "A,0|B,3|C,9" yields pages HuShenMainView then HKMainView; "9"
                // matches no branch and adds no page.
                if (layoutBean != null && layoutBean.getFlag().equals("0")) {
                    views.add(huShenMainView);
                } else if (layoutBean != null && layoutBean.getFlag().equals("1")) {
                    views.add(quoteMoreView);
                } else if (layoutBean != null && layoutBean.getFlag().equals("2")) {
                    if(Config.getProjectInt() == 0){
                        views.add(fundMainView);
                    }else{
                        views.add(cfwFundMainView);
                    }

                } else if (layoutBean != null && layoutBean.getFlag().equals("3")) {
                    views.add(hkMainView);
                } else if (layoutBean != null && layoutBean.getFlag().equals("4")) {
                    views.add(hsgtMainView);
                } else if (layoutBean != null && layoutBean.getFlag().equals("5")) {
                    views.add(gzMainView);
                } else if (layoutBean != null && layoutBean.getFlag().equals("6")) {
                    views.add(usaMainView);
                }
            }
        }
        // Must run before setViewPager below, which reads slidingModels.
        initQuoteModel(list);

        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = views.get(position);
                // A View can have only one parent, and addView throws if it is still attached.
                // Pages are reused instances, so the page is detached from any old parent first.
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent != null) {
                    parent.removeView(v);
                }
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the instance stays in views and is added again on the
                // next instantiateItem.
                container.removeView((View) object);
            }
        });
        tabLayout.setViewPager(viewPager, slidingModels);
        tabLayout.setOnTabSelectListener(onTabSelectListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Selecting a page by swipe or tab restarts refresh for that page and posts the HK
                // visibility event.
                onStartView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds one tab model per config entry, in order. Ids use the QUOTE_* constants that
     * onTabSelect switches on. An entry with an unknown flag yields no tab, as it adds no page.
     */
    private void initQuoteModel(List<LayoutBean> list) {
        slidingModels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SlidingModel model = new SlidingModel();
            model.setText(list.get(i).getTitle());
            model.setType(0);
            if (list.get(i).getFlag().equals("0")) {
                model.setId(QUOTE_HUSHEN);
            } else if (list.get(i).getFlag().equals("1")) {
                model.setId(QUOTE_MORE);
            } else if (list.get(i).getFlag().equals("2")) {
                model.setId(QUOTE_FUND);
            } else if (list.get(i).getFlag().equals("3")) {
                model.setId(QUOTE_HK);
            } else if (list.get(i).getFlag().equals("4")) {
                model.setId(QUOTE_HUSHGT);
            } else if (list.get(i).getFlag().equals("5")) {
                model.setId(QUOTE_GZ);
            } else if (list.get(i).getFlag().equals("6")) {
                model.setId(QUOTE_USA);
            } else {
                continue;
            }
            slidingModels.add(model);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing again restarts only the current page; hiding stops every page's auto refresh.
        if(!hidden){
            onStartView(viewPager.getCurrentItem());
        }else{
            stopViwe();
        }
    }

    /**
     * Null checks cover calls made before initView has built the views and the fund view not built
     * for the current project. The pages stopped here are exactly those onStartView starts with
     * startAuto.
     */
    private void stopViwe() {
        if(huShenMainView!=null){
            huShenMainView.stopAuto();
        }
        if(hkMainView!=null){
            hkMainView.stopAuto();
        }
        if(hsgtMainView!=null){
            hsgtMainView.stopAuto();
        }
        if(gzMainView!=null){
            gzMainView.stopAuto();
        }
        if(cfwFundMainView!=null){

            cfwFundMainView.stopAuto();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts the page the pager currently shows; onPause stops them all.
        onStartView(viewPager.getCurrentItem());
    }

    /**
     * Starts refresh for the page at position and posts an HKEventAction with event id 5 carrying
     * View.VISIBLE when that page is the HK page and View.GONE otherwise. Example: config order
     * 0,3 with position 1 starts hkMainView and posts VISIBLE; position 0 starts huShenMainView
     * and posts GONE. FundMainView is refreshed once instead of started, and the more and USA
     * pages start nothing. With no pages it does nothing and posts nothing.
     */
    public void onStartView(int position) {
        if (views != null && views.size() > 0) {
            HKEventAction eventAction = new HKEventAction<>();
            eventAction.setEventId(5);
            if (views.get(position) instanceof HKMainView) {
                eventAction.setData(View.VISIBLE);
                hkMainView.startAuto();
            } else {
                eventAction.setData(View.GONE);
                if (views.get(position) instanceof HuShenMainView) {
                    huShenMainView.startAuto();
                } else if (views.get(position) instanceof HSGTMainView) {
                    hsgtMainView.startAuto();
                } else if (views.get(position) instanceof FundMainView) {
                    fundMainView.refreshView();
                }else if(views.get(position) instanceof FundMainCFWView){
                    cfwFundMainView.startAuto();
                }else if(views.get(position) instanceof GZMainView){
                    gzMainView.startAuto();
                }
            }
            // Posted for every non-empty page list, so listeners learn on each start whether the
            // HK page is current.
            EventBus.getDefault().post(eventAction);
        }
    }

    /**
     * Delivered on the main thread. Only id 6 restarts the current page; the id 5 events this
     * fragment posts itself also arrive here but fall through, so posting from onStartView does
     * not loop back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHkFreshBtnEvent(HKEventAction eventAction) {
        if (eventAction.getEventId() == 6) {
            onStartView(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopViwe();
    }

    /**
     * One config entry: flag selects the page kind ("0" to "6") and title is the tab text.
     */
    public class LayoutBean {
        String flag;//0：沪深；1：更多；2：基金；3：港股；4：沪港通；5：GZ；6：美股
        String title;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the two-argument onTabSelect acts, starting auto refresh from the tab's model id. The
     * fund tab starts only under project 1, where cfwFundMainView exists; under project 0
     * selecting it does nothing here.
     */
    OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {

        }

        @Override
        public void onTabReselect(int position) {

        }

        @Override
        public void onTabSelect(int position, View selectView) {
            if (slidingModels.get(position).getId() == QUOTE_HUSHEN) {
                huShenMainView.startAuto();
            } else if (slidingModels.get(position).getId() == QUOTE_HK) {
                hkMainView.startAuto();
            }else if(slidingModels.get(position).getId() == QUOTE_HUSHGT){
                hsgtMainView.startAuto();
            } else if(slidingModels.get(position).getId() == QUOTE_GZ){
                gzMainView.startAuto();
            }else if(slidingModels.get(position).getId() == QUOTE_FUND && Config.getProjectInt() == 1){
                cfwFundMainView.startAuto();
            }
        }

        @Override
        public void onTabReselect(int position, View reselectView) {

        }
    };

    /**
     * Parses the "hq_tablayout" config value: entries split on "|", each split on "," into title
     * then flag, further fields ignored. Example: "A,0|B,3" gives [(A,"0"), (B,"3")]. A null or
     * empty value gives an empty list, not null.
     */
    public List<LayoutBean> getTabLayout(){
        List<LayoutBean> lists = new ArrayList<>();
        try {
            String layouts = HsConfiguration.getInstance().getConfig("hq_tablayout");
            if (!TextUtils.isEmpty(layouts)) {
                // split takes a regex, so the pipe must be escaped to split literally.
                String strs[] = layouts.split("\\|");
                if (strs != null && strs.length > 0) {
                    for (int i = 0; i < strs.length; i++) {
                        LayoutBean bean = new LayoutBean();
                        String datas[] = strs[i].split(",");
                        if (datas != null) {
                            bean.setTitle(datas[0]);
                            // An entry with no comma makes datas[1] throw; the catch below then
                            // returns only the entries parsed before it.
                            bean.setFlag(datas[1]);
                            lists.add(bean);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return lists;
    }
}
