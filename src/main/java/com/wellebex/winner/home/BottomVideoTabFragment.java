/*
 * Shows one video tab: either a paged, pull-to-refresh list of videos for one catalog, or, for the
 * tab named 直播, a JavaScript-enabled WebView. The constructor maps the tab name to a catalog id
 * and column label. onCreateView then either fills the list from the tab's cached JSON in shared
 * preferences when offline, or calls requestData once the tab has been marked visible. requestData
 * fetches one page, AnalysisData turns its video array into models appended to dataList, the raw
 * response is saved under the tab's preference key, and UpdateAdapter pushes the list to the
 * RecyclerView. pageNum and the flags isFirst, isFirstVisible, pullDownRefresh and hasNext are
 * shared by the visibility callback, both refresh listeners and the network callbacks.
 */
package com.wellebex.winner.home;

import adapter.HomeVideoNativeAdapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.NetUtils;
import com.wellebex.vedio.JZVideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modle.HomeViewModle;

import utils.OKhanlder;
import utils.OkHttpUtils;

/**
 * Tab settings are held only in fields set by the one-argument constructor; a fragment built
 * through the no-argument constructor keeps the defaults, so its name matches no case and it uses
 * catalog 23276 with no column label.
 */
@SuppressLint("ValidFragment")
public class BottomVideoTabFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private Context mContext;
    private String name = "", urlItem = "";
    private RecyclerView recyclerView;
    private SmartRefreshLayout  refreshLayout;
    private WebView webView;
    private  final int pageSize = 5;//每页的条数为5
    /**
     * catalogid defaults to the same id the first constructor case assigns; pageNum is 1-based and
     * is sent as the pageNum request parameter.
     */
    private int position,pageNum = 1,catalogid = 23276;
    private String lmName;
    private ConstantDialog constantDialog  = new ConstantDialog();
    /**
     * Set when the tab becomes visible or after a successful response; onCreateView only starts
     * the online request when this is already true.
     */
    private boolean isFirstVisible = false;
    /**
     * Stays true until the first successful response, so the loading dialog and the automatic
     * refresh on becoming visible only happen before any page has loaded; onDestroy sets it back
     * to true.
     */
    private boolean isFirst  = true;
    private boolean isEnglish = false;
    private HomeVideoNativeAdapter dataAdapter;
    /**
     * Filled only on the offline path; because AnalysisData returns dataList itself, after parsing
     * this refers to the same list object as dataList.
     */
    private List<HomeViewModle> VideoListCashe = new ArrayList<>();
    /**
     * Accumulates every page loaded since the last pull-down refresh; it is cleared only when
     * pullDownRefresh is true and is also the list handed to the adapter.
     */
    List<HomeViewModle> dataList = new ArrayList<>();
    /**
     * True when the last page came back full, i.e. with at least pageSize items; load-more only
     * requests the next page while this is true.
     */
    private boolean hasNext  =  false;
    private boolean pullDownRefresh = false;//是否下拉刷新

    public boolean isEnglish() {
        return isEnglish;
    }

    public void setEnglish(boolean english) {
        isEnglish = english;
    }

    public String getLmName() {
        return lmName;
    }

    public void setLmName(String lmName) {
        this.lmName = lmName;
    }

    public int getCatalogid() {
        return catalogid;
    }

    public void setCatalogid(int catalogid) {
        this.catalogid = catalogid;
    }

    public BottomVideoTabFragment() {

    }

    /**
     * Each case sets the catalog id sent to the server and the column label stamped on every
     * parsed model; a name with no case keeps the defaults. Adding a tab here also needs matching
     * cases in the offline read switch and the cache write switch so that both use the same
     * preference key.
     */
    public BottomVideoTabFragment(String name) {
        this.name = name ;
        switch (name){
            case "精选":
                setCatalogid(23276);
                setLmName("精选");
                break;
            case "首席论市":
                setCatalogid(23277);
                setLmName("首席论市");
                break;
            case "财富连线":
                setCatalogid(23278);
                setLmName("财富连线");
                break;
            case "大咖面对面":
                setCatalogid(23279);
                setLmName("大咖面对面");
                break;
            case "投资课堂":
                setCatalogid(23280);
                setLmName("投资课堂");
                break;
            case "财经热榜":
                setCatalogid(23281);
                setLmName("财经热榜");
                break;
            case "财富会客厅":
                setCatalogid(23282);
                setLmName("财富会客厅");
                break;
            case "V视频":
                setCatalogid(23283);
                setLmName("V视频");
                break;
            case "大咖讲坛":
                setCatalogid(23284);
                setLmName("大咖讲坛");
                break;
            case "发布会":
                setCatalogid(23286);
                setLmName("发布会");
                break;
            case "政策解读":
                setCatalogid(23287);
                setLmName("政策解读");
                break;
            case "艺述说":
                setCatalogid(23564);
                setLmName("艺述说");
                break;
            // The English tab sets the English flag instead of a label, so lmName stays null and
            // each of its models gets a null column name.
            case "English":
                setCatalogid(23563);
                setEnglish(true);
                break;
            case "热点直击":
                setCatalogid(23711);
                setLmName("热点直击");
                break;
            case "财富汽车":
                setCatalogid(24148);
                setLmName("财富汽车");
                break;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Only the tab named 直播 gets the WebView layout; every other name, including one the
        // constructor did not recognise, gets the list layout.
        if(!name.equals("直播")){//判断是否为直播栏目。不是直播栏目，直接返回一般布局
            view = inflater.inflate(R.layout.tag_video_layout,null);
            recyclerView = view.findViewById(R.id.video_recycle);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            dataAdapter = new HomeVideoNativeAdapter(view.getContext());
            recyclerView.setAdapter(dataAdapter);
            pageNum = 1;
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // On every scroll-state change the visible window is passed to the player; for
                    // example, with items 3 to 6 on screen out of 20 it passes 3, 4 and 20.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    JZVideoPlayer.onScrollReleaseAllVideos(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // Offline, the list is built from the last raw response saved for this tab; nothing is
            // requested and pageNum stays 1.
            if (!NetUtils.isConnected(getActivity())){//没有网络预置页面
                String VideoListData = null;
                // The keys here must stay identical to the ones written in handleData, or the
                // offline list will not find the saved data; names with no case leave
                // VideoListData null.
                switch (name){
                    case "精选":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoJX_data", "");
                        break;
                    case "首席论市":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoSXLS_data", "");
                        break;
                    case "财富连线":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoCFLX_data", "");

                        break;
                    case "大咖面对面":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoDK_data", "");

                        break;
                    case "投资课堂":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoTZ_data", "");

                        break;
                    case "财经热榜":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoCJRB_data", "");

                        break;
                    case "财富会客厅":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("CFHKT", "");
                        break;
                    case "V视频":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoV_data", "");
                        break;
                    case "大咖讲坛":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoDKJT_data", "");
                        break;
                    case "发布会":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoFBH_data", "");
                        break;
                    case "政策解读":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoZCJD_data", "");
                        break;
                    case "艺述说":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoYSS_data", "");
                        break;
                    case "热点直击":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoRDZJ_data", "");
                        break;
                    case "财富汽车":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoCAR_data", "");
                        break;
                    case "English":
                        VideoListData = (String) HSSharedPreferencesUtils.getParam("recomm_videoENGLISH_data", "");
                        break;
                }
                try {
                    JSONObject cacheObject = JSONObject.parseObject(VideoListData);
                    // With no usable cached object, VideoListCashe stays the empty list and the
                    // adapter is left untouched.
                    if (cacheObject != null) {//没有缓存数据时不解析
                        JSONArray jsonArray = cacheObject.getJSONArray("video");
                        VideoListCashe =  AnalysisData(jsonArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty parse result leaves the adapter with whatever it already held.
                if(VideoListCashe.size() >0){
                    UpdateAdapter(VideoListCashe);
                }
            }else {//有网络正常加载
                // When the tab became visible before its view existed, the request starts here;
                // otherwise setUserVisibleHint starts it later through onRefresh.
                if(isFirstVisible){
                 requestData(pageNum,catalogid);
                }
            }

            // Listeners are attached after the first request has been started, which is why
            // finishRefreshing and UpdateAdapter check refreshLayout for null.
            refreshLayout = view.findViewById(R.id.refreshLayout_video);
            //刷新加载
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Clearing this flag makes handleData append the next page to dataList instead
                    // of replacing it.
                    pullDownRefresh = false;
                    // For example, after a first page of 5 items hasNext is true and pageNum goes
                    // from 1 to 2; after a page of 3 items the toast is shown and the footer is
                    // closed without a request.
                    if(hasNext){
                        BottomVideoTabFragment.this.pageNum = BottomVideoTabFragment.this.pageNum + 1;
                        requestData(pageNum,catalogid);
                    }else {
                        HSToast.showToast(view.getContext(), "当前是最后一页", Toast.LENGTH_SHORT);
                        refreshLayout.finishLoadMore();
                    }
                }
            });
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Same steps as the fragment's own onRefresh: go back to page 1 and let
                    // handleData clear the list before parsing.
                    pullDownRefresh = true;
                    BottomVideoTabFragment.this.pageNum = 1;
                    requestData(pageNum,catalogid);
                }
            });
        }else{
            // The live tab builds no RecyclerView or refresh layout, so recyclerView, dataAdapter
            // and refreshLayout stay null for it.
            view = inflater.inflate(R.layout.bottom_video_tab_layout, null);
            webView = view.findViewById(R.id.web_view);
            init();
        }

        return view;
    }

    /**请求数据方法*/
    @SuppressLint("HandlerLeak")
    private  void requestData(int pageNum,int catalogid){
        // The dialog appears only until the first successful response; after an error isFirst is
        // still true, so the next request shows it again.
        if(isFirst) {
            constantDialog.loadDialogShow(getActivity());//正在加载对话框
        }
        //创建Map类型的参数
        HashMap<String, String> params = new HashMap<String, String>();
        // The three query parameters are page size, 1-based page number and catalog id, all sent
        // as strings.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("catalogid",String.valueOf(catalogid));
        OkHttpUtils.getEnqueue("https://app.videohome.example/app/App.getVideo.action", params, new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
                // The text is taken before posting so the Runnable can show it; the toast and the
                // spinner stop run inside the posted Runnable, while the dialog is dismissed at
                // once.
                String Tstr = error.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(),Tstr,Toast.LENGTH_LONG).show();
                        }
                        finishRefreshing();
                    }
                });

                constantDialog.loadDialogCancel();
            }

            @Override
            public void handleData(int id, Object data) {
                // Success marks the fragment as loaded, so later visibility changes do not trigger
                // onVisibleToUser's refresh and later requests skip the dialog.
                constantDialog.loadDialogCancel(); ;
                isFirst = false;
                isFirstVisible = true;
                String result = data.toString();
                try {
                    JSONArray jsonArray = JSONObject.parseObject(result).getJSONArray("video");
                    // A full page is taken to mean more may follow: 5 items give hasNext true, 0
                    // to 4 give false.
                    if(jsonArray.size() >= pageSize){
                         hasNext = true;
                    }else {
                        hasNext = false;
                    }
                    // On pull-down refresh the old pages are dropped so that page 1 replaces the
                    // list instead of being appended after it.
                    if(pullDownRefresh){//如果刷新。清空集合；
                        if(dataList != null && dataList.size() >0){
                            dataList.clear();
                        }
                    }
                    // AnalysisData appends to dataList and returns that same list, so this
                    // assignment keeps the accumulated pages.
                    dataList =  AnalysisData(jsonArray);
                    // The raw response of the page just fetched is stored, so after load-more the
                    // saved entry holds the latest page only, not the whole list.
                    if(NetUtils.isConnected(BottomVideoTabFragment.this.getActivity())){//如果接口返回数据成功并且有网络。就保存数据并预置到app中
                        switch (name){
                            case "精选":
                                HSSharedPreferencesUtils.setParam("recomm_videoJX_data",result);
                                break;
                            case "首席论市":
                                HSSharedPreferencesUtils.setParam("recomm_videoSXLS_data",result);
                                break;
                            case "财富连线":
                                HSSharedPreferencesUtils.setParam("recomm_videoCFLX_data",result);
                                break;
                            case "大咖面对面":
                                HSSharedPreferencesUtils.setParam("recomm_videoDK_data",result);
                                break;
                            case "投资课堂":
                                HSSharedPreferencesUtils.setParam("recomm_videoTZ_data",result);
                                break;
                            case "财经热榜":
                                HSSharedPreferencesUtils.setParam("recomm_videoCJRB_data",result);
                                break;
                            case "财富会客厅":
                                HSSharedPreferencesUtils.setParam("CFHKT",result);
                                break;
                            case "V视频":
                                HSSharedPreferencesUtils.setParam("recomm_videoV_data",result);
                                break;
                            case "大咖讲坛":
                                HSSharedPreferencesUtils.setParam("recomm_videoDKJT_data",result);
                                break;
                            case "发布会":
                                HSSharedPreferencesUtils.setParam("recomm_videoFBH_data",result);
                                break;
                            case "政策解读":
                                HSSharedPreferencesUtils.setParam("recomm_videoZCJD_data",result);
                                break;
                            case "艺述说":
                                HSSharedPreferencesUtils.setParam("recomm_videoYSS_data",result);
                                break;
                            case "热点直击":
                                HSSharedPreferencesUtils.setParam("recomm_videoRDZJ_data",result);
                                break;
                            case "财富汽车":
                                HSSharedPreferencesUtils.setParam("recomm_videoCAR_data",result);
                                break;
                            case "English":
                                HSSharedPreferencesUtils.setParam("recomm_videoENGLISH_data",result);
                                break;
                        }
                    }
                   // The adapter gets the whole accumulated list, not just the new page.
                   UpdateAdapter(dataList);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response stops the spinners, but the dialog has already been
                    // dismissed and hasNext and dataList keep their previous values.
                    finishRefreshing();
                }
            }
            @Override
            public void handleNoData(int id, Object error){
                // Handled the same way as handleError: toast and spinner stop on the posted
                // Runnable, dialog dismissed directly.
                String Tstr = error.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(),Tstr,Toast.LENGTH_LONG).show();
                        }
                        finishRefreshing();
                    }
                });
                constantDialog.loadDialogCancel();
            }
        });
    }
    /**数据解析*/
    private  List<HomeViewModle> AnalysisData(JSONArray jsonArray){

        // Each element becomes one HomeViewModle; fields are copied by key, and a missing key
        // gives a null field.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObjectModle = jsonArray.getJSONObject(i);
            HomeViewModle modle1 = new HomeViewModle();
            modle1.setFormats(jsonObjectModle.getString("formats"));
            modle1.setTitle(jsonObjectModle.getString("title"));
            modle1.setImagePath(jsonObjectModle.getString("imagePath"));
            modle1.setUrl(jsonObjectModle.getString("url"));
            modle1.setId(jsonObjectModle.getString("id"));
            // Every model is tagged with this tab's column label and English flag, as set by the
            // constructor.
            modle1.setLmName(lmName);
            modle1.setEnglish(isEnglish);
            String publishedTime = jsonObjectModle.getString("publishedTime");
            modle1.setPublishedTime(CommonTools.formatDate(publishedTime));

            // urls arrives as a JSON array encoded in a string and is parsed separately; the last
            // entry becomes the play URL, for example index 2 of a three-entry array, and an empty
            // array leaves the play URL unset.
            JSONArray urls = JSONArray.parseArray(jsonObjectModle.getString("urls"));
            if(urls.size()>=1){
                modle1.setPlayUrl( urls.getString(urls.size()-1));
            }
            // Models are added to the shared dataList field, not to a fresh list, which is how
            // pages accumulate.
            dataList.add(modle1);

        }

        return dataList;
    }

    /**结束刷新动画*/
    private void finishRefreshing() {
        // refreshLayout is null on the live tab and before onCreateView assigns it, so this check
        // skips the stop there.
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    /**刷新Adapter*/
    private  void UpdateAdapter(final List<HomeViewModle> DList){
        // View.post runs the block on the UI thread, so the adapter is updated there whatever
        // thread delivers the data.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                //需要执行的代码
                BottomVideoTabFragment.this.dataAdapter.setData(DList);
                // The whole list is redrawn because the adapter may have been given either a
                // replaced or an appended list.
                BottomVideoTabFragment.this.dataAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();//结束刷新动画
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos are released whenever the fragment pauses, so none keeps playing after the tab
        // leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Called only for the live tab, after webView has been found in the WebView layout.
     */
    private void init() {
        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持javascript
        webSettings.setUseWideViewPort(true);//适配
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //使用缓存，保存网页浏览记忆; 其值分别如下：
        //LOAD_CACHE_ONLY：不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT（default）：根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE： 不使用缓存，只从网络获取数据。
        //LOAD_CACHE_ELSE_NETWORK， 只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page opens is loaded into this same WebView, and returning true
                // stops the system from handling it elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        //加载路径
         String url = "http://video.videohome.example/APPkhdspym/zb/index.shtml";
        webView.loadUrl(url);
    }

    @Override
    public void onRefresh() {
        // Also used by onVisibleToUser for the first automatic load: restart at page 1 and have
        // handleData replace dataList.
        pullDownRefresh = true;
        BottomVideoTabFragment.this.pageNum = 1;
        requestData(pageNum,catalogid);

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible allows the first request in onCreateView and, for list tabs not yet
        // loaded, starts one directly.
        if (isVisibleToUser) {
            getUserVisibleHint();
            isFirstVisible = true;
            if (!name.equals("直播")) {
                onVisibleToUser();
            }
        } else {
            // Hiding the tab clears the flag, so a view created while hidden does not start its
            // own request.
            isFirstVisible = false;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting isFirst means a recreated fragment shows the loading dialog again and reloads
        // the first time it becomes visible.
        isFirst = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void onVisibleToUser() {
        // Only fires before the first successful response; once isFirst is false, showing the tab
        // again keeps the current list.
        if (isFirst&&getUserVisibleHint()) {
            onRefresh();
        }
    }
}
