/*
 * Plays one news audio clip with play and pause buttons and a progress bar. getView must run
 * before OnResume, which sets the title view. OnResume registers for EventBus, then either replays
 * the title and url cached in preferences when offline or fetches the latest clip, caches it and
 * prepares the MediaPlayer when online. isPrepared and isFirstPlay gate the first play tap, which
 * sets the bar's maximum and starts the updateThread loop; pause, completion and pull-down refresh
 * stop that loop. A stopMp3 event pauses through the pause button's click path, and OnPause
 * unregisters from EventBus.
 */
package homewidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.NetUtils;
import com.wellebex.vedio.JZVideoPlayer;
import com.wellebex.vedio.JZVideoPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import modle.HomeViewModle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

public class ListenNewsWidget extends HomeAbstractWidget {

    private LinearLayout newsPlayerLinear;
    private ImageView play,playOn;
    private TextView newsTitle;
    private SeekBar seekBar;
    /**
     * True until the first play after each preparation; completion and refresh set it back, so the
     * next tap takes the first-play path again.
     */
    private boolean isFirstPlay = true;
    private MediaPlayer mediaPlayer;
    private boolean isSeekBarChanging;
    private String url;
    /**
     * Set by the prepared callback and cleared on completion and refresh; while it is false, the
     * first play tap only shows a toast.
     */
    private boolean isPrepared = false;
    private String ListenNewstitle;
    private List<HomeViewModle> listenNewsList = new ArrayList<>();
    /**
     * Filled by offline OnResume and never cleared here, so each offline resume appends the cached
     * entries again.
     */
    private List<HomeViewModle> listenNewsListCashe = new ArrayList<>();
    private Activity activity;
    /**
     * Hides the base class's mHandler: the handler passed in stays in the superclass field, and
     * this one is bound to the looper of the thread that builds the widget.
     */
    Handler mHandler = new Handler();
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.play) {
                Log.i("zp","点击播放");
                // A first tap needs a prepared player; it sizes the bar to the duration in ms and
                // starts the progress loop.
                if (isFirstPlay) {
                    Log.i("zp","点击播放 isFirstPlay");
                    if (isPrepared) {
                        Log.i("zp","点击播放 isFirstPlay isPrepared");
                        playOn.setVisibility(View.VISIBLE);
                        play.setVisibility(View.GONE);
                        isFirstPlay = false;
                        seekBar.setMax(mediaPlayer.getDuration());
                        mediaPlayer.start();
                        handler.post(updateThread);
                    } else {
                      HSToast.showToast(activity,"准备中，请稍后再试！",Toast.LENGTH_SHORT);
                    }

                } else {
                    //取消播放暂停，重新开始。
                    Log.i("zp","点击播放 notFirstPlay");
                    // Later taps only resume a paused player; a tap while it is already playing
                    // changes nothing.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        playOn.setVisibility(View.VISIBLE);
                        play.setVisibility(View.GONE);
                        mediaPlayer.start();
                        handler.post(updateThread);
                    }
                }
                // This runs after either branch, even when the first tap only showed the not-ready
                // toast.
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
                    jzvd.goOnPlayOnPause();
                }
            } else if (id == R.id.play_on) {
                Log.i("zp","点击暂停");
                // When nothing is playing, pause leaves the player alone, but the buttons still
                // switch back to play.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                // The progress updater stops while paused; the play tap posts it again.
                handler.removeCallbacks(updateThread);
                playOn.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopMp3(String message){
        // Any String event posted while registered reaches here; only stopMp3 acts, and
        // performClick runs the pause branch even while the pause button is hidden.
        if (message.equals("stopMp3")){
            playOn.performClick();
        }
    }

    public ListenNewsWidget(Activity activity, Handler handler) {
        super(activity, handler);
        this.activity = activity;
    }

    @Override
    public void getView(ViewGroup parent) {
        initView(parent);
    }

    private void initView(ViewGroup parent) {

        int layoutId = R.layout.listen_news_layout;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with a parent attaches the layout and returns the parent, whose subtree the
        // lookups below search.
        View root = inflater.inflate(layoutId, parent);
        newsPlayerLinear = (LinearLayout) root.findViewById(R.id.RL_special_data);
        play = (ImageView) root.findViewById(R.id.play);
        newsTitle = (TextView) root.findViewById(R.id.news_title);
        seekBar = (SeekBar) root.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        playOn = (ImageView) root.findViewById(R.id.play_on);
        play.setOnClickListener(clickListener);
        playOn.setOnClickListener(clickListener);
    }

    @SuppressLint("HandlerLeak")
    private void initData() {
        OkHttpUtils.getEnqueue("https://app.news.example/news_app/news_app/App.getAudio.action", new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
                final String Tstr = error.toString();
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
                try {
                    // Only the first list entry is used; a missing list or field throws
                    // JSONException, which skips both caching and player setup.
                    JSONObject jsonObjects = new JSONObject(result).getJSONArray("list").getJSONObject(0);
                    ListenNewstitle = jsonObjects.getString("title");
                    url = jsonObjects.getString("url");
                    HomeViewModle modle1 = new HomeViewModle();
                    modle1.setTitle(ListenNewstitle);
                    modle1.setUrl(url);
                    // listenNewsList is cleared first, so the cache written below holds only the
                    // latest entry fetched.
                    listenNewsList.clear();
                    listenNewsList.add(modle1);
                    HSSharedPreferencesUtils.setParam("listen_news_data",objectToJsonArry());
                    initMediaPlayer(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The title post runs even when parsing failed, in which case the previous title,
                // or null, is shown.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        newsTitle.setText(ListenNewstitle);
                    }
                });
            }

            @Override
            public void handleNoData(int id, Object error) {
                final String Tstr = error.toString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    public String objectToJsonArry(){
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < listenNewsList.size() ; i++) {
            HomeViewModle modle1 = listenNewsList.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("url",modle1.getUrl());
                object.put("title",modle1.getTitle());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String str = jsonArray.toString();
        // org.json writes the array as [..]; the last ] is cut and put back after the wrapper,
        // e.g. [{"url":"u","title":"t"}] becomes {"list":[{"url":"u","title":"t"}]}, the shape
        // OnResume reads back; an empty list gives {"list":[]}.
        String sbuStr = str.substring(0, str.length()-1);
        return "{"+"\"list\":"+sbuStr+"]}";
    }

    /**
     * 初始化播放
     */
    private void initMediaPlayer(String url) {
        try {
            // An empty url leaves the player and isPrepared untouched.
            if (!CommonTools.isEmpty(url)) {
                if(mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to the idle state, which setDataSource requires; a
                // newly built one is already idle.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);//设置数据源
                //通过异步的方式装载媒体资源
                mediaPlayer.prepareAsync();
                //装载完毕回调
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Preparing only raises the flag; playback waits for the user's first play
                        // tap.
                        isPrepared = true;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //播放完成
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        Log.i("zp", "播放完成");
                        // After completion the player is reset and prepared again from the same
                        // url, so the next tap starts from the beginning through the first-play
                        // path.
                        mediaPlayer.reset();
                        handler.removeCallbacks(updateThread);
                        playOn.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                        isFirstPlay = true;
                        isPrepared = false;
                        initMediaPlayer(url);
                    }
                });
            }

        } catch (IOException e) {
            // A setDataSource failure is only printed, and no prepared callback follows.
            e.printStackTrace();
        }
    }

    @Override
    public void OnCreate() {

    }

    @Override
    public void OnResume() {
        // OnResume and OnPause must alternate, since EventBus throws when an already registered
        // subscriber registers again.
        EventBus.getDefault().register(this);
        if (!NetUtils.isConnected(activity)){
            String listenNewsData = (String)HSSharedPreferencesUtils.getParam("listen_news_data","");

            try {
                JSONArray jsonArray = new JSONObject(listenNewsData).getJSONArray("list");

                for(int i = 0 ; i < jsonArray.length() ; i ++) {
                    HomeViewModle model = new HomeViewModle();
                    JSONObject jsonObjectValue = jsonArray.getJSONObject(i);
                    String title = jsonObjectValue.getString("title");
                    // The last entry's title wins here, and the last entry's url is the one
                    // played.
                    ListenNewstitle = title ;
                    String url =  jsonObjectValue.getString("url");
                    model.setTitle(title);
                    model.setUrl(url);
                    listenNewsListCashe.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The title view is set even when the cache gave nothing, showing whatever title was
            // last held.
            newsTitle.setText(ListenNewstitle);
            // nothing cached yet
            if (!listenNewsListCashe.isEmpty()) {
                initMediaPlayer(listenNewsListCashe.get(listenNewsListCashe.size() - 1).getUrl());
            }
        }else {
            initData();
        }
    }

    @Override
    public void OnPause() {

        EventBus.getDefault().unregister(this);

    }

    Handler handler = new Handler();
    /**
     * The updater reschedules itself every 100 ms while the audio plays: pause, completion and
     * refresh remove it. Progress is the position in ms, matching the max set on first play.
     */
    Runnable updateThread = new Runnable(){
        // A null player ends the loop, because the runnable then stops reposting itself.
        public void run(){
            //获得歌曲现在播放位置并设置成播放进度条的值
            if(mediaPlayer != null){
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                //每次延迟100毫秒再启动线程
                handler.postDelayed(updateThread, 100);
            }
        }
    };

    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    @Override
    public void onPullDownRefresh() {
        handler.removeCallbacks(updateThread);
        // The player is released and dropped, so the next initMediaPlayer builds a new one.
        if (mediaPlayer != null ){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        seekBar.setProgress(0);
        isFirstPlay = true;
        isPrepared = false;
        playOn.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
        // The refresh always fetches again, without checking the connection as OnResume does.
        initData();
    }
}
