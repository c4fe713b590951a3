/*
 * Settings panel for technical indicators. It shows a scrollable strip of 16 tabs, one per
 * indicator, and below it a container filled with one NumberSpinner for each parameter of the
 * selected indicator. Selecting a tab maps its position to a QwKlineView.TechnicalIndicatorType,
 * records it as currentType, fetches that type's KlineIndex and rebuilds the spinners; a null
 * index shows a fixed no-parameters view instead. The owner reads getCurrentType and
 * getSpinnerList to apply the choice. The tab position saved under the preference key
 * kline_indicator is reselected by show and scrolled into view by srcollIndicators, and the arrow
 * images nudge the strip by 20dp per tap.
 */
package com.wellebex.quote.view.kline.setting;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.quote.R;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.kline.QwKlineView;
import com.wellebex.widget.TabLayout.SlidingModel;
import com.wellebex.widget.TabLayout.SlidingTabLayout;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class KLineSetView extends LinearLayout implements OnTabSelectListener {

    /*context*/
    private Context mContext;

    /*技术指标选项卡*/
    private SlidingTabLayout slidingTabLayout;

    /*容器*/
    private LinearLayout container;

    /*提交设置*/
    private Button confimBtn;

    /**
     * Arrow images that scroll the tab strip by a fixed step.
     */
    private ImageView right,left;

    /*记录当前选择的技术指标*/
    private QwKlineView.TechnicalIndicatorType currentType;

    /**
     * Tab titles in display order; each entry's position must match the position branches in
     * onTabSelect(int, View).
     */
    private List<SlidingModel> models = new ArrayList<>();

    private List<KlineIndex> ayKlineIndex;

    /**
     * Inflated once and reused, and added to the container whenever the chosen indicator has no
     * KlineIndex.
     */
    private View noParams;//无参数

    /**
     * Spinners now in the container, in title order; the list is cleared and refilled on each tab
     * selection.
     */
    private List<NumberSpinner> spinnerList = new ArrayList<>();

    public KLineSetView(Context context) {
        super(context);
        initData(context);
    }

    public KLineSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public KLineSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * Order matters: models must be filled before setView receives them, and the layout must be
     * inflated into this view before findViewById can find the strip, button, container and
     * arrows.
     */
    private void initData(Context mContext) {
        this.mContext = mContext;
        setBackgroundColor(ColorUtils.getColor(R.color.white));
        initModel();
        LayoutInflater.from(this.mContext).inflate(R.layout.kline_setting_dialog,this);
        // Inflated with a null parent, so its layout params are set here: full width and 100dp
        // high.
        noParams = LayoutInflater.from(this.mContext).inflate(R.layout.set_no_param_layout,null);
        noParams.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Tools.dpToPx(100)));
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.setting_sliding);
        confimBtn = (Button) findViewById(R.id.submit_setting);
        container = (LinearLayout) findViewById(R.id.container);
        right = (ImageView) findViewById(R.id.to_right_iv);
        left = (ImageView) findViewById(R.id.to_left_iv);
        right.setOnClickListener(onClickListener);
        left.setOnClickListener(onClickListener);
        slidingTabLayout.setView(models);
        slidingTabLayout.setOnTabSelectListener(this);
        // Default type, used until a tab selection changes it.
        currentType = QwKlineView.TechnicalIndicatorType.AVG;
        // Runs after a 200 ms delay; if the current title still measures 0 wide at that point,
        // srcollIndicators does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                srcollIndicators();
            }
        },200);
    }

    /**
     * 选中当前保存的技术指标选项
     */
    public void show(){
        // Defaults to 1 when nothing is saved; the stored value must be an Integer, or the cast
        // throws ClassCastException.
        int value = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_indicator", 1);//当前技术指标位置
        slidingTabLayout.setCurrentTab(value);
    }

    /**
     * Appends 16 entries on each call, so a second call would duplicate the tabs.
     */
    public void initModel(){

        SlidingModel avg = new SlidingModel();
        avg.setText("均线");
        avg.setType(0);
        models.add(avg);

        SlidingModel volum = new SlidingModel();
        volum.setText("成交量");
        volum.setType(0);
        models.add(volum);

        SlidingModel MACD = new SlidingModel();
        MACD.setText("MACD");
        MACD.setType(0);
        models.add(MACD);

        SlidingModel KDJ = new SlidingModel();
        KDJ.setText("KDJ");
        KDJ.setType(0);
        models.add(KDJ);

        SlidingModel RSI = new SlidingModel();
        RSI.setText("RSI");
        RSI.setType(0);
        models.add(RSI);

        SlidingModel VOL = new SlidingModel();
        VOL.setText("VOL");
        VOL.setType(0);
        models.add(VOL);

        SlidingModel BOLL = new SlidingModel();
        BOLL.setText("BOLL");
        BOLL.setType(0);
        models.add(BOLL);

        SlidingModel PSY = new SlidingModel();
        PSY.setText("PSY");
        PSY.setType(0);
        models.add(PSY);

        SlidingModel OBV = new SlidingModel();
        OBV.setText("OBV");
        OBV.setType(0);
        models.add(OBV);

        SlidingModel DMI = new SlidingModel();
        DMI.setText("DMI");
        DMI.setType(0);
        models.add(DMI);

        SlidingModel WR = new SlidingModel();
        WR.setText("WR");
        WR.setType(0);
        models.add(WR);

        SlidingModel ASI = new SlidingModel();
        ASI.setText("ASI");
        ASI.setType(0);
        models.add(ASI);

        SlidingModel DMA = new SlidingModel();
        DMA.setText("DMA");
        DMA.setType(0);
        models.add(DMA);

        SlidingModel BIAS = new SlidingModel();
        BIAS.setText("BIAS");
        BIAS.setType(0);
        models.add(BIAS);

        SlidingModel VR = new SlidingModel();
        VR.setText("VR");
        VR.setType(0);
        models.add(VR);

        SlidingModel CCI = new SlidingModel();
        CCI.setText("CCI");
        CCI.setType(0);
        models.add(CCI);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Clears the previous spinners first, so the container and spinnerList only ever hold the
     * current indicator's fields. For example, position 1 selects VOMLUME and looks up its
     * KlineIndex by getValue(). A position above 15 matches no branch: klineIndex stays null,
     * currentType is unchanged, and the no-parameters view is shown.
     */
    @Override
    public void onTabSelect(int position, View selectView) {
        KlineIndex klineIndex = null;
        container.removeAllViews();
        spinnerList.clear();
        if( position == 0 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.AVG.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.AVG;
        }else if ( position == 1 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.VOMLUME.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.VOMLUME;
        }else if( position == 2 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.MACD.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.MACD;
        }else if ( position == 3 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.KDJ.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.KDJ;
        }else if ( position == 4 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.RSI.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.RSI;
        }else if ( position == 5 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.VOL.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.VOL;
        }else if ( position == 6 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.BOLL.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.BOLL;
        }else if ( position == 7 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.PSY.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.PSY;
        }else if ( position == 8 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.OBV.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.OBV;
        }else if ( position == 9 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.DMI.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.DMI;
        }else if ( position == 10 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.WR.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.WR;
        }else if ( position == 11 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.ASI.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.ASI;
        }else if ( position == 12 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.DMA.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.DMA;
        }else if ( position == 13 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.BIAS.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.BIAS;
        }else if ( position == 14 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.VR.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.VR;
        }else if ( position == 15 ){
            klineIndex = KlineIndex.getIntances().get(QwKlineView.TechnicalIndicatorType.CCI.getValue());
            currentType = QwKlineView.TechnicalIndicatorType.CCI;
        }
        showParamsLayout(klineIndex);
    }

    /**
     * Titles and params are paired by index, so params needs at least as many entries as titles.
     * Each spinner is 200dp wide with 5dp side margins and shows its value as a decimal string.
     */
    public void showParamsLayout(KlineIndex klineIndex){
        if(klineIndex == null){
            // The same noParams instance is reused; it can only be added after it has been
            // detached, which the removeAllViews call in onTabSelect does beforehand.
            container.addView(noParams);
        }else{
            List<String> titles = klineIndex.getTitles();
            List<Integer> values = klineIndex.getParams();
            for (int i = 0; i < titles.size(); i++) {
                NumberSpinner numberSpinner = new NumberSpinner(mContext);
                LinearLayout.LayoutParams layoutParams = new LayoutParams(Tools.dpToPx(200), LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Tools.dpToPx(5),0,Tools.dpToPx(5),0);
                numberSpinner.setLayoutParams(layoutParams);
                numberSpinner.setText(titles.get(i));
                numberSpinner.setValue(String.valueOf(values.get(i)));
                container.addView(numberSpinner);
                spinnerList.add(numberSpinner);
            }
        }

    }

    @Override
    public void onTabReselect(int position, View reselectView) {

    }

    public QwKlineView.TechnicalIndicatorType getCurrentType(){
        return currentType;
    }

    /**
     * Returns the live list, so its contents change when another tab is selected.
     */
    public List<NumberSpinner> getSpinnerList(){
        return spinnerList;
    }

    /**
     * Example: with scrollX at 50 and a step of 60 pixels, left scrolls to -10 and right scrolls
     * to 110. The float is truncated toward zero when it is converted to int.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int increase = Tools.dpToPx(20);
            float srcScrollX = slidingTabLayout.getScrollX();
            if(v.getId() == R.id.to_left_iv){
                float toX = srcScrollX - increase;
                slidingTabLayout.scrollTo(Float.valueOf(toX).intValue(),0);
            }else if(v.getId() == R.id.to_right_iv){
                float toX = srcScrollX + increase;
                slidingTabLayout.scrollTo(Float.valueOf(toX).intValue(),0);
            }
        }
    };

    /**
     * Assumes every title is as wide as the current one and scrolls so that the tab just before
     * the saved one starts at the left edge. Example: saved position 4 with 80-pixel titles
     * scrolls to (4 - 1) * 80 = 240.
     */
    public void srcollIndicators() {
        int increase = slidingTabLayout.getTitleView(slidingTabLayout.getCurrentTab()).getMeasuredWidth();
        // A width of 0 means the titles have not been measured yet, so no offset can be computed.
        if(increase == 0)
            return;
        int width = slidingTabLayout.getMeasuredHeight();
        int current = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_indicator", 1);//当前技术指标位置
        float toX = (current - 1) * increase;
        int i = width/increase;
        slidingTabLayout.scrollTo((int) toX,0);
    }
}
