/*
 * Shows a paged list of videos in a RecyclerView and drives paging from the pull-to-refresh
 * layout. onResume requests the current page. loadNext advances pageNum only when the last
 * response filled a whole page. refreshData resets to page 1 and sets pullDownRefresh so the next
 * response replaces dataList instead of extending it. Each response is parsed into HomeViewModle
 * items appended to the shared dataList, which is handed to HomeVideoAdapter on the UI thread
 * along with ending the refresh animations; playback is released on scroll changes and on pause.
 */
package view;

import adapter.HomeVideoAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSToast;
import com.wellebex.vedio.JZVideoPlayer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modle.HomeViewModle;

import utils.OKhanlder;
import utils.OkHttpUtils;

/**
 * 视频栏目
 */

public class HomeVideoView extends HomeBaseView {
    private RecyclerView recyclerView;
    private HomeVideoAdapter dataAdapter;
    /**
     * Sent to the server as the page size and also used as the hasNext threshold: a response with
     * at least this many videos means another page may exist.
     */
    private final int pageSize = 5;
    /**
     * Pages start at 1 for this endpoint; refreshData resets to 1 and loadNext increments.
     */
    private int pageNum = 1;
    List<HomeViewModle> dataList = new ArrayList<>();
    /**
     * Set by loadNext and refreshData so the response handler can end the running animation; while
     * still null the handler skips that step.
     */
    private RefreshLayout refreshLayout;
    private boolean hasNext = false;
    /**
     * Set true by refreshData and false by loadNext; tells handleData whether to clear dataList
     * before appending.
     */
    private boolean pullDownRefresh = false;
    /**
     * Controls the loading dialog so it shows only until the first response arrives. The error,
     * data and no-data handlers all clear it.
     */
    private boolean isFristLoad = true;

    public HomeVideoView(Context context) {
        super(context);
    }

    public HomeVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // The base init runs first because findView and mContext are used right after it.
        super.init(context);
        recyclerView = (RecyclerView) findView(R.id.video_recycle);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataAdapter = new HomeVideoAdapter(mContext);
        recyclerView.setAdapter(dataAdapter);
        pageNum  = 1;
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // lastChildView holds the first visible position, lastChildCompletelyView the
                // attached child count and lastPositionView the total item count; all three go to
                // JZVideoPlayer.onScrollReleaseAllVideos on every scroll-state change.
                int lastChildView = layoutManager.findFirstVisibleItemPosition();
                int lastChildCompletelyView = layoutManager.getChildCount();
                int lastPositionView = layoutManager.getItemCount();
                JZVideoPlayer.onScrollReleaseAllVideos(recyclerView, lastChildView, lastChildCompletelyView, lastPositionView);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onResume() {
        // Requests the current page on every resume; whether the result replaces or extends
        // dataList depends on the pullDownRefresh value left by the last refresh or load-more.
        requestData(pageNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_video_layout;
    }

    @SuppressLint("HandlerLeak")
    public void requestData(int pageNum) {
        // The dialog appears only until the first response of any kind, since every handler clears
        // isFristLoad.
        if (isFristLoad){
            ConstantDialog.loadDialogShow(mContext);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("catalogid", String.valueOf(23276));
        OkHttpUtils.getEnqueue("https://app.newsportal.example/news_app/App.getVideo.action", params, new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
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

            @Override
            public void handleData(int id, Object data) {
                isFristLoad = false;
                ConstantDialog.loadDialogCancel();
                String s = data.toString();
                try {
                    JSONObject jsonArray = JSONObject.parseObject(s);
                    JSONArray mJsonArray = jsonArray.getJSONArray("video");
                    // Example: with pageSize 5, a page of 5 videos sets hasNext so loadNext asks
                    // for page 2; a page of 3 clears it and loadNext shows the last-page toast
                    // instead.
                    if (mJsonArray.size() >= pageSize) {//判断是否有数据;
                        hasNext = true;
                    } else {
                        hasNext = false;
                    }
                    // On a refresh the old items are dropped before page 1 is appended; otherwise
                    // each new page extends the same list.
                    if (pullDownRefresh && dataList != null && dataList.size() > 0) {//是否下拉刷新;
                        dataList.clear();
                    }

                    for (int i = 0; i < mJsonArray.size(); i++) {
                        JSONObject jsonObjects = mJsonArray.getJSONObject(i);
                        HomeViewModle modle = new HomeViewModle();
                        //解析数据
                        modle.setFormats(jsonObjects.getString("formats"));
                        modle.setTitle(jsonObjects.getString("title"));
                        modle.setImagePath(jsonObjects.getString("imagePath"));
                        modle.setUrl(jsonObjects.getString("url"));
                        modle.setPublishedTime(CommonTools.formatDate(jsonObjects.getString("publishedTime")));
                        modle.setId(jsonObjects.getString("id"));
                        // The "urls" field is itself a JSON array string; only its last element
                        // becomes the play URL, and an empty array leaves the play URL unset.
                        JSONArray urls = JSONArray.parseArray(jsonObjects.getString("urls"));
                        if (urls.size() >= 1)
                            modle.setPlayUrl(urls.getString(urls.size() - 1));
                        dataList.add(modle);
                    }

                    // Parsing runs in the network callback; adapter updates and animation endings
                    // are posted so they run on the UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The same dataList instance is passed each time, so the adapter
                            // always receives the accumulated list.
                            dataAdapter.setData(dataList);
                            dataAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        }
                    });

                } catch (JSONException e) {
                    // A parse failure is only logged; the list and the refresh layout are left as
                    // they were.
                    e.printStackTrace();
                }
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

    @Override
    public void loadNext(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        pullDownRefresh = false;
        // hasNext reflects only the most recent response, so after a short page no further request
        // is made.
        if (hasNext) { //有数据
            pageNum++;
            requestData(pageNum);
        } else { //没有数据
            HSToast.showToast(mContext, "当前是最后一页", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void refreshData(RefreshLayout refreshLayout) {
        super.refreshData(refreshLayout);
        this.refreshLayout = refreshLayout;
        //下拉刷新
        pullDownRefresh = true;
        // Back to the first page; pullDownRefresh set just above makes the response replace the
        // list.
        pageNum = 1;
        requestData(pageNum);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the view pauses.
        JZVideoPlayer.releaseAllVideos();
    }
}
