/*
 * Paged list page that fetches entries ten at a time over HTTP and shows them in a RecyclerView
 * through HomeLmAdapter. init runs from the base constructor and requests the first page. loadNext
 * asks for the page after startNum, and refreshData goes back to offset zero with pullDownRefresh
 * set, so the next successful reply replaces the list instead of appending to it. The OKhanlder
 * callbacks parse the JSON into EliteDataBean.ListBean items in financialList, then post the
 * adapter update and the refresh layout's finish calls to the view. The requested offset is
 * written to startNum only after a reply has parsed.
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

public class HomeArtView extends HomeBaseView {

    private RecyclerView artListView;
    private HomeLmAdapter financeListAdapter;
    Context context;
    private String title;
    private String date;
    private String source;
    private String url;
    private String type;
    /**
     * Set from the last parsed reply: true when it held at least ten entries. loadNext fetches
     * only while it is true.
     */
    private boolean hasNext = false;
    /**
     * Page size sent as the num parameter.
     */
    private  final int num=10;
    /**
     * Offset of the last page that parsed successfully; the next page is requested at startNum +
     * 10.
     */
    private int startNum=0;
    private List<String> imgUrlList;
    /**
     * The layout passed to the latest loadNext or refreshData call. It is null for the first load
     * from init, and the success path skips the finish calls in that case.
     */
    private RefreshLayout refreshLayout;
    /**
     * Items accumulated across pages and handed to the adapter after each successful load.
     */
    private List<EliteDataBean.ListBean> financialList;
    /**
     * Set by refreshData and cleared by loadNext; while it is true, every successful reply clears
     * financialList before adding its items.
     */
    private boolean pullDownRefresh;

    public HomeArtView(Context context) {
        super(context);
        imgUrlList = new ArrayList<>();
        financialList = new ArrayList<>();
        pullDownRefresh = false;
    }

    public HomeArtView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        imgUrlList = new ArrayList<>();
        financialList = new ArrayList<>();
        pullDownRefresh = false;
    }

    public HomeArtView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imgUrlList = new ArrayList<>();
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
        artListView = (RecyclerView) findViewById(R.id.company_list);
        artListView.setItemAnimator(new DefaultItemAnimator());
        artListView.setLayoutManager(new LinearLayoutManager(getContext()));
        financeListAdapter = new HomeLmAdapter(context, "艺术品");
        artListView.setAdapter(financeListAdapter);
        startNum=0;
        initFinancialData(startNum);
    }

    /**
     * Requests up to num entries starting at the given offset and handles the reply in an
     * anonymous OKhanlder. The parameter shadows the field and holds the offset this particular
     * request asked for.
     */
    @SuppressLint("HandlerLeak")
    private void initFinancialData(final int startNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("startnum", String.valueOf(startNum));
        params.put("num",String.valueOf(num));
        OkHttpUtils.getEnqueue("https://app.cfbond.com/cfbond_app/cfbond_app/App.ysp.action", params, new OKhanlder(){

            @Override
            public void handleError(int id, Object object) {
                final String Tstr =object.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(),Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void handleData(int id, Object object) {
                String result = object.toString();
                try {
                    // A body that is not JSON or has no list array throws here, and the reply is
                    // dropped with only a stack trace.
                    JSONObject jsonObject = new JSONObject(result);
                    final JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // Commits the requested offset now: if a loadNext from startNum 20 asked for
                    // 30, startNum becomes 30 only at this point.
                    HomeArtView.this.startNum = startNum;
                    // A full page of ten means more may follow; a reply with 7 entries marks the
                    // last page.
                    if(jsonArray.length() >=10){
                        hasNext = true;
                    }else {
                        hasNext = false;
                    }
                    // On a refresh the old items are cleared here, so the new page replaces them
                    // instead of being appended.
                    if(pullDownRefresh && financialList!=null){
                        if(financialList.size()>0){
                            financialList.clear();
                        }
                    }
                    // Items are built in a runnable posted to the view, so financialList is filled
                    // on the view's thread.
                    post(new Runnable() {
                        @Override
                        public void run() {

                            for (int i = 0; i < jsonArray.length(); i++){
                                EliteDataBean.ListBean homeViewModle = new EliteDataBean.ListBean();
                                try {
                                    JSONObject jsonObjects = jsonArray.getJSONObject(i);
                                    // title, url, source and date are required. If any one is
                                    // missing, a JSONException skips only this entry, and the
                                    // fields set so far keep their values.
                                    title = jsonObjects.getString("title");
                                    url = jsonObjects.getString("url");
                                    source = jsonObjects.getString("source");
                                    // images is optional: if it is missing or fails, the entry
                                    // keeps no image list but is still added.
                                    try {
                                        JSONArray images = jsonObjects.getJSONArray("images");
                                        List<String> imagesList = new ArrayList<>();
                                        // An empty images array gives an empty list rather than no
                                        // list.
                                        if(images!=null&&images.length()>0){
                                            for(int j=0;j<images.length();j++){
                                                imagesList.add(images.get(j).toString());
                                            }
                                        }
                                        homeViewModle.setImages(imagesList);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    // type is optional in the same way; a failure leaves the type
                                    // unset.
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
                                    financeListAdapter.setData(financialList);
                                    financeListAdapter.notifyDataSetChanged();
                                    // refreshLayout is null until loadNext or refreshData has run,
                                    // for example when the first page comes from init.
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
                        Toast.makeText(getContext(),Tstr, Toast.LENGTH_LONG).show();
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
            initFinancialData(startNum + 10);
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
