/*
 * Shows a paged list of news items in a RecyclerView, filled from a remote JSON endpoint ten items
 * at a time. init builds the list and loads offset 0. loadNext moves the offset forward by ten
 * when the last response was a full page, and refreshData resets the offset to 0 and flags the
 * next response to replace the list. Each response is parsed into EliteDataBean.ListBean entries
 * and added to financialList, which is then handed to the adapter via post; after that, the stored
 * refresh layout's animations are finished. A failed page request rolls the offset back so the
 * next loadNext asks for it again.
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

public class HomeEnglishView extends HomeBaseView {

    /**
     * Page size, sent as "num" and added to startNum by loadNext, so successive pages start at 0,
     * 10, 20 and so on.
     */
    private final int num = 10;
    /**
     * Offset of the most recently requested page, sent as "startnum"; init and refreshData reset
     * it to 0, loadNext advances it and handleError may roll it back.
     */
    private int startNum = 0;
    private RecyclerView englishListView;
    private HomeLmAdapter financeListAdapter;
    Context context;
    /**
     * Recomputed from each parsed response; loadNext only requests another page while it is true.
     */
    private boolean hasNext = false;
    private JSONArray jsonArray;

    private List<String> imgUrlList = new ArrayList<>();
    /**
     * All items loaded so far across pages; the adapter always receives this whole list, and it is
     * emptied only when a pull-down refresh response arrives.
     */
    private List<EliteDataBean.ListBean> financialList = new ArrayList<>();
    /**
     * title, url, source, date and type are scratch values overwritten for each item in the parse
     * loop and hold the last parsed item afterwards.
     */
    private String title;
    private String url;
    private String source;
    private String date;
    private String type;
    /**
     * Set by loadNext and refreshData; it is still null for the load started by init, so that
     * response finishes no animation.
     */
    private RefreshLayout refreshLayout;
    /**
     * Set true by refreshData and false by loadNext, and read when a response arrives.
     */
    private boolean pullDownRefresh = false; //是否是下拉刷新


    public HomeEnglishView(Context context) {
        super(context);
    }

    public HomeEnglishView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeEnglishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_english_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        englishListView = (RecyclerView) this.findViewById(R.id.english_listview);
        englishListView.setItemAnimator(new DefaultItemAnimator());
        englishListView.setLayoutManager(new LinearLayoutManager(getContext()));
        financeListAdapter = new HomeLmAdapter(context, "English");
        englishListView.setAdapter(financeListAdapter);
        startNum = 0;
        initFinancialData(startNum);
    }

    @SuppressLint("HandlerLeak")
    private void initFinancialData(int pageNum) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("num", String.valueOf(num));
        hashMap.put("startnum", String.valueOf(startNum));
        String urll = "https://app.newsfeed.example/news_app/news_app/App.english.action";
        OKhanlder okhandler = new OKhanlder() {
            @Override
            public void handleError(int tag, Object errorData) {
                String Tstr = errorData.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                        // Rolls back only if no newer request has changed the offset, e.g.
                        // loadNext moved 10 to 20 and the request failed, so startNum returns to
                        // 10 and the next loadNext asks for 20 again; offset 0 is never rolled
                        // back.
                        if (pageNum > 0 && startNum == pageNum) {
                            startNum = pageNum - num;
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
                    // A page of at least 10 items (the page size) means more may follow; a shorter
                    // page stops paging, and loadNext then shows the last-page toast instead of
                    // requesting.
                    if (jsonArray.length() >= 10) {
                        hasNext = true;
                    } else {
                        hasNext = false;
                    }

                    // Clearing here, before the items are added, makes a refresh replace the list,
                    // while loadNext responses append to it.
                    if (pullDownRefresh && financialList != null && financialList.size() > 0) {
                        financialList.clear();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // title, url, source and date are required: if any is missing, the
                            // JSONException skips that item. images and type are caught
                            // separately, so an item without them is still added.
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

                            // The adapter update is posted as its own runnable after parsing, and
                            // both finish calls run whichever gesture started the request.
                            Runnable o2 = new Runnable() {
                                @Override
                                public void run() {
                                    financeListAdapter.setData(financialList);
                                    financeListAdapter.notifyDataSetChanged();
                                    if (refreshLayout != null ) {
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
