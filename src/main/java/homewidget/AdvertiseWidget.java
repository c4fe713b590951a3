/*
 * Drives the home-page banner carousel: getView inflates the banner layout, then either rebuilds
 * slides from the JSON saved in shared preferences when offline or requests the list from the
 * server when online. handleData parses a server reply into advertiseList and posts to mHandler,
 * which clears mAdModels and calls reInitBitmaps. reInitBitmaps appends the models, saves them
 * back as JSON while connected, and hands parallel image, title and type arrays to the
 * RollViewPager. Every pager index refers to mAdModels, so clicks in dealWithOnclickEvent look up
 * the same positions. getView must run before OnResume, OnPause or a refresh, since those use
 * viewPager and mainLayout.
 */
package homewidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.NetUtils;
import com.wellebex.winner.buss.WebViewGeneralActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modle.HomeViewModle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

import weiget.NoticeNum;
import weiget.RollViewPager;

/**
 * 首页资讯导读模块
 */
public class AdvertiseWidget extends HomeAbstractWidget {

    /**
     * Same object as the activity passed to the constructor; used for device IDs, connectivity
     * checks and starting the web page activity.
     */
    private Context mContext = null;

    private View mainLayout = null;
    private RollViewPager viewPager;

    private ImageView advLabel, videoLabel;
    private TextView bannerTitle;
    private NoticeNum noticeNum;

    /**
     * Device identifiers read once in getView and appended to each opened link in
     * dealWithOnclickEvent.
     */
    private String imei, uid;

    //图片资源
    private List<HomeViewModle> mAdModels = new ArrayList<>();

    //广告集合
    private List<HomeViewModle> advertiseList = new ArrayList<>();

    //广告集合缓存
    private List<HomeViewModle> advertiseListCashe = new ArrayList<>();

    //handler.post统一入口
    Handler mHandler = new Handler();

    public AdvertiseWidget(Activity activity, Handler handler) {
        super(activity, handler);
        this.mContext = activity;
    }

    @Override
    public void OnCreate() {
    }

    @Override
    public void OnResume() {

        // Only runs once the pager reports an adapter; the request is asynchronous, so
        // resetAdapter below runs before the reply arrives and handleData rebuilds the slides
        // later.
        if(viewPager.isHasSetAdapter()){
           initAdvertiseData();//adapter已设置，重新请求数据
            viewPager.resetAdapter();
        }

        // Restarts the auto-scrolling that OnPause stopped and shows the first slide.
        viewPager.startRoll();
        viewPager.setCurrentItem(0);
    }

    @Override
    public void OnPause() {
        // Stops auto-scrolling while the widget is hidden; OnResume restarts it.
        viewPager.stopRoll();
    }

    @Override
    public void onPullDownRefresh() {
        // A refresh only re-requests; the pager changes when handleData posts the reply.
        initAdvertiseData();
    }

    @SuppressLint("HandlerLeak")
    private void initAdvertiseData(){
        HashMap<String, String> parames = new HashMap<>();
        parames.put("pageNum",String.valueOf(7));
        // Asynchronous GET with pageNum set to 7; errors and empty replies only show the received
        // text as a long toast and leave the current slides in place.
        OkHttpUtils.getEnqueue("https://app.newsportal.example/portal_app/portal_app/App.jdt.action", parames, new OKhanlder() {
            @Override
            public void handleError(int id, Object data) {
                final String Tstr =data.toString();
                activity.runOnUiThread(new Runnable() {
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
                    // The list is reused for each reply; title, url, id and type are required, so
                    // a missing one throws JSONException, stops the loop and leaves advertiseList
                    // holding only the items read so far, with nothing posted.
                    if (advertiseList != null && advertiseList.size() > 0){
                        advertiseList.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HomeViewModle modle = new HomeViewModle();
                        JSONObject jsonObjectValue = jsonArray.getJSONObject(i);
                        String title = jsonObjectValue.getString("title");
                        String url = jsonObjectValue.getString("url");
                        // img is optional: a missing key is only logged and setImages is skipped
                        // for that item.
                        try {
                            String iamge = jsonObjectValue.getString("img");
                            modle.setImages(iamge);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        String modleId = jsonObjectValue.getString("id");
                        String type = jsonObjectValue.getString("type");

                        modle.setType(type);
                        modle.setTitle(title);
                        modle.setUrl(url);
                        modle.setId(modleId);

                        advertiseList.add(modle);
                    }
                    // mHandler belongs to the thread that created the widget, so posting to it
                    // rebuilds the pager there rather than on the callback's thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(advertiseList != null && advertiseList.size() > 0) {
                                // Cleared first because reInitBitmaps appends; without this each
                                // refresh would add the new slides after the old ones.
                                if(mAdModels != null && mAdModels.size() > 0){
                                    mAdModels.clear();
                                }
                                reInitBitmaps(advertiseList);//广告数据
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleNoData(int id, final Object data) {
                final String Tstr =data.toString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,Tstr,Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    public void getView(ViewGroup parent) {

        // Read once here; dealWithOnclickEvent appends them to every opened link.
        imei = CommonTools.getImei(mContext);
        uid = CommonTools.getUuid(mContext);

        // With a non-null parent, inflate attaches the layout to parent and returns parent itself,
        // so mainLayout is the parent and the lookups below search it.
        mainLayout = LayoutInflater.from(activity).inflate(R.layout.common_adv_viewfliper, parent);
        mainLayout.setFocusable(true);
        mainLayout.setFocusableInTouchMode(true);
        viewPager = (RollViewPager) mainLayout.findViewById(R.id.vPager);
        noticeNum = (NoticeNum) mainLayout.findViewById(R.id.item_notice_num);
        bannerTitle = (TextView) mainLayout.findViewById(R.id.banner_title);
        advLabel = (ImageView) mainLayout.findViewById(R.id.adv_label);
        videoLabel = (ImageView) mainLayout.findViewById(R.id.video_label);
        bannerTitle.getPaint().setFakeBoldText(true);

        mainLayout.setVisibility(View.VISIBLE);

        // Offline, slides come from the JSON that reInitBitmaps last saved; online, fresh data is
        // fetched and handleData builds the pager.
        boolean isconnnect = NetUtils.isConnected(mContext);
       if(!isconnnect){
            // If the saved text fails to parse or an item lacks title, url, img or id, the
            // JSONException is caught and the slides are built from the items read before it.
            String advertise_dta = (String) HSSharedPreferencesUtils.getParam("advertise_data", "");
            try {
                JSONObject object = new JSONObject(advertise_dta);
                JSONArray jsonArray = object.getJSONArray("list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    HomeViewModle modle = new HomeViewModle();
                    JSONObject jsonObjectValue = jsonArray.getJSONObject(i);
                    String title = jsonObjectValue.getString("title");
                    String url = jsonObjectValue.getString("url");
                    String iamge = jsonObjectValue.getString("img");
                    String id = jsonObjectValue.getString("id");

                    modle.setTitle(title);
                    modle.setUrl(url);
                    modle.setImages(iamge);
                    modle.setId(id);
                    advertiseListCashe.add(modle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
           // Runs even when nothing was read; reInitBitmaps then returns before touching the
           // pager. Cached items carry no type, because objectToJsonArry does not save it.
           reInitBitmaps(advertiseListCashe);

       }else {
           initAdvertiseData();
       }

    }

    /**
     * Serializes mAdModels as {"list":[...]} with url, img, title and id, the shape getView reads
     * back offline; type is left out.
     */
    public String objectToJsonArry(){
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<mAdModels.size();i++){
            HomeViewModle modle1 = mAdModels.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("url",modle1.getUrl());
                object.put("img",modle1.getImages());
                object.put("title",modle1.getTitle());
                object.put("id",modle1.getId());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String str = jsonArray.toString();
        // Drops the array's closing bracket and adds it back inside the wrapper: [{…}] becomes
        // {"list":[{…}]}, and an empty list gives {"list":[]}.
        String sbuStr = str.substring(0, str.length() -1);
        return "{\"list\":"+sbuStr+"]}";
    }

    /**
     * 追加广告数据，联网时缓存，并刷新轮播图
     */
    public void reInitBitmaps(List<HomeViewModle> models) {
        // Appends rather than replaces: handleData clears mAdModels first, while the offline path
        // in getView starts from the initially empty list.
        mAdModels.addAll(models);//需要加入之前的数据
        boolean isconnnect = NetUtils.isConnected(mContext);
        // The cache is written only while connected and before the empty check, so it mirrors
        // mAdModels after the append.
        if(isconnnect){
            HSSharedPreferencesUtils.setParam("advertise_data",objectToJsonArry());
        }

        if(mAdModels == null || mAdModels.size() == 0){
            return;
        }

        // Parallel arrays indexed like mAdModels; entries whose value CommonTools.isEmpty reports
        // as empty stay null.
        String[] imags = new String[mAdModels.size()];
        String[] titles = new String[mAdModels.size()];
        String[] articlesType = new String[mAdModels.size()];

        for(int index = 0; index < mAdModels.size(); index ++){
            HomeViewModle servicesDataBean = mAdModels.get(index);

            if(!CommonTools.isEmpty(servicesDataBean.getImages())){
                imags[index] = servicesDataBean.getImages();
            }

            if(!CommonTools.isEmpty(servicesDataBean.getTitle())){
                titles[index] = servicesDataBean.getTitle();
            }
            if(!CommonTools.isEmpty(servicesDataBean.getType())){
                articlesType[index] = servicesDataBean.getType();
            }
        }

        FrameLayout advLayout = (FrameLayout) mainLayout.findViewById(R.id.adv_layout);
        ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
        // CommonTools.scaleBanderImageHeight computes the banner height from the activity and the
        // two size arguments; it is applied to the banner frame before the pager is initialised.
        int height = CommonTools.scaleBanderImageHeight(activity, 375, 190);
        layoutParams.height = height;
        advLayout.setLayoutParams(layoutParams);

        noticeNum.setNum(mAdModels.size());

        // Pager positions match mAdModels indexes, so the click callback passes the index straight
        // to dealWithOnclickEvent.
        viewPager.init(imags, titles, articlesType, bannerTitle, advLabel, videoLabel, noticeNum, new RollViewPager.OnPagerClickCallback() {
            @Override
            public void onPagerClick(int currentIndex) {
                dealWithOnclickEvent(currentIndex);
            }
        });
    }

    /**
     * 处理点击事件
     */
    private void dealWithOnclickEvent(int currentIndex) {
        // currentIndex must be a valid mAdModels index; it comes from the pager built from the
        // same list.
        String linkUrl = mAdModels.get(currentIndex).getUrl();
        String titleName = mAdModels.get(currentIndex).getTitle();
        String image = mAdModels.get(currentIndex).getImages();
        String id = mAdModels.get(currentIndex).getId();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        Intent intent = new Intent(mContext, WebViewGeneralActivity.class);

        if(linkUrl.startsWith("http")) {
            intent.putExtra("url", linkUrl+"&"+imei+"&"+uid+"&"+id);
            intent.putExtra("title_name", "");
            intent.putExtra("share_title", titleName);
            intent.putExtra("share_image_url", image);
            intent.putExtra("is_show_share_button", "true");

            mContext.startActivity(intent);
        }
    }
}
