/*
 * Shows one news column in a RecyclerView, with the endpoint chosen by the lmbs key spliced into
 * the URL template. onResume shows a loading dialog on first load, then replays the response
 * cached under lmbs when offline or calls requestData when online. Responses are cached under lmbs
 * and passed to onSucces, which sets hasNext, ends refresh animations, switches between list,
 * empty and network-error views and calls parseData. parseData builds HomeItemData objects for
 * HomeAdapter. refreshData resets to page 0 and clears the adapter; loadNext advances the page
 * while hasNext holds.
 */
package view;

import adapter.HomeAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.NetUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modle.HomeItemData;

import utils.OKhanlder;
import utils.OkHttpUtils;

/**
 * 主页View
 */

public class HomeView extends HomeBaseView {

    private RecyclerView homeRecycle;
    private HomeAdapter homeAdapter;
    private List<HomeItemData> homeItemDatas;
    /**
     * A response with at least this many items sets hasNext, letting loadNext request another
     * page.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * Pages are zero-based here; refreshData resets to 0 and loadNext increments.
     */
    private int pageNum = 0;
    private boolean hasNext = false;
    private RefreshLayout refreshLayout;
    private boolean isFristLoad = true;
    private FrameLayout emptyView;
    private FrameLayout netWorkError;
    private String urls = "https://app.newsportal.example/news_app/news_app/App.{lmbs}.action";

    public HomeView(Context context, String lmbs) {
        super(context, lmbs);
        // The same lmbs key picks both this column's endpoint and its entry in shared preferences.
        urls = urls.replace("{lmbs}", lmbs);//更换url
    }

    @Override
    public void init(Context context) {
        super.init(context);
        homeItemDatas = new ArrayList<>();
        homeRecycle = (RecyclerView) findView(R.id.home_view_recycle);
        emptyView = (FrameLayout) findView(R.id.fl_more_empty);
        netWorkError = (FrameLayout) findView(R.id.FL_network_error);
        homeRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built with the empty homeItemDatas list; parseData later supplies each
        // page through setData.
        homeAdapter = new HomeAdapter(context, homeItemDatas);
        homeRecycle.setAdapter(homeAdapter);
        // Tapping the error view retries with the current pageNum.
        netWorkError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();//点击重新请求数据;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onUiVisible() {
        super.onUiVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristLoad) {
            ConstantDialog.loadDialogShow(mContext);
        }
        if (!NetUtils.isConnected(getContext())) {
            // Offline, the response last cached under this column key is replayed through
            // onSucces, posted so it runs on the UI thread after onResume returns.
            final String str = (String) HSSharedPreferencesUtils.getParam(lmbs, "");
            this.post(new Runnable() {
                @Override
                public void run() {
                    onSucces(str);
                }
            });

        } else {
            requestData();
        }
    }

    /**
     * 请求数据
     */
    @SuppressLint("HandlerLeak")
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        OkHttpUtils.getEnqueue(urls, params, new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
                final String Tstr = error.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                    }
                });
                // The dialog is cleared on error just as on the other outcomes.
                isFristLoad = false;
                ConstantDialog.loadDialogCancel();
                //显示网络异常
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (emptyView.getVisibility() == View.VISIBLE) {
                            emptyView.setVisibility(View.GONE);//隐藏
                        }
                        if (homeRecycle.getVisibility() == View.VISIBLE) {
                            homeRecycle.setVisibility(View.GONE);
                        }
                        netWorkError.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void handleData(int id, Object data) {
                isFristLoad = false;
                constantDialog.loadDialogCancel();
                final String result = data.toString();
                //缓存数据
                if (NetUtils.isConnected(getContext()))
                    HSSharedPreferencesUtils.setParam(lmbs, result);
                post(new Runnable() {
                    @Override
                    public void run() {
                        onSucces(result);
                    }
                });
            }

            @Override
            public void handleNoData(int id, Object error) {
                isFristLoad = false;
                ConstantDialog.loadDialogCancel();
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
     * 请求成功后调用
     */
    public void onSucces(String result) {
        // Any exception in this block is caught and ignored, so a malformed response stops the
        // method where it failed without any message.
        try {
            constantDialog.loadDialogCancel();
            JSONObject dataJson = JSONObject.parseObject(result);
            JSONArray dataArray = dataJson.getJSONArray("list");
            String chnl = dataJson.getString("channel");
            // Example: with PAGE_SIZE 10, a page of 10 items enables loading more; a page of 7
            // stops it.
            if (dataArray.size() >= PAGE_SIZE) {
                hasNext = true;
            } else {
                hasNext = false;
            }
            // Both animations are ended because this method handles refresh and load-more
            // responses alike.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            netWorkError.setVisibility(View.GONE);
            // An empty page shows the empty layout and hides the list, without calling parseData.
            if (dataArray.size() == 0) {//空布局
                emptyView.setVisibility(View.VISIBLE);
                homeRecycle.setVisibility(View.GONE);
            } else {
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
                if (homeRecycle.getVisibility() == View.GONE) {
                    homeRecycle.setVisibility(View.VISIBLE);
                }
                parseData(dataArray, chnl);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 解析数据
     */
    public void parseData(JSONArray dataArray, String chnl) {
        // Items are collected in a new list; an entry that fails to parse is logged and skipped so
        // the others still show.
        List<HomeItemData> tempModel = new ArrayList<>();
        for (int i = 0; i < dataArray.size(); i++) {
            try {
                JSONObject item = dataArray.getJSONObject(i);
                HomeItemData data = new HomeItemData();
                data.chnl = chnl;
                data.url = item.getString("url");
                data.type = item.getString("type");
                data.author = item.getString("author");
                data.editor = item.getString("editor");
                data.id = item.getString("id");
                // The date is formatted only when present; otherwise data.date keeps its default.
                if (!CommonTools.isEmpty(item.getString("date"))) {
                    data.date = CommonTools.formatDate(item.getString("date"));//时间格式话
                }
                data.source = item.getString("source");
                data.title = item.getString("title");
                JSONArray images = item.getJSONArray("images");
                // When the item has no images array, data.images stays unset.
                if (images != null) {
                    String[] temp = new String[images.size()];
                    for (int j = 0; j < images.size(); j++) {
                        temp[j] = images.getString(j);
                    }
                    data.images = temp;
                }
                tempModel.add(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Hands only this page's items to the adapter; refreshData clears the adapter before the
        // first page is fetched again.
        homeAdapter.setData(tempModel);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void refreshData(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Reset ahead of the response; onSucces recomputes it from the size of the returned page.
        hasNext = true;
        pageNum = 0;
        // Old items are cleared immediately, before the new first page arrives.
        homeAdapter.clearData();
        requestData();
    }

    @Override
    public void loadNext(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        if (hasNext) {
            pageNum++;
            requestData();
        } else {
            HSToast.showToast(mContext, "当前是最后一页", Toast.LENGTH_SHORT);
            // No request is sent here, so no response will end the load-more animation; it is
            // finished directly.
            this.refreshLayout.finishLoadMore();
        }
    }
}
