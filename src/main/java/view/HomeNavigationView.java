/*
 * Shows the home screen's column tabs and links them to a lazy view pager. A host binds the pager
 * with bindPageView and sets the tab listener, then calls RequestColumnDataList. The response is
 * cached in shared preferences and handed to parseColum, which builds one HomeLmbsModel per entry.
 * When any entries exist, parseColum switches to the UI thread to run initModle. initModle picks a
 * page view class for each column id, creates the HomeViewAdapter and connects the tab strip to
 * the pager. changeView and getCurrentView then read the models and adapter that initModle leaves
 * behind.
 */
package view;

import activity.HomeLmEditorActivity;

import adapter.HomeViewAdapter;
import adapter.LazyViewPager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.hs_home.R;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import listener.OnCfTabSelectListener;

import modle.HomeLmbsModel;

import utils.OKhanlder;
import utils.OkHttpUtils;

import weiget.SlidingTabLayout;

public class HomeNavigationView extends LinearLayout {

    private Context mContext;
    private SlidingTabLayout slidingTabLayout;
    private ImageView lmEditor;
    /**
     * 数据集合
     */
    private List<HomeLmbsModel> models;
    /**
     * Applied to the tab strip at the end of each initModle, so setTabSelectListener must run
     * before data arrives to take effect.
     */
    private OnCfTabSelectListener tabSelectListener;
    private LazyViewPager viewPager;
    private HomeViewAdapter adapter;
    /**
     * One dialog instance is handed to each adapter this view creates, so its pages share it.
     */
    private ConstantDialog constantDialog = new ConstantDialog();

    public HomeNavigationView(Context context) {
        super(context);
        init(context);
    }

    public HomeNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Called from every constructor. It inflates the tab layout into this view and makes the
     * editor icon open HomeLmEditorActivity using the view's own context.
     */
    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.cfw_tab_title, this);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        slidingTabLayout.setSnapOnTabClick(true);
        lmEditor = (ImageView) findViewById(R.id.lm_editor);
        lmEditor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeLmEditorActivity.class);
                mContext.startActivity(intent);
            }
        });
    }




    /**
     * Must be called before the column list is parsed: initModle only builds the adapter and
     * connects the tabs when a pager is set.
     */
    public void bindPageView(LazyViewPager viewPager){
        this.viewPager = viewPager;
    }

    @SuppressLint("HandlerLeak")
    public void RequestColumnDataList() {
        OkHttpUtils.getEnqueue("https://app.finportal.example/portal_app/portal_app/App.getList.action", new OKhanlder() {

            @Override
            public void handleError(int id, Object error) {
                final String Tstr = error.toString();
                // The error and no-data callbacks both post a long toast of the error text through
                // this view, so it shows on the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void handleData(int id, Object date) {
                String result = date.toString();
                // The raw response is cached before parsing, so the stored copy is replaced even
                // if parsing later fails.
                HSSharedPreferencesUtils.setParam("key_home_column_data", result);
                parseColum(result);
            }

            @Override
            public void handleNoData(int id, Object error) {
                final String Tstr = error.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * 解析栏目
     */
    public void parseColum(String json) {
        // Expects an object whose lmList array holds id, name, lmbs, version, url and isH5
        // strings. A fastjson parse error is only logged, and the tabs stay as they were.
        final List<HomeLmbsModel> homeViewModles = new ArrayList<>();
        try {
            JSONArray jsonArray = JSONObject.parseObject(json).getJSONArray("lmList");
            for (int i = 0; i < jsonArray.size(); i++) {
                HomeLmbsModel homeViewModle = new HomeLmbsModel();
                JSONObject jsonObjects = jsonArray.getJSONObject(i);
                homeViewModle.id = jsonObjects.getString("id");
                homeViewModle.name = jsonObjects.getString("name");
                homeViewModle.lmbs = jsonObjects.getString("lmbs");
                homeViewModle.version = jsonObjects.getString("version");
                homeViewModle.url = jsonObjects.getString("url");
                homeViewModle.isH5 = jsonObjects.getString("isH5");
                homeViewModles.add(homeViewModle);
            }
            // An empty list leaves the existing tabs untouched. The hop to the UI thread casts
            // mContext, so this view must be created with an Activity context.
            if (homeViewModles != null && homeViewModles.size() > 0) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initModle(homeViewModles);

                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initModle(final List<HomeLmbsModel> homeViewModles) {
        this.models = homeViewModles;
        String[] names = new String[homeViewModles.size()];
        for (int i = 0; i < homeViewModles.size(); i++) {
            HomeLmbsModel modle1 = homeViewModles.get(i);
            // The column id picks the page class: 1 gets HomeEliteView, 25 gets HomeVideoView, 2
            // gets HomeNewsFlashView, and any other id gets HomeView. For example, ids [1, 7, 2]
            // give elite, plain and news flash. Tab titles come from name in the same order, so
            // tab i matches page i.
            if (modle1.id.equals("1")) {
                modle1.homeBaseView = HomeEliteView.class;
            } else if (modle1.id.equals("25")) {
                modle1.homeBaseView = HomeVideoView.class;
            } else if (modle1.id.equals("2")) {
                modle1.homeBaseView = HomeNewsFlashView.class;
            }else {
                modle1.homeBaseView = HomeView.class;
            }
            names[i] = homeViewModles.get(i).name;
        }
        if (viewPager != null){
            adapter = new HomeViewAdapter(mContext, homeViewModles);
            adapter.setConstantDialog(constantDialog);
            // The 0.8 lazy offset is set before the adapter is attached. Then the tab strip is
            // linked using the names array, and tab 0 is selected.
            viewPager.setInitLazyItemOffset(0.8f);
            viewPager.setAdapter(adapter);
            slidingTabLayout.setViewPager(viewPager, names);
            slidingTabLayout.setCurrentTab(0);
        }else{
            adapter.setDatas(homeViewModles);
        }
        slidingTabLayout.setOnTabSelectListener(tabSelectListener);
    }

    /**
     * Compares the numeric id, as a string, against each model id and moves the pager on every
     * match, so the last matching index wins. For example, changeView(25) selects the video
     * column. It needs initModle to have run and a pager to be bound.
     */
    public void changeView(int id) {
        for (int i = 0; i <models.size() ; i++) {
            if (models.get(i).id.equals(String.valueOf(id))){
                viewPager.setCurrentItem(i);
            }
        }

    }

    public void setTabSelectListener(OnCfTabSelectListener tabSelectListener){
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * Returns the adapter's current page, or null before initModle has created an adapter.
     */
    public HomeBaseView getCurrentView(){
        if (adapter!= null){
            return adapter.getCurrentHomeBaseView();
        }
        return null;
    }
}
