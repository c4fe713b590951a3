/*
 * Builds a quote screen from a layout that holds an index header, a scrolling quote list and two
 * rows of radio buttons, and turns button choices into query settings for the list. The first row
 * picks a market group. Each choice shows or hides the second row, pushes type codes, market codes
 * and an sm value into the GZQuoteList, and requests data. All choices but gz_lwts also install a
 * new listener on the second row, whose buttons then refine the query and restart the list's
 * timer. startAuto and stopAuto let the owner start and stop refreshing for the header and the
 * list together.
 */
package com.wellebex.quote.view.home.gz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.quote.R;
import com.wellebex.quote.list.view.QuoteScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * All child views and both listener layers are set up once in the constructor through initView, so
 * a new instance is ready to show as soon as it is built.
 */
public class GZMainView extends LinearLayout {

    /**
     * Kept so that initView can inflate the layout. The two-argument constructor assigns it before
     * calling initView, which depends on that order.
     */
    private Context mContext;
    /**
     * The header view whose auto push is registered and unregistered together with the list's
     * timer in startAuto and stopAuto.
     */
    private GZIndexQuoteView gzIndexQuoteView;


    /**
     * Looked up by R.id.gz_cx. Checking it at the end of initView selects the first market group
     * by default.
     */
    private RadioButton gz_checked;
    /**
     * The three second-row buttons. The first-row listener hides them for gz_lwts and shows them,
     * with new labels on the last two, for the other groups.
     */
    private RadioButton gz_maket_total;
    private RadioButton gz_maket_cxORjj;
    private RadioButton gz_maket_zsORjc;

    /**
     * Receives every query change from both rows. It is also the scroll listener of the scroll
     * view and holds the top-stick frame.
     */
    private GZQuoteList gzQuoteList;

    /**
     * Replaced with a new ArrayList on every selection instead of being cleared, so this class
     * never changes a list it has already passed to gzQuoteList.
     */
    private List<String> typeCodes;

    /**
     * Delegates with null attributes, the usual path when the view is built in code rather than
     * from XML.
     */
    public GZMainView(Context context) {
        this(context, null);
    }

    public GZMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.gz_quote_main_layout, this);
        gzIndexQuoteView = (GZIndexQuoteView) findViewById(R.id.index_quote_view);

        gzQuoteList = (GZQuoteList) findViewById(R.id.hushen_expand_view);
        // The list gets the stick frame before the scroll view starts sending it scroll events on
        // the next lines.
        gzQuoteList.setFlStick((FrameLayout) findViewById(R.id.fl_top_stick));
        QuoteScrollView qsv_scroll = (QuoteScrollView) findViewById(R.id.qsv_scroll);
        // Compiles only because GZQuoteList is a type that QuoteScrollView accepts as its scroll
        // listener.
        qsv_scroll.setOnScrollListener(gzQuoteList);

        gz_checked = (RadioButton) findViewById(R.id.gz_cx);
        gz_maket_total = (RadioButton) findViewById(R.id.gz_button_total);
        gz_maket_cxORjj = (RadioButton) findViewById(R.id.gz_button_cxORjj);
        gz_maket_zsORjc = (RadioButton) findViewById(R.id.gz_button_jcORzs);

        RadioGroup rd_1 = (RadioGroup) findViewById(R.id.gz_rd_1);

        // Each branch of this listener sets the list's market codes, type codes and sm value, then
        // calls requestData. The first four branches then replace rd_2's listener with one that is
        // tied to the chosen group.
        rd_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // For gz_cx and gz_jc, the inner buttons change which codes are queried while sm
                // stays at this branch's value. The cxORjj button queries only NEEQ.JJZR, and the
                // zsORjc button queries only NEEQ.ZSZR.
                if (checkedId == R.id.gz_cx) {
                    gz_maket_total.setVisibility(VISIBLE);
                    gz_maket_cxORjj.setVisibility(VISIBLE);
                    gz_maket_zsORjc.setVisibility(VISIBLE);

                    gz_maket_cxORjj.setText("竞价");
                    gz_maket_zsORjc.setText("做市");

                    typeCodes = new ArrayList<>();
                    typeCodes.add("NEEQ.JJZR");
                    typeCodes.add("NEEQ.ZSZR");

                    // These settings match the inner total case below.
                    // CompoundButton.setChecked(true) on a button that is already checked raises
                    // no change event, and in that case this request is the one that loads the
                    // list.
                    gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR", "NEEQ.ZSZR"});
                    gzQuoteList.setSm(0x20000);
                    gzQuoteList.setGzTypeCodes(typeCodes);
                    gzQuoteList.setSm(0x20000);
                    gzQuoteList.requestData();

                    RadioGroup rd_2 = (RadioGroup) findViewById(R.id.gz_rd_2);
                    // Calling setOnCheckedChangeListener replaces whatever listener an earlier
                    // first-row choice installed, so only the current group's rules apply to rd_2.
                    rd_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {

                            if (checkedId == R.id.gz_button_total) {
                                // The timer is stopped while codes, markets and sm are replaced.
                                // It is restarted only after the new request has been issued.
                                gzQuoteList.unRegisterTimerTask();

                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.JJZR");
                                typeCodes.add("NEEQ.ZSZR");
                                gzQuoteList.setGzTypeCodes(typeCodes);

                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR", "NEEQ.ZSZR"});
                                gzQuoteList.setSm(0x20000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            } else if (checkedId == R.id.gz_button_cxORjj) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.JJZR");
                                gzQuoteList.setGzTypeCodes(typeCodes);

                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR"});
                                gzQuoteList.setSm(0x20000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            } else if (checkedId == R.id.gz_button_jcORzs) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.ZSZR");
                                gzQuoteList.setGzTypeCodes(typeCodes);

                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.ZSZR"});
                                gzQuoteList.setSm(0x20000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            }

                        }
                    });
                    // When the total button becomes checked, the listener installed just above
                    // runs its total branch. That branch repeats the request with the same
                    // settings and then starts the timer.
                    gz_maket_total.setChecked(true);

                } else if (checkedId == R.id.gz_jc) {
                    gz_maket_total.setVisibility(VISIBLE);
                    gz_maket_cxORjj.setVisibility(VISIBLE);
                    gz_maket_zsORjc.setVisibility(VISIBLE);

                    gz_maket_cxORjj.setText("竞价");
                    gz_maket_zsORjc.setText("做市");

                    typeCodes = new ArrayList<>();
                    typeCodes.add("NEEQ.JJZR");
                    typeCodes.add("NEEQ.ZSZR");

                    gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR", "NEEQ.ZSZR"});
                    // Same steps as the gz_cx branch, but every request in this group, inner ones
                    // included, uses sm 0x10000 instead of 0x20000.
                    gzQuoteList.setSm(0x10000);
                    gzQuoteList.setGzTypeCodes(typeCodes);
                    gzQuoteList.setSm(0x10000);
                    gzQuoteList.requestData();

                    RadioGroup rd_2 = (RadioGroup) findViewById(R.id.gz_rd_2);
                    rd_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == R.id.gz_button_total) {
                                gzQuoteList.unRegisterTimerTask();

                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.JJZR");
                                typeCodes.add("NEEQ.ZSZR");
                                gzQuoteList.setGzTypeCodes(typeCodes);

                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR", "NEEQ.ZSZR"});
                                gzQuoteList.setSm(0x10000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            } else if (checkedId == R.id.gz_button_cxORjj) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.JJZR");
                                gzQuoteList.setGzTypeCodes(typeCodes);

                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR"});
                                gzQuoteList.setSm(0x10000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            } else if (checkedId == R.id.gz_button_jcORzs) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.ZSZR");
                                gzQuoteList.setGzTypeCodes(typeCodes);

                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.ZSZR"});
                                gzQuoteList.setSm(0x10000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            }

                        }
                    });
                    gz_maket_total.setChecked(true);

                } else if (checkedId == R.id.gz_jjzr) {
                    gz_maket_total.setVisibility(VISIBLE);
                    gz_maket_cxORjj.setVisibility(VISIBLE);
                    gz_maket_zsORjc.setVisibility(VISIBLE);

                    gz_maket_cxORjj.setText("创新");
                    gz_maket_zsORjc.setText("基础");

                    typeCodes = new ArrayList<>();
                    typeCodes.add("NEEQ.JJZR");
                    // Only NEEQ.JJZR is queried for this group, whichever second-row button is
                    // chosen.
                    gzQuoteList.setGzTypeCodes(typeCodes);

                    gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR"});
                    gzQuoteList.setSm(0);
                    gzQuoteList.requestData();

                    RadioGroup rd_2 = (RadioGroup) findViewById(R.id.gz_rd_2);
                    rd_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == R.id.gz_button_total) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.JJZR");
                                // Here setTypeMakets is called before setGzTypeCodes, the reverse
                                // of the gz_cx group. The values are the same either way.
                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR"});
                                gzQuoteList.setGzTypeCodes(typeCodes);
                                gzQuoteList.setSm(0);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            } else if (checkedId == R.id.gz_button_cxORjj) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.JJZR");
                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR"});
                                gzQuoteList.setGzTypeCodes(typeCodes);
                                gzQuoteList.setSm(0x20000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            } else if (checkedId == R.id.gz_button_jcORzs) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.JJZR");
                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.JJZR"});
                                gzQuoteList.setGzTypeCodes(typeCodes);
                                gzQuoteList.setSm(0x10000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            }

                        }
                    });
                    gz_maket_total.setChecked(true);

                } else if (checkedId == R.id.gz_zszr) {
                    gz_maket_total.setVisibility(VISIBLE);
                    gz_maket_cxORjj.setVisibility(VISIBLE);
                    gz_maket_zsORjc.setVisibility(VISIBLE);

                    gz_maket_cxORjj.setText("创新");
                    gz_maket_zsORjc.setText("基础");


                    typeCodes = new ArrayList<>();
                    typeCodes.add("NEEQ.ZSZR");
                    gzQuoteList.setTypeMakets(new String[]{"NEEQ.ZSZR"});
                    gzQuoteList.setGzTypeCodes(typeCodes);
                    gzQuoteList.setSm(0);
                    gzQuoteList.requestData();

                    RadioGroup rd_2 = (RadioGroup) findViewById(R.id.gz_rd_2);
                    rd_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == R.id.gz_button_total) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.ZSZR");
                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.ZSZR"});
                                gzQuoteList.setGzTypeCodes(typeCodes);
                                gzQuoteList.setSm(0);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            } else if (checkedId == R.id.gz_button_cxORjj) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.ZSZR");
                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.ZSZR"});
                                gzQuoteList.setGzTypeCodes(typeCodes);
                                gzQuoteList.setSm(0x20000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            } else if (checkedId == R.id.gz_button_jcORzs) {
                                gzQuoteList.unRegisterTimerTask();
                                typeCodes = new ArrayList<>();
                                typeCodes.add("NEEQ.ZSZR");
                                gzQuoteList.setTypeMakets(new String[]{"NEEQ.ZSZR"});
                                gzQuoteList.setGzTypeCodes(typeCodes);
                                gzQuoteList.setSm(0x10000);
                                gzQuoteList.requestData();
                                gzQuoteList.registerTimerTask();

                            }

                        }
                    });
                    gz_maket_total.setChecked(true);

                } else if (checkedId == R.id.gz_lwts) {

                    gz_maket_total.setVisibility(GONE);
                    gz_maket_cxORjj.setVisibility(GONE);
                    gz_maket_zsORjc.setVisibility(GONE);

                    // Unlike the other first-row branches, this one makes the single request
                    // itself, with NEEQ.LWTS and sm 0.
                    gzQuoteList.unRegisterTimerTask();
                    typeCodes = new ArrayList<>();
                    typeCodes.add("NEEQ.LWTS");
                    gzQuoteList.setTypeMakets(new String[]{"NEEQ.LWTS"});
                    gzQuoteList.setGzTypeCodes(typeCodes);
                    gzQuoteList.setSm(0);
                    gzQuoteList.requestData();
                    gzQuoteList.registerTimerTask();

                }

            }
        });

        // The listener was attached before this call, so the gz_cx branch runs when this check
        // takes effect and loads the first list with its second-row settings.
        gz_checked.setChecked(true);


    }


    /**
     * 当前界面可见的时候，注册自动推送
     */
    public void startAuto() {
        // Neither call goes through the radio listeners, so the list resumes with whatever codes,
        // markets and sm the last selection left in place.
        gzIndexQuoteView.registerAutoPush();
        gzQuoteList.registerTimerTask();
    }

    /**
     * 当前界面为不可见的时候，注销自动定时器
     */
    public void stopAuto() {
        // Undoes both registrations made in startAuto. The next startAuto restarts refreshing with
        // the same query settings.
        gzIndexQuoteView.unRegisterAutoPush();
        gzQuoteList.unRegisterTimerTask();
    }
}
