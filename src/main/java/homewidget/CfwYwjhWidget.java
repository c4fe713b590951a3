/*
 * Loads a paged news list into a RecyclerView on the home page and inserts one row of up to five
 * special entries into it. getView must run first, because it creates the adapter that parseData
 * fills. OnCreate then parses the JSON last saved in preferences when offline, or requests page 0
 * when online. Each page response sets hasNext, overwrites that cache and is parsed on the UI
 * thread. Page 0 also fires a second request that refills specialList, and pull-up asks for the
 * next page only while hasNext is set.
 */
package homewidget;

import adapter.HomeAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modle.HomeItemData;
import modle.SpecialModel;

import utils.OKhanlder;
import utils.OkHttpUtils;

public class CfwYwjhWidget extends HomeAbstractWidget {

    /**
     * Empty backing list handed to the adapter in getView; parsed rows reach the adapter through
     * setData and are never added to this list.
     */
    List<HomeItemData> ywjhList = new ArrayList<>();
    private HomeAdapter homeViewAdapter ;
    private static final int PAGE_SIZE = 10;
    private RecyclerView ywjhListView;
    /**
     * Zero-based page index sent as the page parameter; pull-up increments it and pull-down sets
     * it back to 0.
     */
    private int page = 0 ;
    /**
     * Set from each list response: true when it held at least PAGE_SIZE items, so pull-up fetches
     * another page only after a full one.
     */
    private boolean hasNext = false;
    private boolean pullDownRefresh = false ;
    /**
     * True until a parse reaches index 7 and inserts the special row; nothing here sets it back,
     * so only that first parse gets the row.
     */
    private boolean SpecialFirst =true ;
    /**
     * The special row stores this same list object, so a later clear and refill by the page-0
     * request show through that row.
     */
    final List<SpecialModel> specialList = new ArrayList<>();
    Activity activity ;
    public CfwYwjhWidget(Activity activity, Handler handler) {
        super(activity, handler);
        this.activity = activity ;
    }

    @Override
    public void OnCreate() {
        // Offline, the list comes from the last response body cached under recomm_home_yw_data;
        // online, page 0 is requested and its response replaces that cache.
        if (!NetUtils.isConnected(activity)){
            String str = (String)HSSharedPreferencesUtils.getParam("recomm_home_yw_data","");
            JSONObject dataObject = JSONObject.parseObject(str);
            // nothing cached yet
            if (dataObject == null)
                return;
            String chnl = dataObject.getString("channel");
            JSONArray dataArray =  dataObject.getJSONArray("list");
            if (dataArray.size()>0)
                parseData(dataArray,chnl);
        }else {
            initYwjhData(page);
        }
    }

    @Override
    public void OnResume() {

    }

    @SuppressLint("HandlerLeak")
    private void initYwjhData(int page) {
        // Only page 0 refreshes the specials; the two requests are enqueued independently and
        // nothing orders their responses.
        if(page == 0) {
            HashMap<String, String> sParams = new HashMap<>();
            sParams.put("page", String.valueOf(0));
            OkHttpUtils.getEnqueue("https://app.news.example/news_app/App.app_zt.action", sParams, new OKhanlder() {

                @Override
                public void handleError(int id, Object error) {
                    final String Tstr =  error.toString();
                    // Errors show the error's text as a long toast, posted through runOnUiThread
                    // so the toast is made on the UI thread whatever thread calls back.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, Tstr, Toast.LENGTH_LONG).show();
                        }
                    });

                }

                @Override
                public void handleData(int id, Object data) {
                    String result = data.toString();
                    JSONObject dataJson = JSONObject.parseObject(result);
                    JSONArray dataArray = dataJson.getJSONArray("list");
                    // This takes at most the first five entries, and only the first image of each.
                    specialList.clear();
                    for(int i = 0 ; i < Math.min(5, dataArray.size()) ; i ++) {
                        JSONObject object = dataArray.getJSONObject(i);
                        SpecialModel datas = new SpecialModel();
                        // images is a JSON array held as a string; it is parsed again and only
                        // element 0 is kept, e.g. ["a.jpg","b.jpg"] gives a.jpg.
                        datas.setImages(JSONArray.parseArray(object.getString("images")).getString(0));
                        datas.setUrl(object.getString("url"));
                        datas.setId(object.getString("id"));
                        datas.setType(object.getString("type"));
                        datas.setTitle(object.getString("title"));
                        specialList.add(datas);
                    }
                }

                @Override
                public void handleNoData(int id, Object error) {
                    final String Tstr =  error.toString();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, Tstr, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        OkHttpUtils.getEnqueue("https://app.news.example/news_app/news_app/App.ywjh.action", params, new OKhanlder() {

            @Override
            public void handleError(int id, Object error) {
                final String Tstr =  error.toString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, Tstr, Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void handleData(int id, Object data) {
                String result = data.toString();
                JSONObject dataJson = JSONObject.parseObject(result);
                final String chnl =  dataJson.getString("channel");
                final JSONArray dataArray =  dataJson.getJSONArray("list");
                // With PAGE_SIZE 10, a list of 10 sets hasNext and a list of 7 clears it, which
                // ends pull-up paging.
                if (dataArray.size()>= PAGE_SIZE){
                    hasNext = true ;
                }else {
                    hasNext = false ;
                }
                // The raw body is cached only while the device is connected; any page, not just
                // page 0, overwrites it, and offline OnCreate later replays it.
                if(NetUtils.isConnected(activity)) {
                    HSSharedPreferencesUtils.setParam("recomm_home_yw_data",result);
                }

                // Parsing moves to the UI thread because it ends in homeViewAdapter.setData.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        parseData(dataArray, chnl);

                    }

                });
            }

            @Override
            public void handleNoData(int id, Object error) {
                final String Tstr =  error.toString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    public void parseData(JSONArray dataArray,String chnl){
        List<HomeItemData> tempModel = new ArrayList<>();
        // add is fixed for the whole call: it is 1 only when this call may insert the special row,
        // and it keeps the i - 1 shift in force after SpecialFirst turns false mid-loop.
        int add = 0 ;
        if (SpecialFirst){
            add = 1 ;
        }
        // While SpecialFirst is set the loop runs one extra step. For example, 10 items give i =
        // 0..10, and i == 7 becomes the special row while later steps read item i - 1.
        for (int i = 0 ; i < dataArray.size() + add ; i++) {
            // Each step has its own try, so an item that throws is printed and skipped while the
            // rest of the list is still built.
            try {
                if (i == 7 && SpecialFirst){
                    HomeItemData data = new HomeItemData();
                    data.type = "SP";
                    data.specialModels = specialList;
                    tempModel.add(data);
                    SpecialFirst = false ;
                }else {
                    // With 12 items, steps 0 to 6 read items 0 to 6, step 7 adds the special row
                    // and steps 8 to 12 read items 7 to 11, giving 13 rows.
                    JSONObject item = dataArray.getJSONObject(add == 1 && !SpecialFirst ? i - 1 : i);
                    HomeItemData data = new HomeItemData();
                    data.url = item.getString("url");
                    data.chnl = chnl;
                    data.type = item.getString("type");
                    data.author = item.getString("author");
                    data.editor = item.getString("editor");
                    data.id = item.getString("id");
                    data.imagePath = item.getString("imagePath");
                    // Dates are formatted only when present and non-empty; otherwise the row keeps
                    // its default date fields.
                    if (!CommonTools.isEmpty(item.getString("date"))){
                        data.date = CommonTools.formatDate(item.getString("date"));
                    }
                    if (!CommonTools.isEmpty(item.getString("publishedTime"))){
                        data.publishedTime = CommonTools.formatDate(item.getString("publishedTime"));
                    }
                    data.source = item.getString("source");
                    JSONArray urls = item.getJSONArray("urls");
                    // urls and images are copied into String arrays only when the key exists; a
                    // missing key leaves the field at its default.
                    if (urls != null){
                        String[] temp  = new String[urls.size()];
                        for (int j = 0; j < urls.size(); j++) {
                            temp[j] = urls.getString(j);
                        }
                        data.urls = temp;
                    }
                    data.title = item.getString("title");
                    JSONArray images = item.getJSONArray("images");
                    if (images != null){
                        String[] temp  = new String[images.size()];
                        for (int j = 0; j < images.size(); j++) {
                            temp[j] = images.getString(j);
                        }
                        data.images = temp;
                    }
                    tempModel.add(data);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The adapter gets the new list built by this call; homeViewAdapter is only assigned in
        // getView, so that must have run first.
        homeViewAdapter.setData(tempModel);
    }

    @Override
    public void OnPause() {

    }

    @Override
    public void getView( ViewGroup parent) {
        int layoutId = R.layout.ywjh_most_type_layout;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with a parent attaches the layout to it and returns the parent, so the lookup
        // below searches the parent's subtree.
        View root = inflater.inflate(layoutId,parent);
        ywjhListView = (RecyclerView) root.findViewById(R.id.ywjh_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // its container.
        ywjhListView.setNestedScrollingEnabled(false);
        ywjhListView.setLayoutManager(layoutManager);
        ywjhListView.setHasFixedSize(true);
        ywjhListView.setItemAnimator(new DefaultItemAnimator());
        ywjhListView.setLayoutManager(layoutManager);

        homeViewAdapter = new HomeAdapter(activity,ywjhList);
        ywjhListView.setAdapter(homeViewAdapter);
    }

    @Override
    public void onPullUpRefresh() {
        pullDownRefresh = false;
        // Without hasNext the page stays unchanged and a last-page toast is shown.
        if (hasNext){
            page ++ ;
            initYwjhData(page);
        }else {
            HSToast.showToast(activity,"当前是最后一页",Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onPullDownRefresh() {
        // Going back to page 0 also re-requests the specials, though the special row is only
        // inserted while SpecialFirst is still true.
        page = 0 ;
        pullDownRefresh = true;
        initYwjhData(page);
    }
}
