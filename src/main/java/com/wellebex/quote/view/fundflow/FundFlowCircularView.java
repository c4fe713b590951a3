/*
 * Fetches fund-flow figures for the stock held in the view's tag from the cloud fundflow endpoint
 * and shows them in two stacked widgets: a ring chart of retail and main-force inflow and outflow,
 * and a histogram of net inflow by order size. request() calls sendPacket, which posts the token
 * and stock code through OkHttp; the callback hands the body to handlerSucess. handlerSucess
 * parses it through create and calFundFlowData, fills both widgets and calls onRefresh with -1
 * (error), 0 (no data) or 1 (normal). requestId is shared across calls, so a response that is no
 * longer the newest is shown as an error.
 */
package com.wellebex.quote.view.fundflow;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.HsReqCloudTokenUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.utils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金流向视图，请求云接口 /quote/v1/fundflow
 */

public class FundFlowCircularView extends ColligateInfoDetailView {
    /**
     * Incremented by every sendPacket call; each callback compares it with the value it captured
     * to tell whether a newer request has been sent since.
     */
    private int requestId;
    // 当前股票
    private Stock mStock;
    // 默认值
    private String [] fields = {"little","medium","large","super"};
    
    // 圆环View
    private CircularView mCircularView;
    // 分割线
    private View divider_view;
    // 资金净流入额View
    private HistogramView mHistogramView;
    // 是否允许请求
    private boolean enableRequest = true;

    private long refreshInterval = 2 *1000; //默认2s
    private boolean mNeedRefresh = false;

    public void setEnableRequest(boolean enableRequest) {
        this.enableRequest = enableRequest;
    }

    public FundFlowCircularView(Context context) {
        super(context);
        init(context);
    }

    public FundFlowCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // The interval is parsed from a fixed string, and only if Tools.isInteger accepts it, so
        // refreshInterval ends up as 2000 ms.
        String interval_str = "2000";
        if (Tools.isInteger(interval_str)) {
            refreshInterval = Integer.parseInt(interval_str);
        }

        // The four ring labels and colors set below line up by index with the flowData array built
        // in calFundFlowData: retail inflow, main-force inflow, main-force outflow, retail
        // outflow.
        mCircularView = new CircularView(context);
        mCircularView.setBackgroundColor(Color.WHITE);
        //设置字符
        mCircularView.setIndicatorStrings(new String[]{"散户流入", "主力流入","主力流出", "散户流出"});
        //设置颜色
        mCircularView.setIndicatorColor(new int[]{0xffff8b3d,0xfff15a4a,0xff0db789,0xff64c95f});
        //设置虚线圆环颜色
        mCircularView.setDottedCircularColor(0xffd6d6d9);
        addView(mCircularView);

        // 分割线
        divider_view = new View(context);
        divider_view.setBackgroundColor(getResources().getColor(R.color._d6d6d9));
        addView(divider_view);

        mHistogramView = new HistogramView(context);
        mHistogramView.setBackgroundColor(Color.WHITE);
        mHistogramView.setTitle("资金净流入额 (万元)");
        // Label order (super, large, medium, small) matches the order of pureInflowData from
        // calFundFlowData, since normalPureInflowData pairs labels with values by index.
        mHistogramView.setIndicatorStrings(new String[]{"净超大单", "净大单","净中单", "净小单"});
        addView(mHistogramView);

        android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams)divider_view.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = 1;
        lp.leftMargin = Tools.dpToPx(20);
        lp.rightMargin = lp.leftMargin;
    }

    // 加载资金流向数据
    private void normalFlowData(double[] flowdata){
        if(mCircularView != null){
            mCircularView.setValues(flowdata);
        }
    }

    // 加载资金净流入额
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void normalPureInflowData(double[] puredata){
        double[] data = puredata;
        ArrayList<HistogramView.ItemData> moneys =  new ArrayList<HistogramView.ItemData>();
        String[] indicator_strs = mHistogramView.getIndicatorStrings();
        if(indicator_strs == null){
            indicator_strs = new String[data.length];
        }else{
            // copyOf sizes the labels to the data: extra labels are dropped, and missing ones come
            // back null and are replaced by "" below.
            indicator_strs = Arrays.copyOf(indicator_strs, data.length);
        }

        int len = data.length;
        for(int i=0;i<len;i++){
            String str = indicator_strs[i];
            if(str == null){
                str = "";
            }
            // Values are divided by 10000 to match the histogram title's 万元 unit; for example, a
            // net inflow of 1,500,000 becomes 150.0.
            HistogramView.ItemData mPureInflow = new HistogramView.ItemData(str, (float)(data[i]/10000.0));
            moneys.add(mPureInflow);
        }
        if(mHistogramView != null){
            mHistogramView.setData(moneys);
        }
    }

    // 计算资金流向的数据
    private double[][] calFundFlowData(JSONObject jsonObject) {
        // Needs exactly four [inflow, outflow] pairs from create. Example: little [100,60], medium
        // [50,30], large [80,90], super [200,100] give flowData [100, 330, 220, 60] and
        // pureInflowData [100, -10, 20, 40].
        ArrayList<ArrayList<Double>> mdataList = create(jsonObject,fields,mStock);
        if(mdataList.size() == 4){
            double sanhu_liuru,sanhu_liuchu;
            double middle_liuru,middle_liuchu;
            double large_liuru,large_liuchu;
            double super_liuru,super_liuchu;

            ArrayList<Double> little_list = mdataList.get(0);
            ArrayList<Double> middle_list = mdataList.get(1);
            ArrayList<Double> large_list = mdataList.get(2);
            ArrayList<Double> super_list = mdataList.get(3);
            sanhu_liuru = little_list.get(0);sanhu_liuchu = little_list.get(1);
            middle_liuru = middle_list.get(0);middle_liuchu = middle_list.get(1);
            large_liuru = large_list.get(0);large_liuchu = large_list.get(1);
            super_liuru = super_list.get(0);super_liuchu = super_list.get(1);
            double jigou_liuru,jigou_liuchu;
            // Main-force flow is the sum of the medium, large and super order classes; only little
            // orders count as retail.
            jigou_liuru = middle_liuru + large_liuru + super_liuru;
            jigou_liuchu = middle_liuchu + large_liuchu + super_liuchu;
            double little_pureInflow,middle_pureInflow,large_pureInflow,super_pureInflow;
            little_pureInflow = sanhu_liuru - sanhu_liuchu;
            middle_pureInflow = middle_liuru - middle_liuchu;
            large_pureInflow = large_liuru  - large_liuchu;
            super_pureInflow = super_liuru  - super_liuchu;
            double flowData[];
            double pureInflowData[] = new double[4];
            pureInflowData[0] = super_pureInflow;
            pureInflowData[1] = large_pureInflow;
            pureInflowData[2] = middle_pureInflow;
            pureInflowData[3] = little_pureInflow;
            flowData = new double[]{sanhu_liuru,jigou_liuru,jigou_liuchu,sanhu_liuchu};
            return new double[][]{
                    flowData,pureInflowData
            };
        }else{
            // Returned when create produced fewer than four pairs. handlerSucess then reads
            // data[0] from this empty array, which throws, and its catch shows the error state.
            return new double[][]{
            };
        }

    }

    /**
     * Expects data.fundflow to hold a "fields" array plus one key per stock code. Each stock key
     * maps to an array whose entries, at the index of each field name, are strings that hold a
     * JSON array [inflow, outflow]. It returns one pair per order class, in fileds order, or fewer
     * on any mismatch.
     */
    private ArrayList<ArrayList<Double>> create(JSONObject jsonObject,String [] fileds,Stock mStock){
        ArrayList<ArrayList<Double>> result = new ArrayList<ArrayList<Double>>();
        try {
            JSONObject objData = jsonObject.getJSONObject("data");
            objData = objData.getJSONObject("fundflow");
            JSONArray fieldArray = objData.getJSONArray("fields");
            ArrayList<String> fundflowlist = new ArrayList<String>();
            for(int j=0;j<fieldArray.length();j++ ){
                fundflowlist.add(fieldArray.getString(j));
            }
            JSONArray names = objData.names() ;
            ArrayList<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();
            for(int i= 0; i<names.length();i++){
                ArrayList<String> list = new ArrayList<String>();
                String key =  names.getString(i);
                if(!key.equals("fields")){
                    JSONArray array = objData.getJSONArray(key);
                    list.add(key);
                    // If a field name is absent, indexOf gives -1 and getString throws
                    // JSONException; the catch then leaves result empty.
                    list.add(array.getString(fundflowlist.indexOf(fileds[0])));
                    list.add(array.getString(fundflowlist.indexOf(fileds[1])));
                    list.add(array.getString(fundflowlist.indexOf(fileds[2])));
                    list.add(array.getString(fundflowlist.indexOf(fileds[3])));
                    dataList.add(list);
                }
            }
            boolean s = true;
            // Only a response with exactly one stock key is used; with zero or several keys,
            // result stays empty.
            if(dataList.size() ==1){
                ArrayList<String> mStrings = dataList.get(0);
                if(mStrings.size()== 5){
                    String code =  mStrings.get(0);
                    if(mStock != null){
                        String mcode = Tools.getFullStockCode(mStock);
                        // When the returned code differs from the full code of the current stock,
                        // the data is ignored and result stays empty.
                        if(mcode != null && !mcode.equals(code)){
                            s = false;
                        }
                    }

                    if(s == true){
                        String littleString = mStrings.get(1);
                        String middleString = mStrings.get(2);
                        String largeString = mStrings.get(3);
                        String superString = mStrings.get(4);
                        // A pair whose array length is not 2 is skipped, leaving fewer than four
                        // entries, which calFundFlowData rejects.
                        JSONArray littleArray = new JSONArray(littleString);
                        if(littleArray.length() == 2){
                            double little_income = littleArray.getDouble(0);
                            double little_out = littleArray.getDouble(1);
                            ArrayList<Double> arrayList =  new ArrayList<Double>();
                            arrayList.add(Double.valueOf(little_income));
                            arrayList.add(Double.valueOf(little_out));
                            result.add(arrayList);
                        }
                        JSONArray middleArray = new JSONArray(middleString);
                        if(middleArray.length() == 2){
                            double middle_income = middleArray.getDouble(0);
                            double middle_out = middleArray.getDouble(1);
                            ArrayList<Double> arrayList =  new ArrayList<Double>();
                            arrayList.add(Double.valueOf(middle_income));
                            arrayList.add(Double.valueOf(middle_out));
                            result.add(arrayList);
                        }
                        JSONArray largeArray = new JSONArray(largeString);
                        if(largeArray.length() == 2){
                            double large_income = largeArray.getDouble(0);
                            double large_out = largeArray.getDouble(1);
                            ArrayList<Double> arrayList =  new ArrayList<Double>();
                            arrayList.add(Double.valueOf(large_income));
                            arrayList.add(Double.valueOf(large_out));
                            result.add(arrayList);
                        }
                        JSONArray superArray = new JSONArray(superString);
                        if(superArray.length() == 2){
                            double super_income = superArray.getDouble(0);
                            double super_out = superArray.getDouble(1);
                            ArrayList<Double> arrayList =  new ArrayList<Double>();
                            arrayList.add(Double.valueOf(super_income));
                            arrayList.add(Double.valueOf(super_out));
                            result.add(arrayList);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // An exception part-way through leaves only the pairs added so far, and
            // calFundFlowData rejects any count other than four.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void request() {
        // Sends a request only while enabled; setEnableRequest(false) makes request() do nothing.
        if (this.enableRequest) {
            sendPacket();
        } else {
            this.enableRequest = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    private void sendPacket() {
        // If the tag is not a Stock, the previous mStock is kept, and a null mStock means no
        // en_prod_code is sent.
        if (getTag() != null && getTag() instanceof Stock)
            mStock = (Stock) getTag();
        String token = HsReqCloudTokenUtils.getCloudToken();
        Map<String, String> map = new HashMap<>();
        // The id captured here lets the callback detect that another sendPacket ran before this
        // response arrived.
        final int responseId = ++requestId;
        // Without a token, no request is sent: the view shows the error state and a new token is
        // requested for the next attempt.
        if(!TextUtils.isEmpty(token)){
            map.put("access_token",token);
         	/*放入参数值*/
            if (mStock != null) {
                map.put("en_prod_code", Tools.getFullStockCode(mStock));
            }
            map.put("get_type","byorder");
            String server =  HsConfiguration.getInstance().getConfig("cloud_server_url") ;
            // A configured cloud server gets the fundflow path appended to it; otherwise a fixed
            // default endpoint is used.
            if(Tools.isEmpty(server)){
                server =  "https://open.quote.example/quote/v1/fundflow";
            }else{
                server =  server+ "/quote/v1/fundflow" ;
            }
            OkHttpUtils.postEnqueue(server, map,new Callback() {
                // A network failure shows the error state.
                @Override
                public void onFailure(Call call, IOException e) {
                    onRefresh(-1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A response for an outdated request is not parsed and is shown as an error.
                    if(requestId != responseId){
                        onRefresh(-1);
                    }else{
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            handlerSucess(result);
                        }else {
                            // On 401 the token is treated as expired: the error state is shown and
                            // a fresh token is requested, so the next request() can succeed.
                            if(response.code() == 401){
                                onRefresh(-1);
                                HsReqCloudTokenUtils.requestCloudToken();
                            }else{
                                onRefresh(-1);
                            }
                        }
                        response.close();
                    }

                }
            });
        }else {
            onRefresh(-1);
            HsReqCloudTokenUtils.requestCloudToken();
        }
    }

    public void handlerSucess(String result){
        int errorNo=0;
        // A leading byte-order mark would make JSONObject fail to parse, so it is removed first.
        if(result!=null && result.startsWith("\uFEFF")){
            result=result.substring(1);
        }
        try{
            JSONObject jsonobj = new JSONObject(result);
            if(jsonobj.has("error_no")){
                // error_no is read as a string and parsed; a non-integer goes to the catch and
                // shows -1. A nonzero code shows -1 and returns.
                errorNo=Integer.parseInt(jsonobj.getString("error_no"));
                if(errorNo!=0){
                    String errormsg=jsonobj.optString("error_info");
                    onRefresh(-1);
                    return;
                }
            }
            // A nonzero error_no already returned above, so errorNo is 0 whenever this point is
            // reached.
            if(errorNo==0){
                double[][] data=calFundFlowData(jsonobj);
                double[] flowData=data[0];
                if(flowData != null && flowData.length != 0){
                    double zero = 0.0;
                    int len = flowData.length;
                    // isZero turns true as soon as any flow value is nonzero. An all-zero result
                    // such as [0,0,0,0] shows the no-data state (0) and leaves the widgets'
                    // previous values in place.
                    boolean isZero = false;
                    for(int i=0;i<len;i++){
                        if(flowData[i] != zero){
                            isZero = true;
                        }
                    }
                    if(isZero){
                        normalFlowData(data[0]);
                        normalPureInflowData(data[1]);
                        onRefresh(1);
                    }else{
                        onRefresh(0);
                    }
                }else{
                    onRefresh(0);
                }
            }else{
                onRefresh(-1);
            }
        }catch (Exception e){
            // Any parse failure, including indexing an empty result from calFundFlowData, ends in
            // the error state.
            onRefresh(-1);
        }
    }

    @Override
    protected void onRefresh(int what) {
        // The loading view is hidden for every code, including error and no data.
        loadingView.hideLoadingView();
        if (what == -1) {
            renderCircularView(CircularView.CircularDataFlag.ABNORMAL);
        } else if (what == 1) {
            renderCircularView(CircularView.CircularDataFlag.NORMAL);
            if(mHistogramView != null){
                mHistogramView.postInvalidate();
            }
        } else if(what==0){
            // No data is drawn with the same ABNORMAL flag as an error; only code 1 draws NORMAL
            // and redraws the histogram.
            renderCircularView(CircularView.CircularDataFlag.ABNORMAL);
        }
    }

    // 渲染circularView
    private void renderCircularView(CircularView.CircularDataFlag flag){
        if(mCircularView != null){
            // The flag reaches CircularView through its tag, and postInvalidate lets the redraw be
            // requested from any thread.
            mCircularView.setTag(flag);
            mCircularView.postInvalidate();
        }
    }
}
