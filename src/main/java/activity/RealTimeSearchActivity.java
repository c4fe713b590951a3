/*
 * Runs a live news search with a saved history. While the box is empty, a RecyclerView shows the
 * search history and a hot list passed in through the intent. When text is entered, a ListView
 * shows the results of a POST request that is sent on every text change. Because several requests
 * can be in flight, each response is checked against latestSreachContent, and any response for an
 * older query is discarded. Picking a result saves the query to a history of at most four entries,
 * stored as JSON under "history_list". Both result clicks and hot-item clicks open
 * WebViewGeneralActivity with a URL that carries the device IMEI and uid.
 */
package activity;

import adapter.HistoryAdapter;
import adapter.MySearchAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.example.hs_home.R;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.winner.buss.WebViewGeneralActivity;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.HistoryItemOnClick;

import modle.HomeViewModle;
import modle.SreachItemModle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

public class RealTimeSearchActivity extends HsAbstractActivity implements HistoryItemOnClick {
    private EditText sreachTv;
    private RecyclerView recyclerView;
    private ListView sreachListView;
    private MySearchAdapter mySearchAdapter;
    private HistoryAdapter historyAdapter;
    private List<SreachItemModle> sreachList = new ArrayList<>();
    /**
     * Handed to MySearchAdapter.
     */
    Handler mHandler = new Handler();
    private List<HomeViewModle> historyList = new ArrayList<>();
    /**
     * Holds the history parsed from preferences; it is copied into historyList, which is the list
     * the adapter and the save logic use.
     */
    private List<HomeViewModle> historyListCashe = new ArrayList<>();
    private String title;
    private String url;
    private String source;
    private String date;
    private String img;
    private String id1;
    /**
     * Hot items from the intent; indexed with a row offset in onHotItemClick.
     */
    private List<SreachItemModle> list;
    private JSONArray jsonArray;
    private String imei;
    private String uid;
    /**
     * Written on the UI thread in initSreachData and read inside the network callback; volatile
     * makes the latest write visible there.
     */
    private volatile String latestSreachContent;

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.realtime_search_title_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.realtime_search_activity_layout;
    }

    @Override
    protected void onHsCreate() {
        sreachListView = (ListView) findViewById(R.id.sreach_listView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        sreachTv = (EditText) findViewById(R.id.home_search_tv);
        ImageButton cancleButton = findViewById(R.id.cancle_button);
        StatusBarUtil.setColor(this, getResources().getColor(R.color._FFFFFF_100), 255);

        //取出缓存的历史搜索
        String history = (String) HSSharedPreferencesUtils.getParam("history_list", "");
        // If the stored JSON is malformed, the entries read before the failing one are kept and
        // the rest are skipped.
        if (!CommonTools.isEmpty(history)) {
            try {
                JSONObject jsonObject = new JSONObject(history);
                // 获取历史搜索的数组
                JSONArray jsonArray = jsonObject.getJSONArray("history");
                for (int i = 0; i < jsonArray.length(); i++) {
                    HomeViewModle homeViewModle11 = new HomeViewModle();
                    JSONObject JSONObjects = jsonArray.getJSONObject(i);
                    String name = JSONObjects.getString("name");
                    homeViewModle11.setName(name);
                    historyListCashe.add(homeViewModle11);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // getSerializableExtra returns null when the extra is absent, so list can be null;
        // onHotItemClick checks for that.
        list = (List<SreachItemModle>) getIntent().getSerializableExtra("homeTitleList");
        // The screen starts in history mode, with the results ListView hidden.
        recyclerView.setVisibility(View.VISIBLE);
        sreachListView.setVisibility(View.GONE);
        if (historyListCashe != null && historyListCashe.size() > 0) {
            historyList.clear();
            historyList.addAll(historyListCashe);
        }
        historyAdapter = new HistoryAdapter(RealTimeSearchActivity.this, historyList, list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(RealTimeSearchActivity.this));
        recyclerView.setAdapter(historyAdapter);
        mySearchAdapter = new MySearchAdapter(RealTimeSearchActivity.this, new ArrayList<SreachItemModle>(), mHandler, this);
        sreachListView.setAdapter(mySearchAdapter);


        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealTimeSearchActivity.this.finish();
            }
        });

        sreachTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sreachContent = s.toString();
                // Clearing the text switches back to history mode and resets the results adapter
                // to the hot list; latestSreachContent is not changed here.
                if (CommonTools.isEmpty(sreachContent)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    sreachListView.setVisibility(View.GONE);
                    sreachList.clear();
                    mySearchAdapter.setSreachList(list);
                    mySearchAdapter.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    sreachListView.setVisibility(View.VISIBLE);
                    // Stale results are dropped (and the list told so) before the new request.
                    // Every text change that leaves text sends a request.
                    mySearchAdapter.setSreachList(null);
                    mySearchAdapter.notifyDataSetChanged();
                    initSreachData(sreachContent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imei = CommonTools.getImei(this);
        uid = CommonTools.getUuid(this);
    }

    @Override
    protected void onHsTitleCreate() {

    }

    /**
     * 按关键字请求搜索结果，每页20条
     *
     * @param sreachContent 搜索关键字
     */
    @SuppressLint("HandlerLeak")
    private void initSreachData(final String sreachContent) {
        // Recorded before the request is queued so that any earlier in-flight request sees a
        // mismatch when its response arrives. For example, typing "ab" after "a" makes the "a"
        // response return early at the equality check.
        latestSreachContent = sreachContent;
        HashMap<String, String> params = new HashMap<>();
        params.put("searchword", sreachContent);
        // Asks the server for up to 20 results per request.
        params.put("perpage", String.valueOf(20));
        OkHttpUtils.postEnqueue("https://news-app.example/mobile_app/mobile_app/App.search.action", params, new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
                final String Tstr = error.toString();
                // The error text is shown through post as a Runnable instead of being toasted
                // directly from the callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RealTimeSearchActivity.this, Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void handleData(int id, Object data) {
                if (!sreachContent.equals(latestSreachContent)) {
                    return;
                }
                final String result = data.toString();
                // The shared result list is reused, so the old results are removed before the new
                // response is parsed into it.
                if (sreachList.size() > 0) {
                    sreachList.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SreachItemModle sreachItemModle = new SreachItemModle();
                            // A malformed entry is skipped, and the loop continues with the next
                            // one.
                            try {
                                JSONObject jsonObjects = jsonArray.getJSONObject(i);
                                title = jsonObjects.getString("title");
                                url = jsonObjects.getString("url");
                                source = jsonObjects.getString("source");
                                date = jsonObjects.getString("date");
                                img = jsonObjects.getString("img");
                                id1 = jsonObjects.getString("id");
                                sreachItemModle.setTitle(title);
                                sreachItemModle.setDate(date);
                                sreachItemModle.setUrl(url);
                                sreachItemModle.setSource(source);
                                sreachItemModle.setImg(img);
                                sreachItemModle.setId(id1);
                                sreachList.add(sreachItemModle);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Adapter updates are moved to the UI thread because this callback hands its
                    // work over through runOnUiThread. An empty result list leaves the adapter
                    // holding the null that was set when the text changed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sreachList != null && sreachList.size() > 0) {
                                mySearchAdapter.setSreachList(sreachList);
                                mySearchAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                } catch (JSONException e) {
                    // On a top-level parse failure, the adapter still receives sreachList, which
                    // may be empty at that point.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mySearchAdapter.setSreachList(sreachList);
                            mySearchAdapter.notifyDataSetChanged();
                        }
                    });
                    e.printStackTrace();
                }
            }

            @Override
            public void handleNoData(int id, Object error) {
                final String Tstr = error.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RealTimeSearchActivity.this, Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    public void onHistoryTextClick(String textHistory) {
        // Mirrors the text watcher: an empty history entry returns to history mode, and any other
        // entry switches to the results view.
        if (CommonTools.isEmpty(textHistory)) {
            recyclerView.setVisibility(View.VISIBLE);
            sreachListView.setVisibility(View.GONE);
            sreachList.clear();
            mySearchAdapter.setSreachList(list);
            mySearchAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            sreachListView.setVisibility(View.VISIBLE);
            // setText fires the TextWatcher, which also switches the views and requests results
            // for this text.
            sreachTv.setText(textHistory);
            initSreachData(textHistory);
        }


    }

    @Override
    public void onHistroyDeleteClick(String textHistory) {
        //处理删除逻辑，同时更新适配器将数据更新
        String historyString = objectToJsonArry(historyList, textHistory);
        HSSharedPreferencesUtils.setParam("history_list", historyString);
        historyAdapter.setHistoryList(historyList);

    }

    @Override
    public void onHotItemClick(View v, int position) {
        Intent intent = new Intent(this, WebViewGeneralActivity.class);
        intent.putExtra("title_name", "");
        if (list != null && list.size() > 0) {
            // Hot rows follow two other rows when there is no history, and three when there is.
            // With history present, position 3 maps to list[0]; without history, position 2 does.
            if (historyList == null || historyList.size() == 0) {//历史搜索为0
                intent.putExtra("url", list.get(position - 2).getUrl() + "&Imei=" + imei + "&uid=" + uid);
                intent.putExtra("share_title", list.get(position - 2).getTitle());
            } else if (historyList != null && historyList.size() > 0) {
                intent.putExtra("url", list.get(position - 3).getUrl() + "&Imei=" + imei + "&uid=" + uid);
                intent.putExtra("share_title", list.get(position - 3).getTitle());
            }
        }
        // The extra is the string "true" rather than a boolean.
        intent.putExtra("is_show_share_button", "true");
        this.startActivity(intent);
    }

    @Override
    public void onSearchItemClick(View v, int position) {
        // The history entry comes from the current box text, not from the clicked result.
        String sreachContentText = sreachTv.getText().toString();
        HomeViewModle modle;
        modle = new HomeViewModle();
        if (historyList != null && historyList.size() > 0) {
            // A full history of four or more drops the entry at index 3 and puts the new text
            // first. For example, [a,b,c,d] plus e becomes [e,a,b,c]. Text that is already present
            // leaves the history unchanged.
            if (historyList.size() >= 4) {
                List<String> allStrings = new ArrayList<>();
                for (int i = 0; i < historyList.size(); i++) {
                    allStrings.add(historyList.get(i).getName());
                }
                if (!allStrings.contains(sreachContentText)) {
                    historyList.remove(historyList.get(3));
                    modle.setName(sreachContentText);
                    historyList.add(0, modle);
                }

            } else {
                // A shorter history appends the new text at the end, unless the same name is
                // already present.
                modle.setName(sreachContentText);
                if (historyList != null && historyList.size() > 0) {
                    List<String> xxx = new ArrayList<>();
                    for (int i = 0; i < historyList.size(); i++) {
                        xxx.add(historyList.get(i).getName());
                    }
                    if (!xxx.contains(sreachContentText)) {
                        historyList.add(modle);
                    }
                } else {
                    historyList.add(modle);
                }
            }

        } else {
            modle.setName(sreachContentText);
            historyList.add(modle);
        }
        // The history is saved before the web page is opened, so it persists even if the user
        // never returns.
        String historyString = objectToJsonArry(historyList, "");
        HSSharedPreferencesUtils.setParam("history_list", historyString);
        Intent intent = new Intent(this, WebViewGeneralActivity.class);
        intent.putExtra("title_name", "");
        if (sreachList != null && sreachList.size() > 0) {
            // Here position indexes sreachList directly, with no row offset. The result id is
            // appended to the URL as wid.
            SreachItemModle sreachItemModle = sreachList.get(position);
            intent.putExtra("share_title", sreachItemModle.getTitle());
            intent.putExtra("url", sreachItemModle.getUrl() + "&Imei=" + imei + "&uid=" + uid + "&wid=" + sreachItemModle.getId());
            intent.putExtra("share_image_url", sreachItemModle.getImg());
        }
        intent.putExtra("is_show_share_button", "true");
        this.startActivity(intent);
    }

    /**
     * @param content 如果 content为空，就不作判断，不为空，就删除原list中的数据，重新添加进json数组
     */
    private String objectToJsonArry(List<HomeViewModle> historyList, String content) {
        JSONArray jsonArray = new JSONArray();
        if (!CommonTools.isEmpty(content)) {
            if (historyList != null && historyList.size() > 0) {
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).getName().equals(content)) {
                        historyList.remove(historyList.get(i));
                    }
                }
            }
        }
        for (int i = 0; i < historyList.size(); i++) {
            HomeViewModle modle = historyList.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("name", modle.getName());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String str = jsonArray.toString();
        // Same bracket trick as for the column lists: drop the final "]" and append "]}". An empty
        // history gives {"history":[]}.
        String sbuStr = str.substring(0, str.length() - 1);
        return "{\"history\":" + sbuStr + "]}";
    }

    @Override
    protected boolean isSupportSwipeBack() {
        // Lets this screen be closed by the swipe-back gesture of the base activity.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "RealTimeSearchActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "RealTimeSearchActivity");
    }
}
