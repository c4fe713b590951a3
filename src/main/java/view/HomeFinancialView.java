/*
 * Shows a paged list of news items in a RecyclerView, loading ten at a time from a remote JSON
 * endpoint. init sets up the list and fetches offset 0. loadNext advances the offset by ten only
 * after a full page, and refreshData resets the offset to 0 and makes the next response replace
 * the list instead of appending to it. Each response is parsed into EliteDataBean.ListBean entries
 * accumulated in financialList and passed to the adapter through post, and then the stored refresh
 * layout's load-more and refresh animations are finished. A failed load-more rolls the offset back
 * so it can be retried.
 */
package view;

import adapter.HomeLmAdapter;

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

public class HomeFinancialView extends HomeBaseView {

    /**
     * Page size, sent as "num"; loadNext adds it to startNum, giving offsets 0, 10, 20 and so on.
     */
    private final int num = 10;
    /**
     * Offset of the last requested page, sent as "startnum"; reset to 0 by init and refreshData
     * and rolled back by handleError after a failed load-more.
     */
    private int startNum = 0;
    private RecyclerView recyclerView;
    private HomeLmAdapter homeFinancialAdapter;
    /**
     * Recomputed from every parsed response; loadNext requests another page only while it is true.
     */
    private boolean hasNext = false;
    private JSONArray jsonArray;
    /**
     * Every item loaded so far; the adapter always gets the whole list, which is emptied only when
     * a refresh response arrives.
     */
    private List<EliteDataBean.ListBean> financialList = new ArrayList<>();
    /**
     * These five strings are scratch values reused for each item in the parse loop.
     */
    private String title;
    private String url;
    private String source;
    private String date;
    private String type;
    /**
     * Null until loadNext or refreshData runs, so the response to the load started by init
     * finishes no animation.
     */
    private RefreshLayout refreshLayout;
    /**
     * true from refreshData and false from loadNext; read by the callbacks when the response
     * arrives.
     */
    private boolean pullDownRefresh = false; //是否是下拉刷新


    public HomeFinancialView(Context context) {
        super(context);
    }

    public HomeFinancialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFinancialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_financial_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        recyclerView = (RecyclerView) this.findViewById(R.id.financial_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeFinancialAdapter = new HomeLmAdapter(context, "理财");
        recyclerView.setAdapter(homeFinancialAdapter);
        startNum = 0;
        initFinancialData(startNum);
    }

    /**
     * Sends one page request. The query uses the startNum field, and pageNum is kept only to check
     * for rollback; every caller passes startNum, so the two agree.
     */
    private void initFinancialData(int pageNum) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("num", String.valueOf(num));
        hashMap.put("startnum", String.valueOf(startNum));
        String urll = "https://app.newsfeed.example/news_app/news_app/App.jz.action";
        OKhanlder okhandler = new OKhanlder() {
            @Override
            public void handleError(int tag, Object errorData) {
                String Tstr = errorData.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                        // No rollback for a refresh or for offset 0, or when startNum has since
                        // changed. Example: a failed load-more at 30 sets startNum back to 20, so
                        // the next loadNext requests 30 again.
                        if (!pullDownRefresh && pageNum > 0 && HomeFinancialView.this.startNum == pageNum) {
                            HomeFinancialView.this.startNum -= num;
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
                    // At least 10 items (the page size) counts as a full page and allows another
                    // loadNext; fewer ends paging.
                    if (jsonArray.length() >= 10) {
                        hasNext = true;
                    } else {
                        hasNext = false;
                    }

                    // Emptied before the new items are added, so a refresh replaces the list;
                    // load-more responses append.
                    if (pullDownRefresh && financialList != null && financialList.size() > 0) {
                        financialList.clear();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // An item missing title, url, source or date throws a JSONException
                            // and is skipped; a missing images or type field is caught on its own,
                            // so the item is still kept.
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

                            // Posted separately so it runs after the whole page is parsed; both
                            // finish calls run whichever gesture started the load.
                            Runnable o2 = new Runnable() {
                                @Override
                                public void run() {
                                    homeFinancialAdapter.setData(financialList);
                                    homeFinancialAdapter.notifyDataSetChanged();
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
