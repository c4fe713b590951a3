/*
 * Shows a paged news-flash list in a RecyclerView inside a HomeBaseView page. onResume, loadNext
 * and refreshData all go through initNews, which requests the page at startNum. On success it
 * parses the list array into flashModelList, posts the list to the adapter and stops the refresh
 * layout's spinners. startNum advances by num for each load-more step, and hasNext records whether
 * the last response was a full page. pullDownRefresh decides whether a response replaces the list
 * or extends it.
 */
package view;

import adapter.HomeNewsFlashAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Toast;

import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSToast;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modle.HomeViewModle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

public class HomeNewsFlashView extends HomeBaseView {

    private RecyclerView newFlash;
    private HomeNewsFlashAdapter adapter;
    /**
     * Offset step for each load-more call. The full-page check in handleData uses the same value
     * 10 as a literal.
     */
    private final int num = 10;
    /**
     * Offset sent as the page parameter: 0 for the first page, then 10, 20 and so on.
     */
    private int startNum = 0;
    /**
     * Stays false until a response has 10 or more entries, so load-more before the first full page
     * only shows the last-page toast.
     */
    private  boolean hasNext = false;
    private List<HomeViewModle> flashModelList = new ArrayList<>();
    /**
     * Kept from the latest loadNext or refreshData so the response handler can stop its spinners.
     * It is null when loading started from onResume.
     */
    private RefreshLayout refreshLayout;
    /**
     * When true, the next response clears the list first, and a failed request does not roll back
     * startNum.
     */
    private boolean pullDownRefresh = false;
    private boolean isFristLoad = true;

    public HomeNewsFlashView(Context context) {
        super(context);
    }

    public HomeNewsFlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewsFlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // After the base setup, resets the offset to 0 and sets up a vertical linear list backed
        // by HomeNewsFlashAdapter.
        super.init(context);
        newFlash = (RecyclerView) findView(R.id.new_flash);
        startNum = 0;
        newFlash.setItemAnimator(new DefaultItemAnimator());
        newFlash.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeNewsFlashAdapter(context);
        newFlash.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        // Requests the page at the current offset each time the page resumes.
        initNews(startNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_news_flash_layout;
    }

    @SuppressLint("HandlerLeak")
    private void initNews(int startNum) {
        // Only the first request shows the loading dialog; the error, data and no-data callbacks
        // clear the flag and cancel the dialog.
        if ( isFristLoad){
            ConstantDialog.loadDialogShow(mContext);
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(startNum));
        OkHttpUtils.getEnqueue("https://app.finportal.example/portal_app/portal_app/App.newsList.action", params,  new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
                isFristLoad = false;
                ConstantDialog.loadDialogCancel();
                final String Tstr = error.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls back a failed load-more step. For example, startNum moved from 10
                        // to 20, the request failed, and it returns to 10, so the next load-more
                        // asks for 20 again. Refresh failures keep startNum at 0.
                        if (!pullDownRefresh && HomeNewsFlashView.this.startNum >= num) {
                            HomeNewsFlashView.this.startNum -= num;
                        }
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void handleData(int id, Object data) {
                isFristLoad = false;
                ConstantDialog.loadDialogCancel();
                final String result = data.toString();
                try {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("list");
                    // A page of 10 or more entries means another may follow. For example, 7
                    // entries sets hasNext to false, so the next load-more only shows a toast.
                    if (jsonArray.length() >= 10){
                        hasNext = true;
                    }else{
                        hasNext = false;
                    }
                    // On pull-down refresh the old entries are dropped before the new page is
                    // appended. On load-more the page is added to the end of the list.
                    if (pullDownRefresh&&flashModelList!= null&&flashModelList.size()>0){
                        flashModelList.clear();
                    }
                    for (int i = 0; i <jsonArray.length() ; i++) {
                        JSONObject jsonObjects = jsonArray.getJSONObject(i);
                        HomeViewModle model = new HomeViewModle();
                        model.setTitle(jsonObjects.getString("title"));
                        model.setContent(jsonObjects.getString("content"));
                        model.setDate(CommonTools.formatDate(jsonObjects.getString("date")));
                        model.setUrl(jsonObjects.getString("url"));
                        model.setId(jsonObjects.getString("id"));
                        flashModelList.add(model);
                    }
                    // Parsing happens in the callback, and post hands the adapter update and
                    // spinner stops to the UI thread. A JSON error is only logged.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setData(flashModelList);
                            if (refreshLayout!= null){
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        }
                    });
                } catch (JSONException e) {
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
        // Clears pullDownRefresh so the response appends. The offset only advances when the
        // previous page was full; otherwise a last-page toast is shown.
        super.loadNext(refreshLayout);
        this.refreshLayout = refreshLayout;
        pullDownRefresh = false;
        if (hasNext){
            startNum += num;
            initNews(startNum);
        }else{
            HSToast.showToast(mContext, "当前是最后一页", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void refreshData(RefreshLayout refreshLayout) {
        super.refreshData(refreshLayout);
        // Resets to offset 0 and marks the request as a refresh, so the response replaces the list
        // instead of extending it.
        this.refreshLayout = refreshLayout;
        pullDownRefresh = true;
        startNum = 0;
        initNews(startNum);
    }

}
