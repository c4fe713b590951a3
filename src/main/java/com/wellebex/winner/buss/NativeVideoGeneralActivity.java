/*
 * Shows the detail screen for one video. The intent supplies the video id, a title and an English
 * flag, and then two requests are enqueued together: one for the video detail and one for a short
 * list of recommendations. The detail response is parsed into a VideoModle on the network thread,
 * which also fills the share url, title and image fields, and the model is passed to the main
 * thread to set up the player and text views. The recommendation response fills dataList, which is
 * shown in a two-column grid. The share buttons pass the stored share fields to ShareTools, and
 * pausing, destroying or leaving through the title back button releases all players.
 */
package com.wellebex.winner.buss;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.wellebex.adapter.VideoRecommedAdapter;
import com.wellebex.base.VideoNativeActivity;
import com.wellebex.modle.VideoModle;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.OkHttpUtils;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.utils.StringUtils;
import com.wellebex.vedio.JZVideoPlayer;
import com.wellebex.vedio.JZVideoPlayerStandard;
import com.wellebex.winner.um.ShareTools;
import com.wellebex.winner.um.StatisticsUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NativeVideoGeneralActivity extends VideoNativeActivity implements View.OnClickListener {

    private LinearLayout shareFriend;
    private LinearLayout shareWx;
    private LinearLayout bottomShare;
    private ImageView shareButton;
    private String id_2;
    /**
     * Only the literal "true" makes the title share button visible and clickable; nothing in this
     * class reassigns it.
     */
    private String isShow = "true";
    private LinearLayout videoFL;
    private TextView title;
    private JZVideoPlayerStandard player;
    private TextView date;
    private LinearLayout share;
    private TextView shareText;
    private String shareImageUrl;
    private String shareTitle;
    /**
     * Shared by both requests: shown once in initData and dismissed when the detail request fails,
     * when initVideo finishes, or when a successful recommendation response arrives, whichever
     * comes first.
     */
    ConstantDialog constantDialog = new ConstantDialog();
    private RecyclerView recyclerView;
    private VideoRecommedAdapter videoRecommedAdapter;
    private TextView summary;
    private String videoSummary;
    private TextView houqi, biandao, peiyin;
    private String biandaoData = "";
    private String houqiData = "";
    private String peiyinData = "";
    private String publishedTime;
    /**
     * Items are appended by the recommendation callback on the network thread and handed to the
     * adapter afterwards on the main thread; the list is never cleared.
     */
    private List<VideoModle> dataList = new ArrayList<>();
    private TextView weixin;
    private TextView pyq;
    private TextView tv;
    private boolean isEnglish = false;
    private LoadingGifView loadingGifView;
    private ImageView LeftBack;
    private String titleName;
    private String urlStr;
    private View quote_empty;
    private Map<String, String> titleMap = new HashMap<>();

    protected TextView titleTv;

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.web_general_title;
    }

    protected View.OnClickListener mTitleButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.iv_title_left) {
                JZVideoPlayer.releaseAllVideos();
                finish();
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.native_video;
    }

    /**
     * Wires the title back button and both bottom share rows to onClick, so all click handling in
     * this screen goes through that one method.
     */
    @Override
    protected void onHsTitleCreate() {
        LeftBack = findViewById(R.id.iv_title_left);
        LeftBack.setOnClickListener(this);
        shareWx = findViewById(R.id.share_weixin);
        shareFriend = findViewById(R.id.share_weixin_friend);
        shareWx.setOnClickListener(this);
        shareFriend.setOnClickListener(this);
        shareButton = findViewById(R.id.iv_title_share);
        if ("true".equals(isShow)) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(this);
        }
    }

    /**
     * Dispatches by view id. Players are released before finish so playback stops before the
     * screen goes away. The share branches use urlStr, shareTitle and shareImageUrl, which stay
     * null until the detail response has been parsed.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_title_left) {
            JZVideoPlayer.releaseAllVideos();
            finish();
        } else if (i == R.id.iv_title_share) {
            ShareTools.shareUrl(urlStr, shareTitle, shareImageUrl, this);
        } else if (i == R.id.share_weixin) {
            ShareTools.share(urlStr, shareTitle, SHARE_MEDIA.WEIXIN, shareImageUrl, this);
        } else if (i == R.id.share_weixin_friend) {
            ShareTools.share(urlStr, shareTitle, SHARE_MEDIA.WEIXIN_CIRCLE, shareImageUrl, this);
        }
    }

    private View errorView;
    private Button btReload;

    @Override
    protected void onHsCreate() {
        errorView = this.findViewById(R.id.FL_network_error);
        btReload = findViewById(R.id.BT_reload);
        // Paints the status bar white while loading; initVideo later switches it to black once the
        // player is shown.
        StatusBarUtil.setColor(this, getResources().getColor(R.color._FFFFFF_100), 255);

        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

        // Runs last, after the error view and reload button have been looked up, because the
        // detail failure callback shows that error view.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The extras are read before any request is made, since both requests depend on the id and
        // the English flag.
        id_2 = intent.getStringExtra("video_id");
        titleName = intent.getStringExtra("title_name");
        isEnglish = intent.getBooleanExtra("is_english", false);
        weixin = findViewById(R.id.wx_text);
        pyq = findViewById(R.id.pyq_text);
        tv = findViewById(R.id.tv);
        // In English mode the two share labels are blanked and the recommendation heading is
        // replaced.
        if (isEnglish) {//英文视频
            weixin.setText("   ");
            pyq.setText("");
            tv.setText("RECOMMANDED");
        }
        constantDialog.loadDialogShow(this);
        requestData(id_2);
        requestDataVideoTuiJian();
        if (!CommonTools.isEmpty(urlStr) && !CommonTools.isEmpty(titleName)) {
            titleMap.put(urlStr, titleName);
        }
    }

    boolean isReloadTitle = false;
    private boolean error;
    private String playUrl;

    /**
     * 请求视频播放的详细数据
     *
     * @param id
     */
    private void requestData(String id) {
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf on a null id yields the text "null" instead of throwing, so a missing
        // extra still sends a request.
        params.put("id", String.valueOf(id));
        String URL = "https://app.videonews.example/news_app/App.getVideoDetail.action";
        // English videos use a separate detail endpoint with the same parameters.
        if (isEnglish) {
            URL = "https://app.videonews.example/news_app/App.getVideoDetail_english.action";
        }
        OkHttpUtils.getEnqueue(URL, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Without the detail there is nothing to play, so the dialog gives way to the
                // error view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        constantDialog.loadDialogCancel();
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful status is parsed; for any other status the response is just
                // closed.
                if (response.isSuccessful()){
                    String s = response.body().string();
                    try {
                        JSONObject jsonObjectr = JSONObject.parseObject(s);
                        // An empty top-level object is treated as having no content: the empty
                        // placeholder is shown and no model is built.
                        if (jsonObjectr.size() == 0) {
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      quote_empty = findViewById(R.id.quote_empty);
                                      quote_empty.setVisibility(View.VISIBLE);
                                  }
                              });
                        } else {
                            // The share fields are assigned here, on the network thread, so the
                            // share buttons have values to send only after this point.
                            JSONObject jsonObjectV = jsonObjectr.getJSONObject("video");
                            VideoModle modle = new VideoModle();
                            modle.setTitle(jsonObjectV.getString("title"));
                            modle.setUrl(jsonObjectV.getString("url"));
                            modle.setImagePath(jsonObjectV.getString("imagePath"));
                            modle.setId(jsonObjectV.getString("id"));
                            modle.setPublishedTime(CommonTools.formatDateVideo(jsonObjectV.getString("publishedTime")));
                            modle.setBiandao(jsonObjectV.getString("biandao"));
                            modle.setHouqi(jsonObjectV.getString("houqi"));
                            modle.setPeiyin(jsonObjectV.getString("peiyin"));
                            urlStr = jsonObjectV.getString("url");
                            shareImageUrl = jsonObjectV.getString("imagePath");
                            shareTitle = jsonObjectV.getString("title");
                            // The urls value is itself a JSON array string. Its last entry becomes
                            // the play url, so with two entries index 1 is chosen, while an empty
                            // array leaves the url empty and initVideo then hides the start
                            // controls.
                            JSONArray urls = JSONArray.parseArray(jsonObjectV.getString("urls"));
                            String url = "";
                            if (urls.size() > 0) {
                                url = urls.getString(urls.size() - 1);
                            }
                            modle.setPlayUrl(url);
                            // Each credit line gets its label prefix only when it is non-empty, so
                            // initVideo can keep empty credits hidden.
                            if (!jsonObjectV.getString("biandao").isEmpty()) {
                                modle.setBiandao("编导：" + jsonObjectV.getString("biandao"));
                            }
                            if (!jsonObjectV.getString("houqi").isEmpty()) {
                                modle.setHouqi("后期：" + jsonObjectV.getString("houqi"));
                            }
                            if (!jsonObjectV.getString("peiyin").isEmpty()) {
                                modle.setPeiyin("配音：" + jsonObjectV.getString("peiyin"));
                            }
                            // The content field holds HTML, which is converted to plain text for
                            // the summary view.
                            String summary = jsonObjectV.getString("content");
                            summary = StringUtils.htmlToStr(summary);
                            modle.setSummary(summary);
                            // OkHttp callbacks run off the main thread, so view updates are posted
                            // back to it. A screen already left or destroyed sets up no player.
                            runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      if (!isFinishing() && !isDestroyed()) {
                                          initVideo(modle);
                                      }
                                  }
                              });
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed, and no view is changed.
                        e.printStackTrace();
                    }
                }
                // Runs in both branches so the response is always closed; on success its body has
                // already been read by string().
                response.close();
            }
        });
    }

    /**
     * 视频播放初始化
     */
    private void initVideo(VideoModle videoModle) {
        // Runs on the main thread. The status bar turns black with dark mode to match the player
        // area, and the video block is revealed.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 255);
        StatusBarUtil.setDarkMode(this);
        videoFL = this.findViewById(R.id.video_layout);
        videoFL.setVisibility(View.VISIBLE);
        title = this.findViewById(R.id.vedio_title);
        player = this.findViewById(R.id.video_play);
        date = this.findViewById(R.id.video_date);
        share = this.findViewById(R.id.video_share);
        shareText = this.findViewById(R.id.shareText);
        summary = this.findViewById(R.id.video_summary);
        biandao = this.findViewById(R.id.video_biandao);
        houqi = this.findViewById(R.id.video_houqi);
        peiyin = this.findViewById(R.id.video_peiyin);

        // Each credit, the title, the date and the summary are shown only when non-empty, leaving
        // the layout's defaults in place otherwise.
        if (!videoModle.getBiandao().isEmpty()) {
            biandao.setVisibility(View.VISIBLE);
            biandao.setText(videoModle.getBiandao());
        }
        if (!videoModle.getHouqi().isEmpty()) {
            houqi.setVisibility(View.VISIBLE);
            houqi.setText(videoModle.getHouqi());
        }
        if (!videoModle.getPeiyin().isEmpty()) {
            peiyin.setVisibility(View.VISIBLE);
            peiyin.setText(videoModle.getPeiyin());
        }
        if (!videoModle.getTitle().isEmpty()) {
            title.setText(videoModle.getTitle());
        }
        if (!videoModle.getPublishedTime().isEmpty()) {
            date.setText(videoModle.getPublishedTime());
        }
        // With no play url, the start and top controls are hidden and setUp is skipped; otherwise
        // the player is prepared with the url and the title.
        if (videoModle.getPlayUrl().isEmpty()) {
            player.startButton.setVisibility(View.GONE);
            player.topContainer.setVisibility(View.GONE);
        }
        if (!videoModle.getPlayUrl().isEmpty()) {
            player.setUp(videoModle.getPlayUrl(), 0, videoModle.getTitle());
        }
        // A default thumbnail is set first, so a frame shows before the remote image loads or if
        // no image path is given.
        player.thumbImageView.setImageResource(R.drawable.vedio_default);
        player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Simulates a tap on the start button so playback begins without any user action.
        player.startButton.performClick();
        if (!videoModle.getImagePath().isEmpty()) {
            // Glide shows the logo while loading and the default frame on error, and lets its
            // automatic disk cache strategy decide what to store.
            Glide.with(this).load(videoModle.getImagePath())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.cfw_logo)
                            .error(R.drawable.vedio_default)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(player.thumbImageView);
        }
        if (!videoModle.getSummary().isEmpty()) {
            summary.setText(videoModle.getSummary());
        }
        // The dialog is dismissed only after every view has been filled.
        constantDialog.loadDialogCancel();
    }

    /**
     * 请求推荐视频
     */
    private void requestDataVideoTuiJian() {
        HashMap<String, String> params = new HashMap<>();
        // English and Chinese recommendations differ in catalog id and in the first page number, 1
        // against 0; both ask for six items.
        if (isEnglish) {
            params.put("catalogid", String.valueOf(23563));
            params.put("pageNum", String.valueOf(1));
        } else {
            params.put("catalogid", String.valueOf(23552));
            params.put("pageNum", String.valueOf(0));
        }
        params.put("pageSize", String.valueOf(6));
        OkHttpUtils.getEnqueue("https://app.videonews.example/news_app/App.getVideo.action", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // Dismisses the shared dialog as soon as a successful recommendation response
                    // arrives, which may happen before the detail has been shown.
                    constantDialog.loadDialogCancel();
                    String s = response.body().string();
                    try {
                        JSONObject jsonObjectr = JSONObject.parseObject(s);
                        JSONArray video = jsonObjectr.getJSONArray("video");
                        // For each item, the url is first set from "url" and then overwritten by
                        // the last entry of the urls array whenever that array has at least one
                        // element.
                        for (int i = 0; i < video.size(); i++) {
                            JSONObject jsonObjectModle = video.getJSONObject(i);
                            VideoModle modle = new VideoModle();
                            modle.setFormats(jsonObjectModle.getString("formats"));
                            modle.setTitle(jsonObjectModle.getString("title"));
                            modle.setImagePath(jsonObjectModle.getString("imagePath"));
                            modle.setUrl(jsonObjectModle.getString("url"));
                            modle.setId(jsonObjectModle.getString("id"));
                            // The English flag is stored on every item alongside its parsed
                            // fields.
                            modle.setEnglish(isEnglish);
                            modle.setPublishedTime(CommonTools.formatDate(jsonObjectModle.getString("publishedTime")));
                            JSONArray urls = JSONArray.parseArray(jsonObjectModle.getString("urls"));
                            if (urls.size() >= 1) {
                                modle.setUrl(urls.getString(urls.size() - 1));
                            }
                            dataList.add(modle);
                        }
                        // The grid is filled on the main thread only after every item has been
                        // parsed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                intVideoRmd(dataList);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                response.close();
            }
        });
    }

    /**
     * 推荐视频加载
     *
     * @param dataList
     */
    private void intVideoRmd(List<VideoModle> dataList) {
        // Builds a new adapter each time it is called. The second setLayoutManager replaces the
        // linear one set just before it, so the items show in two columns.
        recyclerView = findViewById(R.id.video_recycle_tuijian);
        videoRecommedAdapter = new VideoRecommedAdapter(NativeVideoGeneralActivity.this);
        recyclerView.setAdapter(videoRecommedAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(NativeVideoGeneralActivity.this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Nested scrolling is turned off, so the grid does not take part in nested scrolling with
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);
        videoRecommedAdapter.setData(dataList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players once the base teardown has run, so none is left behind after the
        // screen is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A true result from JZVideoPlayer.backPress consumes the press and keeps the activity
        // open; otherwise the default back handling runs.
        if (JZVideoPlayer.backPress()) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Players are released, not paused, on every pause.
        JZVideoPlayer.releaseAllVideos();
        // Reports the pause under the same page name that onResume uses, keeping the two
        // statistics calls paired.
        StatisticsUtils.umOnPause(this,"NativeVideoGeneralActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this,"NativeVideoGeneralActivity");
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return true;
    }
}
