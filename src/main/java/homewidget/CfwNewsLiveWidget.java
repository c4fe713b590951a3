/*
 * Shows a flipping ticker of news headlines on the home page, two titles per flipper page. getView
 * inflates the layout and starts the ViewFlipper. OnResume then either rebuilds pages from the
 * JSON saved under news_live_data when offline or calls reqLoadInfo, which a pull-down refresh or
 * onRefresh also triggers. handleData parses the reply into newsLiveList, saves it as JSON while
 * connected and passes parallel title and URL arrays to initView, which inflates one row per pair
 * of titles and posts the swap of flipper contents to mHandler. getView must run before that
 * posted task, since it sets flipper.
 */
package homewidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.example.hs_home.R;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.NetUtils;

import event.EventAction;
import event.EventId;

import java.util.ArrayList;
import java.util.List;

import listener.PullRefresh;

import modle.HomeViewModle;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

/**
 * 首页新闻直播
 */
public class CfwNewsLiveWidget extends HomeAbstractWidget implements PullRefresh{

    /**
     * Shadows the inherited activity field with the same value; used for toasts, inflation and
     * connectivity checks.
     */
    private Activity activity;
    private ViewFlipper flipper;
    /**
     * Items of the latest server reply; objectToJsonArry saves this list.
     */
    private List<HomeViewModle> newsLiveList = new ArrayList<>();
    /**
     * Items read back from the offline cache in OnResume; cleared on each offline resume.
     */
    private List<HomeViewModle> newsLiveListCashe = new ArrayList<>();
    /**
     * Rows built from the offline cache; cleared before each offline rebuild because initView
     * appends to it and its posted task adds every row in the list.
     */
    List<LinearLayout> relativeLayoutsCashe = new ArrayList<>();
    //handler.post统一入口
    Handler mHandler = new Handler();


    public CfwNewsLiveWidget(Activity activity, Handler handler) {
        super(activity, handler);
        this.activity =activity;
    }

    @Override
    public void OnCreate() {

    }

    @Override
    public void onPullDownRefresh() {
        reqLoadInfo();
    }

    @SuppressLint("HandlerLeak")
    private void reqLoadInfo(){
        // Asynchronous GET with no parameters; errors and empty replies only toast the received
        // text through the inherited post and leave the flipper unchanged.
        OkHttpUtils.getEnqueue("https://app.newsportal.example/portal_app/portal_app/App.news.action", new OKhanlder() {
            @Override
            public void handleError(int id, final Object data) {
                final String Tstr =data.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,Tstr,Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void handleData(int id, Object data) {
                String result = data.toString();
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray jsonArray = object.getJSONArray("list");
                    // Sized to the reply so that titles[i] and urls[i] stay paired with the i-th
                    // item.
                    String[] titles = new String[jsonArray.length()];
                    String[] urls = new String[jsonArray.length()];
                    if (jsonArray != null) {
                        // A fresh list for each reply, so the posted task adds only this reply's
                        // rows.
                        List<LinearLayout> layouts=new ArrayList<>();
                        // Reset for each reply; url and title are required, so a missing one
                        // throws JSONException, ends parsing and skips both the cache save and the
                        // view update, leaving newsLiveList partly filled.
                        newsLiveList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String url = jsonObject.getString("url");
                            String title = jsonObject.getString("title");
                            HomeViewModle modle = new HomeViewModle();
                            modle.setUrl(url);
                            modle.setTitle(title);
                            newsLiveList.add(modle);
                            titles[i]=modle.getTitle();
                            urls[i]=modle.getUrl();
                        }

                        // Saved only while connected and after a full parse, so OnResume's offline
                        // path reads the last reply that parsed completely.
                        boolean isconnnect = NetUtils.isConnected(activity);
                        if(isconnnect){
                            HSSharedPreferencesUtils.setParam("news_live_data",objectToJsonArry());
                        }
                        initView(layouts,titles,urls);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleNoData(int id, final Object data) {
                final String Tstr =data.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,Tstr,Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Serializes newsLiveList as {"list":[...]} with url, img and title, the shape OnResume reads
     * offline; stripping the last bracket and appending ]} turns [{…}] into {"list":[{…}]}.
     */
    public String objectToJsonArry(){
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<newsLiveList.size();i++){
            HomeViewModle modle1 = newsLiveList.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("url",modle1.getUrl());
                object.put("img",modle1.getImages());
                object.put("title",modle1.getTitle());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String str = jsonArray.toString();
        String sbuStr = str.substring(0, str.length() -1);
        return "{\"list\":"+sbuStr+"]}";
    }


    /**
     * The loop runs titles.length/2 times, so 5 titles make rows (0,1) and (2,3) and title 4 is
     * dropped, while fewer than 2 titles make no row and the flipper keeps its old pages.
     */
    public void initView(final List<LinearLayout> layouts, String[] titles, final String[] urls){
        for (int i=0;i<titles.length/2;i++){
            // Rows are inflated on the calling thread; only the flipper change is posted to
            // mHandler.
            LinearLayout mainView =(LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_live_item_layout, null);
            TextView item1= (TextView)mainView.findViewById(R.id.item_1);
            item1.setText(titles[i*2]);
            item1.setTag(urls[i*2]);
            TextView item2= (TextView)mainView.findViewById(R.id.item_2);
            item2.setText(titles[i*2+1]);
            item2.setTag(urls[i*2+1]);
            layouts.add(mainView);
            mainView.setOnClickListener(clickListener);
        }

        // Skipping the post when there are no rows keeps the current pages instead of emptying the
        // flipper.
        if(layouts.size() > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Replaces rather than appends: old pages are removed, then each row is added
                    // with -1 for width and height, which is ViewGroup.LayoutParams.MATCH_PARENT.
                    flipper.removeAllViews();
                    for (final LinearLayout item : layouts) {
                        flipper.addView(item, -1, -1);
                    }
                }
            });
        }
    }

    @Override
    public void getView(ViewGroup parent) {
        int layoutid = R.layout.home_newslive_flipper_layout;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null parent, inflate attaches the layout and returns parent, so the flipper
        // is found by searching the parent.
        View root = inflater.inflate(layoutid, parent);
        flipper = (ViewFlipper) root.findViewById(R.id.vf_home_news_live);
        // Flipping starts before any page exists; pages arrive later through initView's posted
        // task.
        flipper.startFlipping();
    }

    @Override
    public void OnPause() {

    }

    @Override
    public void OnResume() {
        boolean isconnnect = NetUtils.isConnected(activity);
        // Offline, rows are rebuilt from the saved JSON; online, fresh headlines are requested.
        if(!isconnnect){
          String newslive_data = (String) HSSharedPreferencesUtils.getParam("news_live_data", "");
            newsLiveListCashe.clear();
            relativeLayoutsCashe.clear();
            // If the saved text fails to parse or an item lacks title or url, the JSONException is
            // caught and rows are built from the items read before it.
            try {
                JSONObject object = new JSONObject(newslive_data);
                JSONArray jsonArray = object.getJSONArray("list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    HomeViewModle modle = new HomeViewModle();
                    JSONObject jsonObjectValue = jsonArray.getJSONObject(i);
                    String title = jsonObjectValue.getString("title");
                    String url = jsonObjectValue.getString("url");
                    modle.setTitle(title);
                    modle.setUrl(url);
                    newsLiveListCashe.add(modle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String[] titlesCashe = new String[newsLiveListCashe.size()];
            String[] urlsCashe = new String[newsLiveListCashe.size()];
            for (int i = 0; i < newsLiveListCashe.size(); i++) {
                titlesCashe[i] = newsLiveListCashe.get(i).getTitle();
                urlsCashe[i] = newsLiveListCashe.get(i).getUrl();
            }
            // relativeLayoutsCashe was cleared above, so only this rebuild's rows reach the
            // flipper.
            initView(relativeLayoutsCashe,titlesCashe,urlsCashe);
       }else {
            reqLoadInfo();
       }



    }

    /**
     * Both refresh entry points issue the same request as OnResume's online path.
     */
    @Override
    public void onRefresh() {
        reqLoadInfo();
    }

    /**
     * item 点击 的 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any row tap posts the same event to the default EventBus, with SKIP_FALSH_VIEW as
            // the ID and STOP_HOME_MP3 as the data, whichever row was tapped.
            EventAction<Integer> action = new EventAction<>();
            action.setEventId(EventId.SKIP_FALSH_VIEW);
            action.setData(EventId.STOP_HOME_MP3);
            EventBus.getDefault().post(action);
        }
    };

}
