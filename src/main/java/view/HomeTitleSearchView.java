/*
 * Shows a search bar at the top of the home screen whose text is the first default hot word. On
 * construction, init inflates the layout. It then shows the cached hot word when offline, or calls
 * requestData when connected. The response handler parses up to five entries into homeTitleList,
 * caches the first title under "home_title_data" and posts it to the text view on the UI thread.
 * Tapping the text opens RealTimeSearchActivity with homeTitleList as a Serializable extra, so the
 * search screen receives whatever has been parsed by then.
 */
package view;

import activity.RealTimeSearchActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.NetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import modle.SreachItemModle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

/**
 * 首页title搜索框
 */

public class HomeTitleSearchView extends LinearLayout implements View.OnClickListener {
    private ImageButton CFWlogo;
    private TextView search;
    private String titleCashe;
    /**
     * Kept from the constructor; the data handler casts it to Activity to reach the UI thread, so
     * the view must be created with an Activity context.
     */
    private Context mContext;
    private String title;
    private String url;
    private String day;
    private String firstTitle;
    private List<SreachItemModle> homeTitleList = new ArrayList<>();

    public HomeTitleSearchView(Context context) {
        super(context);
        init(context);
    }

    public HomeTitleSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTitleSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors delegate here, so every instance is wired up and, when online, starts
     * a request.
     */
    public void init(Context context) {
        mContext = context;
        View mainView = LayoutInflater.from(context)
                .inflate(R.layout.home_view_title, this);
        // Height is fixed at 50 dp, converted to pixels.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT
                , CommonTools.dpToPx(50.0F));
        mainView.setLayoutParams(params);
        search = (TextView) findViewById(R.id.home_search_tv);
        search.setOnClickListener(this);
        if (!NetUtils.isConnected(mContext)) {
            // Offline, the hot word last saved by handleData is shown, with an empty string as the
            // default when nothing was saved yet.
            titleCashe = (String) HSSharedPreferencesUtils.getParam("home_title_data", "");
            search.setText(titleCashe);
        } else {
            requestData();
        }
    }

    //请求热词
    @SuppressLint("HandlerLeak")
    public void requestData() {
        OkHttpUtils.getEnqueue("https://app.newsportal.example/news_app/news_app/App.searchDefault.action", new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
                // Callbacks may arrive off the UI thread, so the toast is posted to this view's
                // message queue.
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
                String result = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray mJsonArray = jsonObject.getJSONArray("default");
                    if (mJsonArray != null && mJsonArray.length() > 0) {
                        // Reads at most five entries; if the array is shorter, getJSONObject
                        // throws for each missing index and the inner catch skips it, so the list
                        // holds only entries that parsed.
                        for (int i = 0; i < 5; i++) {
                            SreachItemModle sreachItemModle = new SreachItemModle();
                            try {
                                JSONObject jsonObjects = mJsonArray.getJSONObject(i);
                                title = jsonObjects.getString("title");
                                url = jsonObjects.getString("url");
                                day = jsonObjects.getString("day");
                                sreachItemModle.setTitle(title);
                                sreachItemModle.setDate(day);
                                sreachItemModle.setUrl(url);
                                homeTitleList.add(sreachItemModle);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The first entry is read again independently of the loop and becomes both
                        // the cached value and the displayed text.
                        JSONObject obj = mJsonArray.getJSONObject(0);
                        firstTitle = obj.getString("title");
                        //同步sp
                        HSSharedPreferencesUtils.setParam("home_title_data", firstTitle);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                search.setText(firstTitle);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleNoData(int id, Object error) {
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
    public void onClick(View v) {
        Intent intent = new Intent(mContext, RealTimeSearchActivity.class);
        // The cast works because ArrayList is Serializable; the list may still be empty if no
        // response has been handled yet.
        intent.putExtra("homeTitleList", (Serializable) homeTitleList);
        mContext.startActivity(intent);
    }


}
