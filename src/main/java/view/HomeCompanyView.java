/*
 * Paged list page that fetches entries ten at a time over HTTP and shows them in a RecyclerView
 * through HomeLmAdapter, parsing replies the same way as HomeArtView. The offset is handled
 * differently: loadNext advances startNum before the request, and handleError steps it back by num
 * when that load-more request fails, so a retry asks for the same page. refreshData resets to
 * offset zero and sets pullDownRefresh, so the next successful reply replaces the list instead of
 * appending to it. Parsed EliteDataBean.ListBean items go into financialList, and the adapter and
 * refresh layout are updated through runnables posted to the view.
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

public class HomeCompanyView extends HomeBaseView {


    private RecyclerView companyListView;
    private HomeLmAdapter homeFinancialAdapter;
    /**
     * The last parsed list array, kept in a field so that the posted runnable can read it.
     */
    private JSONArray jsonArray;
    private String title;
    private String date;
    private String type;
    private String source;
    private String url;
    /**
     * True when the last parsed reply held at least ten entries; loadNext fetches only while it is
     * true.
     */
    private boolean hasNext = false;
    /**
     * Page size sent as the num parameter, and the step used to roll startNum back.
     */
    private  final int num=10;
    /**
     * Offset of the most recent request: loadNext raises it before requesting, and a failed
     * load-more lowers it again.
     */
    private int startNum=0;
    /**
     * The layout from the latest loadNext or refreshData call; it is null for the first load from
     * init, and the finish calls are then skipped.
     */
    private RefreshLayout refreshLayout;
    /**
     * Items accumulated across pages and handed to the adapter after each successful load.
     */
    private List<EliteDataBean.ListBean> financialList;
    /**
     * Set by refreshData and cleared by loadNext. While it is true, a successful reply clears
     * financialList first, and a failure does not roll back the offset.
     */
    private boolean pullDownRefresh;

    public HomeCompanyView(Context context) {
        super(context);
        financialList = new ArrayList<>();
        pullDownRefresh = false;
    }

    public HomeCompanyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        financialList = new ArrayList<>();
        pullDownRefresh = false;
    }

    public HomeCompanyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        financialList = new ArrayList<>();
        pullDownRefresh = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_company_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // super.init has already inflated the layout into this view, so the list can be found
        // here.
        companyListView = (RecyclerView) findViewById(R.id.company_list);
        companyListView.setItemAnimator(new DefaultItemAnimator());
        companyListView.setLayoutManager(new LinearLayoutManager(getContext()));
        //页面适配器
        homeFinancialAdapter = new HomeLmAdapter(context, "公司");
        companyListView.setAdapter(homeFinancialAdapter);
        startNum=0;
        initFinancialData(startNum);
    }

    @SuppressLint("HandlerLeak")
    private void initFinancialData(final int startNum) {
        HashMap<String, String> params = new HashMap<>();
        // The parameters match HomeArtView's request; only the endpoint differs.
        params.put("num", String.valueOf(num));
        params.put("startnum",String.valueOf(startNum));
        OkHttpUtils.getEnqueue("https://app.cfbond.com/cfbond_app/cfbond_app/App.gs.action",params, new OKhanlder() {
            @Override
            public void handleError(int id, Object object) {
                final String Tstr =object.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), Tstr, Toast.LENGTH_LONG).show();
                        // Rolls back only a failed load-more: not in refresh mode, not for offset
                        // 0, and only if startNum still equals this request's offset. For example,
                        // startNum 10 becomes 20 in loadNext, the request fails, and startNum
                        // returns to 10. If refreshData has reset it to 0 in the meantime, the
                        // check fails and 0 stays.
                        if (!pullDownRefresh && startNum > 0 && HomeCompanyView.this.startNum == startNum) {
                            HomeCompanyView.this.startNum -= num;
                        }
                    }
                });
            }

            @Override
            public void handleData(int id, Object object) {
                String result = object.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A body that is not JSON or has no list array throws here, and the reply is
                    // dropped with a stack trace; no rollback happens.
                    jsonArray = jsonObject.getJSONArray("list");
                    // A full page of ten means more may follow; a reply with 7 entries marks the
                    // last page.
                    if(jsonArray.length() >=10){
                        hasNext = true;
                    }else {
                        hasNext = false;
                    }
                    // On a refresh the old items are cleared here, so the new page replaces them.
                    if(pullDownRefresh && financialList!=null){
                        if(financialList.size()>0){
                            financialList.clear();
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {

                            for (int i = 0; i < jsonArray.length(); i++){
                                EliteDataBean.ListBean homeViewModle = new EliteDataBean.ListBean();
                                try {
                                    JSONObject jsonObjects = jsonArray.getJSONObject(i);
                                    // title, url, source and date are required: if any one is
                                    // missing, only this entry is skipped.
                                    title = jsonObjects.getString("title");
                                    url = jsonObjects.getString("url");
                                    source = jsonObjects.getString("source");
                                    // images and type are optional; a failure here leaves that
                                    // property unset but still adds the entry.
                                    try {
                                        JSONArray images = jsonObjects.getJSONArray("images");
                                        List<String> imagesList = new ArrayList<>();
                                        if(images!=null&&images.length()>0){
                                            for(int j=0;j<images.length();j++){
                                                imagesList.add(images.get(j).toString());
                                            }
                                        }
                                        homeViewModle.setImages(imagesList);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        type = jsonObjects.getString("type");
                                        homeViewModle.setType(type);
                                    }catch (Exception e){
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

                            // The adapter update is posted as a separate message, so it runs after
                            // the whole loop has finished.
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
            public void handleNoData(int id, Object object) {
                final String Tstr =object.toString();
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
        super.loadNext(refreshLayout);
        this.refreshLayout = refreshLayout;
        pullDownRefresh = false;
        if(hasNext) {
            startNum+=10;
            initFinancialData(startNum);
        }else {
            HSToast.showToast(mContext , "当前是最后一页" , Toast.LENGTH_SHORT);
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
