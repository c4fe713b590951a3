/*
 * Lets the user rearrange the home-page columns, split into a selected list and a not-yet-chosen
 * list. On create, both lists are read as JSON from shared preferences and parsed. They are then
 * handed to an adapter on a vertical RecyclerView that has drag support. The adapter reports
 * delete, add and move actions through the listener callbacks, which update the two field lists in
 * place and refresh the adapter. When the screen closes, both lists are written back as JSON and
 * an event with id 1 is posted.
 */
package activity;

import adapter.HomeLmEditorAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hs_home.R;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.winner.um.StatisticsUtils;

import event.EventAction;

import helper.HomeTabItemDragHelperCallback;

import java.util.ArrayList;
import java.util.List;

import listener.HomeLmEditorListener;

import modle.HomeLmbsModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both lists are owned by this activity, and the callbacks index them from adapter positions. The
 * index offsets in the callbacks therefore depend on how the adapter lays out its rows.
 */
public class HomeLmEditorActivity extends HsAbstractActivity implements HomeLmEditorListener, View.OnClickListener {
    private TextView titleTv;

    private ImageView rightTV;
    /**
     * 首页栏目 我的栏目数据
     */
    private ArrayList<HomeLmbsModel> selectList = new ArrayList<>();
    /**
     * 首页栏目 未选择的栏目数据
     */
    private ArrayList<HomeLmbsModel> unSelectList = new ArrayList<>();
    private HomeLmEditorAdapter adapter;
    private ItemTouchHelper helper;
    private ImageButton homeBtn;

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.home_lm_editor_setting_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_lm_editor_setting_activity;
    }

    @Override
    protected void onHsCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color._2388F0), 255);
        getColumnData();
    }

    @Override
    protected void onHsTitleCreate() {
        titleTv = findViewById(R.id.title_text);
        rightTV = findViewById(R.id.right_tv);
        rightTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The right title icon is the only close control handled here; it goes through finish so
        // the lists are saved.
        if (v.getId() == R.id.right_tv) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Both lists are saved before the event is posted, so they are already stored when
        // subscribers receive it. Any other exit that calls finish also saves.
        saveConfig(objectToJsonArry(selectList), "key_home_column_data");
        saveConfig(objectToJsonArry(unSelectList), "key_home_column_choice_data");
        EventAction<Integer> eventAction = new EventAction<>();
        eventAction.setEventId(1);
        EventBus.getDefault().post(eventAction);
        super.finish();
    }

    /**
     * Returns an empty list when result is empty or not a JSON object, because the JSONException
     * is caught. If one entry lacks a key, parsing stops there and the entries read before it are
     * kept.
     */
    public ArrayList<HomeLmbsModel> parseData(String result) {
        ArrayList<HomeLmbsModel> temp = new ArrayList<HomeLmbsModel>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // 获取栏目数组
            JSONArray jsonArray = jsonObject.getJSONArray("lmList");
            for (int i = 0; i < jsonArray.length(); i++) {
                HomeLmbsModel homeViewModle = new HomeLmbsModel();
                JSONObject jsonObjects = jsonArray.getJSONObject(i);
                //id,name,lmbs,version,url,isH5
                homeViewModle.id = jsonObjects.getString("id");
                homeViewModle.name = jsonObjects.getString("name");
                homeViewModle.lmbs = jsonObjects.getString("lmbs");
                homeViewModle.version = jsonObjects.getString("version");
                homeViewModle.url = jsonObjects.getString("url");
                homeViewModle.isH5 = jsonObjects.getString("isH5");
                temp.add(homeViewModle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 从缓存中读取我的栏目数据和未选择栏目数据。
     */
    public void getColumnData() {
        //读取缓存的数据
        String select = (String) HSSharedPreferencesUtils.getParam("key_home_column_data", "");
        // On first run the stored value defaults to an empty string, so both lists start empty.
        selectList = parseData(select);
        String unSelect = (String) HSSharedPreferencesUtils.getParam("key_home_column_choice_data", "");
        unSelectList = parseData(unSelect);
        // The field lists themselves are passed to the adapter, so later in-place edits to the
        // fields are the same lists the adapter was built with.
        initView(selectList, unSelectList);
    }

    private void initView(List<HomeLmbsModel> selectList, List<HomeLmbsModel> unSelectList) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The helper is also given to the adapter along with this activity as the listener, so
        // drags end up in onItemMove.
        HomeTabItemDragHelperCallback callback = new HomeTabItemDragHelperCallback();
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        adapter = new HomeLmEditorAdapter(this, helper, selectList, unSelectList, this);
        recyclerView.setAdapter(adapter);
        // This listener never intercepts and ignores all events, so touches pass through to the
        // rows and the drag helper.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * 移除按钮的回调
     */
    @Override
    public void onDeleteClick(List<HomeLmbsModel> myList, List<HomeLmbsModel> choiceList, int position) {
        // Adapter position minus one gives the selectList index, so position 1 is selectList[0].
        // The removed item goes to the front of both the unselected field list and the adapter's
        // choice list.
        HomeLmbsModel homeViewModle = selectList.get(position - 1);
        selectList.remove(position - 1);
        unSelectList.add(0, homeViewModle);
        choiceList.add(0, homeViewModle);
        adapter.setData(selectList, choiceList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 增加按钮的回调
     */
    @Override
    public void onAddClick(List<HomeLmbsModel> myList, List<HomeLmbsModel> choiceList, int position) {
        // Choice rows follow the selected rows plus two other rows. With 3 selected items,
        // position 6 gives 6 - 2 - 3 = index 1. The same index is removed from both choiceList and
        // unSelectList before the item is appended to selectList.
        HomeLmbsModel homeViewModle = choiceList.get(position - 2 - selectList.size());
        choiceList.remove(position - 2 - selectList.size());
        unSelectList.remove(position - 2 - selectList.size());
        selectList.add(selectList.size(), homeViewModle);
        adapter.setData(selectList, choiceList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Only drags that start within the selected rows (positions 1 to selectList.size())
        // reorder data. For example, moving from 2 to 1 removes selectList[1] and inserts it at
        // index 0.
        if (fromPosition <= selectList.size()) {
            HomeLmbsModel item = selectList.get(fromPosition - 1);
            selectList.remove(fromPosition - 1);
            selectList.add(toPosition - 1, item);
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * 保存配置方法
     */
    public void saveConfig(String config, String params) {
        HSSharedPreferencesUtils.setParam(params, config);
    }

    /**
     * 将对象的数据组织成jsonArray返回
     *
     * @param models 要做jsonArry转化的对象集合
     * @return 返回JsonArray
     */
    public String objectToJsonArry(List<HomeLmbsModel> models) {
        // A failing put drops that model but keeps the rest.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < models.size(); i++) {
            HomeLmbsModel modle = models.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("id", modle.id);
                object.put("name", modle.name);
                object.put("lmbs", modle.lmbs);
                object.put("isH5", modle.isH5);
                object.put("url", modle.url);
                object.put("version", modle.version);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String str = jsonArray.toString();
        // Strips the closing bracket of the array text and then appends it back together with the
        // wrapper's brace. An empty list gives {"lmList":[]}, which is the shape parseData reads
        // back.
        String sbuStr = str.substring(0, str.length() - 1);
        return "{\"lmList\":" + sbuStr + "]}";
    }

    @Override
    protected void onResume() {
        // The screen name is reported to statistics on resume and pause, using the same literal in
        // both calls.
        super.onResume();
        StatisticsUtils.umOnResume(this, "HomeLmEditorActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "HomeLmEditorActivity");
    }
}
