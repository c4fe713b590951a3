/*
 * Hosts a landscape candlestick chart beside a vertical, scrollable column of 15
 * technical-indicator tabs, a price-adjustment toggle and a lazily built settings dialog.
 * Construction inflates the layout, wires the two click listeners, restores the saved adjustment
 * mode and indicator from preferences, and replays a click on the saved tab so the chart and
 * highlight match. Tab clicks hand the chosen type to the chart, persist it under
 * "kline_indicator" and move the highlight. Submitting the dialog saves that indicator's
 * parameters and re-clicks the matching tab. Tabs are indexed by type value minus one, so the
 * array order and the chart's type values must stay aligned.
 */
package com.wellebex.quote.view.kline;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;
import com.wellebex.quote.view.kline.setting.ChangeCandleListener;
import com.wellebex.quote.view.kline.setting.KLineSetView;
import com.wellebex.quote.view.kline.setting.NumberSpinner;
import com.wellebex.widget.HsDialog.BaseDialog;

import java.util.List;

/**
 * A horizontal LinearLayout whose children come from the inflated layout; every view lookup below
 * depends on that layout's ids.
 */
public class LandKlineWidget extends LinearLayout{

    /**
     * Buttons that scroll the indicator column one row up or down, clamped in the shared click
     * handler.
     */
    private ImageButton upMove,downMove;
    private Button setBtn;
    private TextView currentFuquanTx;
    private ScrollView indicatorsScrollView;
    private RelativeLayout indicatorsMainView;
    private QwKlineView mKlineView;
    /**
     * Holds the 15 indicator tabs in the order filled by initView, so index i is the tab whose
     * type value is i + 1 wherever the code reads indicator[value - 1].
     */
    private TextView[] indicator = new TextView[15];

    private TextView indicatrVolume,indicatrMacd,indicatrKdj,indicatrRsi,indicatrVol,indicatrBoll,indicatrPsy,indicatrObv,indicatrDmi,indicatrWr,indicatrAsi,indicatrDma,indicatrBias,indicatrVr,indicatrCci;
    private LinearLayout tabLayout;
    private Context mContext;
    /**
     * Built together with setView on the first settings click and reused afterwards, so both stay
     * null until then.
     */
    private BaseDialog dialog;
    private KLineSetView setView;
    /**
     * The currently highlighted tab; the indicator click handler turns it black before
     * highlighting the newly clicked view.
     */
    private TextView preTextView;
    /**
     * May be null; the adjustment toggle still advances its tag without it, but the chart is only
     * told about the change when it is set.
     */
    private ChangeCandleListener changeCandleListener;

    /**
     * Each constructor ends in init, so the widget is fully wired whichever way Android builds it.
     */
    public LandKlineWidget(Context context) {
        super(context);
        init(context);
    }

    public LandKlineWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LandKlineWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * 初始化页面
     */
    public void init(Context context) {
        // The context is kept because preference reads and writes, and the settings view, all need
        // it after construction.
        mContext = context;
        setOrientation(HORIZONTAL);
        // Inflating with this as root attaches the layout's children directly to the widget;
        // initView must follow because its findViewById calls need those children.
        LayoutInflater.from(mContext).inflate(R.layout.land_kline_widget_layout, this);
        initView();
    }

    public QwKlineView getmKlineView() {
        return mKlineView;
    }

    /**
     * Order matters here: all views are looked up and listeners attached before the saved tab is
     * clicked, since that click runs the indicator handler against mKlineView and preTextView.
     */
    public void initView () {
        indicatorsScrollView = (ScrollView) findViewById(R.id.scroll_tablayou);
        indicatorsScrollView.setSmoothScrollingEnabled(true);
        currentFuquanTx = (TextView) findViewById(R.id.qianfuquan);
        currentFuquanTx.setOnClickListener(clickListener2);

        // The saved mode is 0, 1 or 2 and defaults to 0. The label shows the current mode, while
        // the tag holds the mode the next tap switches to: 0 gets tag "1", 1 gets "2", 2 gets "0".
        // Any other stored value leaves the label and tag as the layout defines them.
        int type = (int) QuoteSharedPreferencesUtil.get(mContext,"exclusive_type",0);
        if (type == 2) {
            currentFuquanTx.setText("后复权");
            currentFuquanTx.setTag("0");
        }else if (type == 1) {
            currentFuquanTx.setText("前复权");
            currentFuquanTx.setTag(String.valueOf(type+1));
        }else if (type == 0) {
            currentFuquanTx.setText("不复权");
            currentFuquanTx.setTag(String.valueOf(type));
            // After these two calls the tag is "1", the mode after unadjusted in the cycle.
            currentFuquanTx.setTag(String.valueOf(type+1));
        }

        tabLayout =  (LinearLayout) findViewById(R.id.tablayout_ll);
        upMove = (ImageButton) findViewById(R.id.up_move_btn);
        downMove = (ImageButton) findViewById(R.id.down_move_btn);
        indicatorsMainView = (RelativeLayout) findViewById(R.id.indicators_mainView);
        mKlineView = (QwKlineView) findViewById(R.id.kline_viwe);
        setBtn = (Button) findViewById(R.id.setting_btn);
        // Configures the chart for this landscape host: touch enabled, axis labels outside the
        // plot, landscape mode on.
        mKlineView.setEnableTouch(true);
        mKlineView.setDrawAxisInside(false);
        mKlineView.setLand(true);
        setBtn.setOnClickListener(clickListener2);
        upMove.setOnClickListener(clickListener2);
        downMove.setOnClickListener(clickListener2);
        indicatrVolume = (TextView) findViewById(R.id.volume);
        indicator[0] = indicatrVolume;
        indicatrMacd = (TextView) findViewById(R.id.macd);
        indicator[1] = indicatrMacd;
        indicatrKdj = (TextView) findViewById(R.id.kdj);
        indicator[2] = indicatrKdj;
        indicatrRsi = (TextView) findViewById(R.id.rsi);
        indicator[3] = indicatrRsi;
        indicatrVol = (TextView) findViewById(R.id.vol);
        indicator[4] = indicatrVol;
        indicatrBoll = (TextView) findViewById(R.id.boll);
        indicator[5] = indicatrBoll;
        indicatrPsy = (TextView) findViewById(R.id.psy);
        indicator[6] = indicatrPsy;
        indicatrObv = (TextView) findViewById(R.id.obv);
        indicator[7] = indicatrObv;
        indicatrDmi = (TextView) findViewById(R.id.dmi);
        indicator[8] = indicatrDmi;
        indicatrWr = (TextView) findViewById(R.id.wr);
        indicator[9] = indicatrWr;
        indicatrAsi = (TextView) findViewById(R.id.asi);
        indicator[10] = indicatrAsi;
        indicatrDma = (TextView) findViewById(R.id.dma);
        indicator[11] = indicatrDma;
        indicatrBias = (TextView) findViewById(R.id.bias);
        indicator[12] = indicatrBias;
        indicatrVr = (TextView) findViewById(R.id.vr);
        indicator[13] = indicatrVr;
        indicatrCci = (TextView) findViewById(R.id.cci);
        indicator[14] = indicatrCci;

        // All 15 tabs share one handler that branches on the view id.
        indicatrVolume.setOnClickListener(clickListener);
        indicatrMacd.setOnClickListener(clickListener);
        indicatrKdj.setOnClickListener(clickListener);
        indicatrRsi.setOnClickListener(clickListener);
        indicatrVol.setOnClickListener(clickListener);
        indicatrBoll.setOnClickListener(clickListener);
        indicatrPsy.setOnClickListener(clickListener);
        indicatrObv.setOnClickListener(clickListener);
        indicatrDmi.setOnClickListener(clickListener);
        indicatrWr.setOnClickListener(clickListener);
        indicatrAsi.setOnClickListener(clickListener);
        indicatrDma.setOnClickListener(clickListener);
        indicatrBias.setOnClickListener(clickListener);
        indicatrVr.setOnClickListener(clickListener);
        indicatrCci.setOnClickListener(clickListener);

         // Defaults to 1, the first tab. The stored value must lie between 1 and 15, otherwise the
         // array index below falls outside the array and throws.
         int currentType = (int) QuoteSharedPreferencesUtil.get(mContext, "kline_indicator", 1);
         preTextView = indicator[currentType - 1];

        // Highlighting first, then clicking, keeps the tab red: the handler blackens preTextView
        // and reddens v, which are the same view here.
        preTextView.setTextColor(ColorUtils.getColor(R.color._f24957));
        // Replays the click so the chart gets its indicator type and the preference is rewritten;
        // setView is still null, so the dialog list is not scrolled.
        preTextView.performClick();
        // Row heights are zero until layout has run, and srcollIndicators returns without
        // scrolling in that case, so the scroll is deferred by 200 ms in the hope that measurement
        // is done by then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                srcollIndicators();
            }
        },200);

    }
    /**
     * Forwarding setters so callers can reach the chart without touching its internals.
     */
    public void setIKlineEvent(QwKlineView.IKlineEvent iKlineEvent){
        mKlineView.setKlineEvent(iKlineEvent);
    }
    public void setDatas(KlineViewModel klineViewModel) {
        mKlineView.setData(klineViewModel);
    }
    public void dataAdded(int dataadd){
        mKlineView.dataAdded(dataadd);
    }

    /**
     * 根据当前选中的指标滚动指标列表
     */
    public void srcollIndicators() {
        // Uses the first tab's measured height as the height of every row; zero means not yet
        // measured, and returning avoids dividing by it below.
        int height = indicator[0].getMeasuredHeight();
        if (height ==0){
            return;
        }
        int contentH = indicatorsScrollView.getMeasuredHeight();
        int currentType = (int) QuoteSharedPreferencesUtil.get(mContext,"kline_indicator",1);
        // The selected row's top offset: for type 3 and rows 40 px high, 2 × 40 = 80.
        float scrollTo = (currentType-1)*height;
        // Number of whole rows that fit in the visible column, rounded down by integer division.
        int count = (contentH/height);
        // Caps the offset so the last rows fill the view instead of leaving blank space: with 15
        // children, 40 px rows and a 200 px view, count is 5 and the cap is (15 − 5) × 40 = 400,
        // so type 14 scrolls to 400 rather than 520.
        if (scrollTo > (tabLayout.getChildCount()-count) * height) {
            scrollTo =(tabLayout.getChildCount()-count) * height;
        }
        indicatorsScrollView.scrollTo(0, Float.valueOf(scrollTo).intValue());
    }


    /**
     * Handles the up, down, settings and adjustment-toggle clicks. It divides by the first tab's
     * measured height before branching, so it relies on the tabs having been laid out.
     */
    View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every measure is taken fresh on each click, so the step size follows the current row
            // height.
            int singleScrollH = indicator[0].getMeasuredHeight();
            int indicatorsMainH = indicatorsMainView.getMeasuredHeight();
            float srcollTo = indicatorsScrollView.getScrollY();
            float down = srcollTo + singleScrollH;
            int count = (indicatorsMainH/singleScrollH);
            // Moves up one row, clamped at the top: from 30 with 40 px rows it goes to 0, not −10.
            if (v.getId() == R.id.up_move_btn) {
                srcollTo = srcollTo - singleScrollH;
                if (srcollTo < 0) {
                    srcollTo = 0;
                }
                indicatorsScrollView.scrollTo(0, Float.valueOf(srcollTo).intValue());
            } else if (v.getId() == R.id.down_move_btn){
                // Moves down one row, capped at the full height of all rows; ScrollView.scrollTo
                // further clamps to its real scroll range.
                if (down > (tabLayout.getChildCount() * singleScrollH)) {
                    down = (tabLayout.getChildCount() * singleScrollH);
                }
                indicatorsScrollView.scrollTo(0, Float.valueOf(down).intValue());

            }else if (v.getId() == R.id.setting_btn) {
                // The dialog and its content view are created once, on the first settings click,
                // and reused after that.
                if (dialog == null) {
                    setView = new KLineSetView(mContext);
                    BaseDialog.Param param = new BaseDialog.Param();
                    param.height = -1;
                    param.width = -1;
                    param.contentView = setView;
                    param.gravity = Gravity.BOTTOM;
                    // Only clicks on the submit control are routed to onCenterItemClickListener.
                    int[] listenedItems = {R.id.submit_setting};
                    param.listenedItems = listenedItems;
                    dialog = new BaseDialog(mContext, param);
                    dialog.setOnCenterItemClickListener(onCenterItemClickListener);

                }
                // Each time the dialog opens, its own indicator list is scrolled to the current
                // selection before being shown.
                setView.srcollIndicators();
                setView.show();

                dialog.setWindowAlpa(false);
                dialog.show();
            } else if (v.getId() == R.id.qianfuquan) {
                // The tag names the mode to apply now and is set to the next mode in the cycle 0 →
                // 1 → 2 → 0. For modes 0 and 1 the label and preference change only when a
                // listener is set; for mode 2 the label changes regardless.
                String tag = v.getTag().toString();
                if (tag.equals("0")) {
                    if (changeCandleListener !=null) {
                        QuoteSharedPreferencesUtil.put(mContext,"exclusive_type",0);
                        changeCandleListener.changeType(0);
                        currentFuquanTx.setText("不复权");
                    }
                    currentFuquanTx.setTag("1");
                }else if (tag.equals("1")) {
                    if (changeCandleListener !=null) {
                        QuoteSharedPreferencesUtil.put(mContext,"exclusive_type",1);

                        changeCandleListener.changeType(1);
                        currentFuquanTx.setText("前复权");

                    }
                    currentFuquanTx.setTag("2");
                }else if (tag.equals("2")) {
                    if (changeCandleListener !=null) {
                        QuoteSharedPreferencesUtil.put(mContext,"exclusive_type",2);
                        changeCandleListener.changeType(2);
                    }
                    currentFuquanTx.setText("后复权");
                    currentFuquanTx.setTag("0");
                }


            }
        }
    };

    /**
     * Shared by all indicator tabs and also fired by performClick during init and after the dialog
     * is submitted.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each branch sends the matching type to the chart and stores its value under
            // "kline_indicator", which initView and srcollIndicators read back.
            if (v.getId() == R.id.volume) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.VOMLUME);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.VOMLUME.getValue());
            } else if (v.getId() == R.id.macd) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.MACD);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.MACD.getValue());
            } else if (v.getId() == R.id.kdj) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.KDJ);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.KDJ.getValue());
            } else if (v.getId() == R.id.rsi) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.RSI);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.RSI.getValue());
            }else if (v.getId() == R.id.vol) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.VOL);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.VOL.getValue());
            }else if (v.getId() == R.id.boll) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.BOLL);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.BOLL.getValue());
            }else if (v.getId() == R.id.psy) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.PSY);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.PSY.getValue());
            }else if (v.getId() == R.id.obv) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.OBV);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.OBV.getValue());
            }else if (v.getId() == R.id.dmi) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.DMI);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.DMI.getValue());
            }else if (v.getId() == R.id.wr) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.WR);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.WR.getValue());
            }else if (v.getId() == R.id.asi) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.ASI);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.ASI.getValue());
            }else if (v.getId() == R.id.dma) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.DMA);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.DMA.getValue());
            }else if (v.getId() == R.id.bias) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.BIAS);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.BIAS.getValue());
            }else if (v.getId() == R.id.vr) {
                mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.VR);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.VR.getValue());
            }else if (v.getId() == R.id.cci) {
               mKlineView.setTechnicalIndicatorType(QwKlineView.TechnicalIndicatorType.CCI);
                QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", QwKlineView.TechnicalIndicatorType.CCI.getValue());
            }

            // Moves the highlight: the old tab goes black, the clicked one takes the highlight
            // colour and becomes preTextView.
            if (v instanceof TextView) {
                preTextView.setTextColor(ColorUtils.getColor(R.color.black));
                ((TextView) v).setTextColor(ColorUtils.getColor(R.color._f24957));
                preTextView = (TextView)v;
            }

            // Keeps the dialog's list in step with a tab change, but only once the dialog has been
            // built.
            if (setView != null) {
                setView.srcollIndicators();

            }

        }

    };

    /**
     * Runs when the dialog's submit control is clicked; this dialog parameter shadows the field of
     * the same name.
     */
    BaseDialog.OnCenterItemClickListener onCenterItemClickListener = new BaseDialog.OnCenterItemClickListener() {
        @Override
        public void OnCenterItemClick(BaseDialog dialog, View view) {
            if (view.getId() == R.id.submit_setting) {
                if (dialog != null) {
                    dialog.dismiss();
                    // Parameters are saved before the type is applied, so the chart works with the
                    // new values.
                    saveParams(setView.getCurrentType(),  setView.getSpinnerList());
                    // The AVG type has no tab, so it only redraws the chart; any other type is
                    // stored and its tab clicked, which sets the chart type and moves the
                    // highlight.
                    if (setView.getCurrentType() == QwKlineView.TechnicalIndicatorType.AVG) {
                        mKlineView.invalidate();
                    }else {
                        QuoteSharedPreferencesUtil.put(mContext, "kline_indicator", setView.getCurrentType().getValue());
                        // Its type value minus one indexes the tab array, the same mapping
                        // initView uses.
                        indicator[setView.getCurrentType().getValue() - 1].performClick();
                    }
                    // Scrolls after the re-click so the column shows the newly chosen tab.
                    srcollIndicators();
                }
                // Runs for every submit, after the dialog branch.
                mKlineView.initData();
            }
        }
    };

    /**
     * Also decides whether toggle taps reach the chart.
     */
    public void setChangeCandleListener(ChangeCandleListener changeCandleListener) {
        this.changeCandleListener = changeCandleListener;
    }
    /**
     * Saves the dialog's spinner values for the given type under per-indicator preference keys,
     * reading spinners by position: AVG, MACD, KDJ, RSI, DMA and BIAS need at least three, VOL,
     * BOLL, PSY, DMI and WR two, VR and CCI one, or get throws. Other types write nothing.
     */
    public void saveParams(QwKlineView.TechnicalIndicatorType currentType, List<NumberSpinner> spinnerLis ) {
        if (currentType == QwKlineView.TechnicalIndicatorType.AVG) {
            int ma1 = spinnerLis.get(0).getValue();
            int ma2 = spinnerLis.get(1).getValue();
            int ma3 = spinnerLis.get(2).getValue();
            QuoteSharedPreferencesUtil.put(mContext,"kline_set_ma1",ma1);
            QuoteSharedPreferencesUtil.put(mContext,"kline_set_ma2",ma2);
            QuoteSharedPreferencesUtil.put(mContext,"kline_set_ma3",ma3);
            // AVG also replaces the static MA_PARAM array with the three values, in spinner order.
            KlineViewModel.MA_PARAM = new int[]{ma1, ma2, ma3};
        }else if (currentType == QwKlineView.TechnicalIndicatorType.MACD) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_macd1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_macd2",spinnerLis.get(1).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_macd3",spinnerLis.get(2).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.KDJ) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_kdj1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_kdj2",spinnerLis.get(1).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_kdj3",spinnerLis.get(2).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.RSI) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_rsi1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_rsi2",spinnerLis.get(1).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_rsi3",spinnerLis.get(2).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.VOL) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_volhs1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_volhs2",spinnerLis.get(1).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.BOLL) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_boll1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_boll2",spinnerLis.get(1).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.PSY) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_psy1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_psy2",spinnerLis.get(1).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.DMI) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_dmi1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_dmi2",spinnerLis.get(1).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.WR) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_wr1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_wr2",spinnerLis.get(1).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.DMA) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_dma1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_dma2",spinnerLis.get(1).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_dma3",spinnerLis.get(2).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.BIAS) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_bias1",spinnerLis.get(0).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_bias2",spinnerLis.get(1).getValue());
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_bias3",spinnerLis.get(2).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.VR) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_vr1",spinnerLis.get(0).getValue());
        }else if (currentType == QwKlineView.TechnicalIndicatorType.CCI) {
            QuoteSharedPreferencesUtil.put(mContext,"kline_index_cci1",spinnerLis.get(0).getValue());
        }

    }

    /**
     * 清除图形
     */
    public void clearShapePaint() {
        // Safe to call before the chart has been looked up; it simply does nothing then.
        if (mKlineView != null) {
            mKlineView.clearShapePaint();
        }
    }

    /**
     * Redrawing this widget also redraws the chart, since the chart does not repaint on its own
     * when its parent is invalidated.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (mKlineView!=null) {
            mKlineView.invalidate();
        }
    }
}
