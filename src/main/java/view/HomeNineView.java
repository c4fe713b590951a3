/*
 * Builds a horizontal row of shortcut icons that each open a web page in WebViewGeneralActivity.
 * Construction sets centered match-parent layout params and calls initLocalData, which fills
 * models with five fixed entries and then calls initView. initView inflates one equal-width item
 * per entry and tags each item with its index. onClick reads that index back to look up the model
 * and choose a page title. initData fetches a remote icon response and rebuilds the local entries
 * when CommonTools.compareVersion of the reported version against a fixed string returns zero or
 * less.
 */
package view;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hs_home.R;
import com.wellebex.config.HsConfiguration;
import com.wellebex.utils.CommonTools;
import com.wellebex.winner.buss.WebViewGeneralActivity;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import modle.HomeViewModle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

public class HomeNineView extends LinearLayout implements View.OnClickListener{

    private Context mContext;
    /**
     * Order matters: onClick uses the position in this list both to find the entry and to choose
     * its title. The list is only ever appended to, so each initLocalData call adds five more
     * entries and five more item views.
     */
    private List<HomeViewModle> models = new ArrayList<>();

    public HomeNineView(Context context) {
        super(context);
        init(context);
    }

    public HomeNineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Called from every constructor. The icons are built from local data straight away, without
     * waiting for a network request.
     */
    public void init(Context context) {
        this.mContext = context;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        initLocalData();
    }

    @SuppressLint("HandlerLeak")
    private void initData() {
        OkHttpUtils.getEnqueue("https://app.finportal.example/portal_app/portal_app/App.getTopIcon.action", new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
                final String Tstr = error.toString();
                // The error and no-data callbacks post the error text as a long toast so it shows
                // on the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(),Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void handleData(int id, Object data) {
                String result = data.toString();
                String newVersion;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Reads version and the icon array from the response; a missing field or
                    // malformed JSON throws JSONException, which is only logged.
                    newVersion = jsonObject.get("version").toString();
                    JSONArray jsonArray = jsonObject.getJSONArray("icon");
                    if (jsonArray != null && jsonArray.length() > 0){
                        JSONObject jsonObjects = new JSONObject(jsonArray.get(1).toString());
                        if (jsonObjects != null && jsonObjects.toString().length() > 0){
                        }
                    }
                    // A compareVersion result of zero or less rebuilds the local entries and
                    // views.
                    if (CommonTools.compareVersion(newVersion,"1.0.0.5") <= 0){
                        initLocalData();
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
                        Toast.makeText(getContext(),Tstr, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The tag holds the index set by initView. For example, tapping the third item gives 2 and
        // the insurance entry.
        int index = Integer.parseInt(v.getTag().toString());
        HomeViewModle model = models.get(index);
        bundle.putString("jumpId",model.getJumpId());
        bundle.putString("url", model.getUrl());
        System.out.println("url...." + model.getUrl());
        String title = "";
        // Titles follow the order set in initLocalData. Indexes 1 and 3 open with an empty title,
        // and indexes 0, 2 and 4 use fixed titles.
        if (index == 0){
            title = "个股诊断";
        }else if (1 == index){
            title = "";
        }else if (2 == index){
            title = "保险排行榜";
        }else if (3 == index){
            title = "";
        }else if (4 == index){
            title = "基金F10";
        }
        // The activity receives the entry's url, the chosen title and a share flag passed as the
        // string false.
        Intent intent = new Intent(mContext, WebViewGeneralActivity.class);
        intent.putExtra("url", model.getUrl());
        intent.putExtra("title_name", title);
        intent.putExtra("is_show_share_button", "false");
        mContext.startActivity(intent);

    }

    /**
     * 设置数据
     */
    public void initLocalData(){
        // Entries are added in a fixed order: diagnosis, query, insurance, securities, fund. The
        // titles chosen in onClick depend on this order.
        HomeViewModle diagnosis = new HomeViewModle();
        diagnosis.setName("个股诊断");
        diagnosis.setDrawble(R.drawable.sp_home_icon);
        diagnosis.setUrl("https://v85uh9wsf.lightyy.com/secudiagnosis_plus.html?s=000001&p=hsjy_1104&u=abc123");
        models.add(diagnosis);

        HomeViewModle query = new HomeViewModle();
        query.setName("金融查");
        query.setDrawble(R.drawable.jrc_home_icon);
        query.setUrl("http://fi.finportal.example/index.html");
        models.add(query);

        HomeViewModle insurance = new HomeViewModle();
        insurance.setName("保险排行榜");
        insurance.setDrawble(R.drawable.insurance_home_icon);
        insurance.setUrl("http://insurance.finportal.example/ranking?type=1");
        models.add(insurance);

        HomeViewModle stock = new HomeViewModle();
        stock.setName("证券");
        stock.setDrawble(R.drawable.securities_home_icon);
        // ip stays empty when the address lookup throws SocketException, and the error is only
        // logged.
        String ip = "";
        try {
            ip = CommonTools.getLocalIpAddress(mContext);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        String macAddress ;
        // From API level 23 the MAC comes from CommonTools.getMacAddr. Older versions read it from
        // the Wi-Fi connection info, obtained through the application context of HsConfiguration.
        if (Build.VERSION.SDK_INT>=23){
            macAddress = CommonTools.getMacAddr();
        }else {
            WifiManager wifiMan = (WifiManager) HsConfiguration.getInstance().getContext().getApplicationContext().getSystemService(Service.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        }

        String imei = CommonTools.getImei(mContext);
        String temp = "https://hw.cnht.com.cn?cnl=CHANNEL_ID&opStation={localAdressIp}-{macAddress}-{imei}" ;
        // The IP placeholder is filled only when an IP was found; otherwise the literal
        // placeholder text stays in the URL. The MAC and IMEI placeholders are always replaced.
        if (!CommonTools.isEmpty(ip)){
            temp = temp.replace("{localAdressIp}",ip);
        }
        temp = temp.replace("{macAddress}",macAddress).replace("{imei}", imei);
        stock.setUrl(temp);
        models.add(stock);

        HomeViewModle fund = new HomeViewModle();
        fund.setName("基金");
        fund.setDrawble(R.drawable.fund_home_icon);
        fund.setUrl("https://v85uh9wsf.lightyy.com/jjf10_index.html?s=000021&p=HSJY_1104&gc=0&u=lights#/jjf10/jjf10index");
        models.add(fund);
        // Views are built only after all five entries exist, so initView sees the full list.
        initView();
    }

    private void initView(){
        for (int i = 0; i <models.size() ; i++) {
            HomeViewModle homeNineModel = models.get(i);
            // Each item gets width 0 and weight 1, so all items share the row equally. Inflating
            // with a null parent means these params must be set by hand.
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_nine_item,null);
            LayoutParams itemparams = new LayoutParams(0,LayoutParams.MATCH_PARENT);
            itemparams.weight = 1;
            itemparams.gravity = Gravity.CENTER;
            itemView.setLayoutParams(itemparams);
            itemView.setTag(homeNineModel.getUrl());
            TextView title = itemView.findViewById(R.id.nine_title);
            ImageView img = itemView.findViewById(R.id.nine_img);
            title.setText(homeNineModel.getName());
            img.setImageResource(homeNineModel.getDrawble());
            itemView.setOnClickListener(this);
            // This index tag replaces the URL tag set above, and onClick parses it as an int.
            itemView.setTag(String.valueOf(i));
            addView(itemView);
        }
    }



}
