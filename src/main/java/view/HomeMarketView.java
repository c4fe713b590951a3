/*
 * Shows a paged list of news items in a RecyclerView, loading ten at a time from a remote JSON
 * endpoint. init wires the list and loads offset 0. loadNext advances the offset by ten only when
 * the last response was full, and refreshData returns to offset 0 and marks the next response to
 * replace the list. Each response is parsed into EliteDataBean.ListBean entries added to
 * financialList, which is then set on the adapter through post, after which the stored refresh
 * layout's animations are finished. When a load-more request fails, the offset is moved back so
 * the same page is asked for again.
 */
package view;

import adapter.HomeLmAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Toast;

import com.example.hs_home.R;
import com.wellebex.utils.HSToast;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modle.EliteDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

public class HomeMarketView extends HomeBaseView {

    /**
     * Page size, sent as "num" and added to startNum on each loadNext: offsets go 0, 10, 20 and so
     * on.
     */
    private final int num = 10;
    /**
     * Offset of the last requested page, sent as "startnum"; reset by init and refreshData and
     * possibly rolled back in handleError.
     */
    private int startNum = 0;
    private RecyclerView marketListView;
    private HomeLmAdapter financeListAdapter;
    /**
     * Recomputed from each parsed response; loadNext requests a further page only while it is
     * true.
     */
    private boolean hasNext = false;
    private JSONArray jsonArray;

    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Items from every loaded page; the whole list is given to the adapter after each response and
     * cleared only when a refresh response arrives.
     */
    private List<EliteDataBean.ListBean> financialList = new ArrayList<>();
    /**
     * Scratch values overwritten for each item during parsing.
     */
    private String title;
    private String url;
    private String source;
    private String date;
    private String type;
    /**
     * Stays null until loadNext or refreshData runs, so the response to init's load finishes no
     * animation.
     */
    private RefreshLayout refreshLayout;
    /**
     * Written by loadNext (false) and refreshData (true), and read when a response comes back.
     */
    private boolean pullDownRefresh = false; //是否是下拉刷新


    public HomeMarketView(Context context) {
        super(context);
    }

    public HomeMarketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMarketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_market_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        marketListView = (RecyclerView) this.findViewById(R.id.market_list_view);
        marketListView.setItemAnimator(new DefaultItemAnimator());
        marketListView.setLayoutManager(new LinearLayoutManager(getContext()));
        financeListAdapter = new HomeLmAdapter(context, "市场");
        marketListView.setAdapter(financeListAdapter);
        startNum = 0;
        initFinancialData(startNum);
    }

    @SuppressLint("HandlerLeak")
    private void initFinancialData(int pageNum) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("num", String.valueOf(num));
        hashMap.put("startnum", String.valueOf(startNum));
        String urll = "https://app.newsfeed.example/news_app/news_app/App.sc.action";
        OKhanlder okhandler = new OKhanlder() {
            @Override
            public void handleError(int tag, Object errorData) {
                String Tstr = errorData.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                        // Skipped for a refresh, for offset 0 and when a newer request has changed
                        // startNum. Example: a load-more at 10 fails, startNum goes back to 0, and
                        // the next loadNext requests 10 again.
                        if (!pullDownRefresh && pageNum > 0 && HomeMarketView.this.startNum == pageNum) {
                            HomeMarketView.this.startNum -= num;
                        }
                    }
                });
            }

            @Override
            public void handleData(int tag, Object data) {
                String result = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonArray = jsonObject.getJSONArray("list");
                    final JSONArray pageArray = jsonArray;
                    // 10 or more items (the page size) means a full page and allows another
                    // loadNext; a shorter page ends paging.
                    if (jsonArray.length() >= 10) {
                        hasNext = true;
                    } else {
                        hasNext = false;
                    }

                    // Done before adding, so a refresh response replaces the old items while
                    // load-more responses append.
                    if (pullDownRefresh && financialList != null && financialList.size() > 0) {
                        financialList.clear();
                    }

                    post(new Runnable() {
                        @Override
                        public void run() {
                            // title, url, source and date must all be present or the JSONException
                            // skips the item; images and type have their own catch, so an item
                            // lacking them is still added.
                            for (int i = 0; i < pageArray.length(); i++) {
                                EliteDataBean.ListBean homeViewModle = new EliteDataBean.ListBean();
                                try {
                                    JSONObject jsonObjects = pageArray.getJSONObject(i);
                                    title = jsonObjects.getString("title");
                                    url = jsonObjects.getString("url");
                                    source = jsonObjects.getString("source");
                                    try {
                                        JSONArray images = jsonObjects.getJSONArray("images");
                                        List<String> imagesList = new ArrayList<>();
                                        if (images != null && images.length() > 0) {
                                            for (int j = 0; j < images.length(); j++) {
                                                imagesList.add(images.get(j).toString());
                                            }
                                        }
                                        homeViewModle.setImages(imagesList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {

                                        type = jsonObjects.getString("type");
                                        homeViewModle.setType(type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    date = jsonObjects.getString("date");

                                    homeViewModle.setTitle(title);
                                    homeViewModle.setDate(date);
                                    homeViewModle.setUrl(url);
                                    homeViewModle.setSource(source);
                                    financialList.add(homeViewModle);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Posted as a separate runnable so the adapter sees the fully parsed
                            // page; both finish calls run whichever gesture started the load.
                            Runnable o2 = new Runnable() {
                                @Override
                                public void run() {
                                    financeListAdapter.setData(financialList);
                                    financeListAdapter.notifyDataSetChanged();
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore();
                                        refreshLayout.finishRefresh();
                                    }
                                }
                            };
                            post(o2);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleNoData(int tag, Object errorData) {
                String Tstr = errorData.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }
        };
        OkHttpUtils.getEnqueue(urll, hashMap, okhandler);
    }

    @Override
    public void loadNext(RefreshLayout refreshLayout) {
        super.loadNext(refreshLayout);
        this.refreshLayout = refreshLayout;
        pullDownRefresh = false;
        if (hasNext) {
            startNum = startNum + num;
            initFinancialData(startNum);
        } else {
            HSToast.showToast(mContext, "当前是最后一页", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void refreshData(RefreshLayout refreshLayout) {
        super.refreshData(refreshLayout);
        this.refreshLayout = refreshLayout;
        pullDownRefresh = true;
        startNum = 0;
        initFinancialData(startNum);
    }
}
