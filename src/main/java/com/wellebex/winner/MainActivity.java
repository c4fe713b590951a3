package com.wellebex.winner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cfbond.cfw.R;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.Config;
import com.wellebex.info.home.HomeFragment;
import com.wellebex.info.info_publish.InfoPublishFragment;
import com.wellebex.mine.MineFragment;
import com.wellebex.modle.CheckUpdateBean;
import com.wellebex.modle.UnReadTextUpdate;
import com.wellebex.mystock.MyStockFragment;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.quote.fragment.QuoteFragment;
import com.wellebex.quote.view.home.event.HKEventAction;
import com.wellebex.search.SearchActivity;
import com.wellebex.tools.CheckUpdateManager;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;
import com.wellebex.winner.um.StatisticsUtils;
import com.wellebex.winner.um.activity.PushMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host screen with a bottom RadioGroup of tabs. Each tab's fragment lives in main_content_layout
 * and is created on first use. After that it is hidden and shown rather than replaced, so it keeps
 * its state. currentFragment always holds the one that is visible.
 */
public class MainActivity extends HsAbstractActivity implements MainContract.MainView, View.OnClickListener {
    private static final String HOME_FLAG = "HOME";
    private static final String XINPI_HOME_FLAG = "XINPI_HOME";
    private static final String HQ_HOME_FLAG = "HQ_HOME";
    private static final String SELF_STOCK_HOME_FLAG = "SELFSTOCK_HOME";
    @BindView(R.id.main_bottom_menu_view)
    RadioGroup bottomMenuBtns;
    @BindView(R.id.iv_left_opt)
    ImageView leftLoginBtn;
    @BindView(R.id.iv_left_hkfresh)
    ImageView leftHKFreshBtn;
    @BindView(R.id.iv_right_opt)
    ImageView rightSearchBtn;
    @BindView(R.id.iv_main_title)
    ImageView titleImage;
    @BindView(R.id.tv_main_title)
    TextView titleText;
    @BindView(R.id.unread_text_show)
    TextView unReadTv;

    Unbinder unbinder;

    long startTime = 0;
    Fragment currentFragment;
    MainContract.MainPresenter mPresenter;
    FragmentManager fm;

    HomeFragment homeFragment;
    InfoPublishFragment infoPublishFragment;
    MineFragment mineFragment;
    MyStockFragment myStockFragment;
    QuoteFragment quoteFragment;
    boolean isInfoFgToGo = false;
    CheckUpdateManager checkUpdateManager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onHsCreate() {
        // This extra is true only on the self-restart from the info publish tab. That path opens
        // on the info tab and skips the update check, so checkUpdateManager stays null.
        isInfoFgToGo = getIntent().getBooleanExtra("infoPublishFragment", false);
        unbinder = ButterKnife.bind(this);
        // The MainPresenter constructor calls setPresenter on this view, so mPresenter is set
        // before the next line. start() then calls onInitView, which uses the bound views, so
        // ButterKnife.bind must come first.
        new MainPresenter(this, this);
        mPresenter.start();
        if (!isInfoFgToGo) {
            checkUpdateManager = new CheckUpdateManager(this);
            mPresenter.RequestCheckUpdate("android", checkUpdateManager.getLocalVersion(this));
        }
        // Registered for the whole activity lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        forwardPushDetail();
    }


    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_title_main;
    }

    @Override
    protected void onHsTitleCreate() {
        // leftLoginBtn is wired through @OnClick instead of here.
        leftHKFreshBtn.setOnClickListener(this);
        rightSearchBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "MainActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "MainActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(MainContract.MainPresenter presenter) {
        // The presenter is required immediately after construction in onHsCreate, so a null fails
        // here rather than later.
        if (presenter == null) {
            throw new NullPointerException(MainActivity.class.getSimpleName() + "\tpresenter is null !");
        }
        mPresenter = presenter;
    }

    @Override
    public void onInitView() {
        fm = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (isInfoFgToGo) {
            infoPublishFragment = new InfoPublishFragment();
            fragmentTransaction.add(R.id.main_content_layout, infoPublishFragment);
            fragmentTransaction.commit();
            currentFragment = infoPublishFragment;
            // This check happens before the listener is attached below, so it does not run
            // checkedChanged and does not add the fragment a second time; the title is set here.
            bottomMenuBtns.check(R.id.main_info_publish_btn);
            changeTitleView(R.id.main_info_publish_btn);
        } else {
            homeFragment = new HomeFragment();
            homeFragment.setFgActivity(this);
            fragmentTransaction.add(R.id.main_content_layout, homeFragment);
            fragmentTransaction.commit();
            currentFragment = homeFragment;
        }
        bottomMenuBtns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                checkedChanged(id);
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                quoteFragment = new QuoteFragment();
                fragmentTransaction.add(R.id.main_content_layout, quoteFragment);
                fragmentTransaction.hide(quoteFragment);
            }
        });
    }

    /**
     * The title is updated first. Then the visible fragment is hidden and the target is added or
     * shown. Each branch commits its own transaction and updates currentFragment.
     */
    private void checkedChanged(int id) {
        changeTitleView(id);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        switch (id) {
            case R.id.main_home_btn:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    homeFragment.setFgActivity(this);
                    fragmentTransaction.add(R.id.main_content_layout, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                fragmentTransaction.commit();
                currentFragment = homeFragment;
                break;
            case R.id.main_info_publish_btn:
                if (infoPublishFragment == null) {
                    infoPublishFragment = new InfoPublishFragment();
                    fragmentTransaction.add(R.id.main_content_layout, infoPublishFragment);
                } else {
                    // When Config.isReLoadInfo is set, the info publish fragment is not reused.
                    // The activity restarts itself with the infoPublishFragment extra and
                    // finishes, so the new instance builds a fresh InfoPublishFragment. The flag
                    // is cleared below either way, so later switches just show the existing
                    // fragment.
                    if (Config.isReLoadInfo) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("infoPublishFragment", true);
                        startActivity(intent);
                        finish();
                    } else {
                        fragmentTransaction.show(infoPublishFragment);
                    }
                }
                fragmentTransaction.commit();
                currentFragment = infoPublishFragment;
                Config.isReLoadInfo = false;
                break;
            case R.id.main_mine_btn:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.main_content_layout, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                fragmentTransaction.commit();
                currentFragment = mineFragment;
                break;
            case R.id.main_my_stock_btn:
                if (myStockFragment == null) {
                    myStockFragment = new MyStockFragment();
                    fragmentTransaction.add(R.id.main_content_layout, myStockFragment);
                } else {
                    fragmentTransaction.show(myStockFragment);
                }
                fragmentTransaction.commit();
                currentFragment = myStockFragment;
                break;
            case R.id.main_quote_btn:
                if (quoteFragment == null) {
                    quoteFragment = new QuoteFragment();
                    fragmentTransaction.add(R.id.main_content_layout, quoteFragment);
                } else {
                    fragmentTransaction.show(quoteFragment);
                }
                fragmentTransaction.commit();
                currentFragment = quoteFragment;
                // Every switch to the quote tab posts an HKEventAction with id 6 on the EventBus.
                HKEventAction eventAction = new HKEventAction();
                eventAction.setEventId(6);
                EventBus.getDefault().post(eventAction);
                break;
        }
    }

    /**
     * Sets the title bar for the chosen tab. rightSearchBtn's tag records the tab so onClick can
     * choose a search target. The quote case leaves leftHKFreshBtn untouched, so it keeps its
     * current visibility.
     */
    private void changeTitleView(int id) {
        switch (id) {
            case R.id.main_home_btn:
                leftHKFreshBtn.setVisibility(View.GONE);
                leftLoginBtn.setVisibility(View.VISIBLE);
                rightSearchBtn.setVisibility(View.VISIBLE);
                rightSearchBtn.setTag(HOME_FLAG);
                titleImage.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                break;
            case R.id.main_info_publish_btn:
                leftHKFreshBtn.setVisibility(View.GONE);
                leftLoginBtn.setVisibility(View.GONE);
                rightSearchBtn.setVisibility(View.VISIBLE);
                rightSearchBtn.setTag(XINPI_HOME_FLAG);
                titleImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.info_publish_full);
                break;
            case R.id.main_mine_btn:
                leftHKFreshBtn.setVisibility(View.GONE);
                leftLoginBtn.setVisibility(View.GONE);
                rightSearchBtn.setVisibility(View.GONE);
                titleImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.mine);
                break;
            case R.id.main_my_stock_btn:
                leftHKFreshBtn.setVisibility(View.GONE);
                leftLoginBtn.setVisibility(View.GONE);
                rightSearchBtn.setVisibility(View.VISIBLE);
                rightSearchBtn.setTag(SELF_STOCK_HOME_FLAG);
                titleImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.my_stock);
                break;
            case R.id.main_quote_btn:
                leftLoginBtn.setVisibility(View.GONE);
                rightSearchBtn.setVisibility(View.VISIBLE);
                rightSearchBtn.setTag(HQ_HOME_FLAG);
                titleImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.quote);
                break;
        }
        // The badge shows only when logged in and the text is non-empty. onMessageEvent clears the
        // text to "" when the count is zero or below.
        if (Config.isLogined && !TextUtils.isEmpty(unReadTv.getText().toString())) {
            unReadTv.setVisibility(View.VISIBLE);
        } else {
            unReadTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_hkfresh:
                HKEventAction eventAction = new HKEventAction();
                eventAction.setEventId(4);
                EventBus.getDefault().post(eventAction);
                break;
            case R.id.iv_right_opt:
                // HQ_HOME and SELFSTOCK_HOME open whichever search screen SearchFactory currently
                // returns. Any other tag, or no tag yet, opens SearchActivity. The mine tab sets
                // no tag, so the previous tab's tag stays on the button.
                if (v != null && v.getTag() != null) {
                    if (v.getTag().equals(HQ_HOME_FLAG) || v.getTag().equals(SELF_STOCK_HOME_FLAG)) {
                        startActivity(new Intent(this, SearchFactory.getIntances().getCurrent()));
                        return;
                    }
                }
                curActToGoNextActivity(MainActivity.this, SearchActivity.class);
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(UnReadTextUpdate obj) {
        if (obj != null) {
            int count = obj.getCount();
            if (count > 0) {
                unReadTv.setText(count + "");
                if (count > 99) {
                    unReadTv.setText("99+");
                }
                unReadTv.setVisibility(View.VISIBLE);
            } else {
                unReadTv.setText("");
                unReadTv.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setHKFreshVisibility(HKEventAction eventAction) {
        if (eventAction.getEventId() == 5 && "1".equals("1")) {
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and starts a 2000 ms window, and a second press inside it
        // finishes the activity. startTime starts at 0, so the first press always toasts. A press
        // at t and another at t+1500 exits, while t+2500 toasts again.
        long tempTime = System.currentTimeMillis();
        if (tempTime - startTime >= 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            startTime = tempTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_left_opt)
    public void onUserImageClicked() {
        // checkedChanged runs directly first. If the mine tab was not already checked, check()
        // then fires the listener and checkedChanged runs again. By then mineFragment exists, so
        // the second pass only hides and shows it.
        checkedChanged(R.id.main_mine_btn);
        bottomMenuBtns.check(R.id.main_mine_btn);
    }

    /**
     * Reached only after RequestCheckUpdate, which is called only where checkUpdateManager was
     * created.
     */
    @Override
    public void checkUpdateSuccess(CheckUpdateBean bean) {
        if (bean != null) {
            checkUpdateManager.checkUpdate(bean, true);
        }
    }

    /**
     * After a token refresh this replays the request that asked for it. Only CHECK_UPDATE is
     * replayed, and other types are ignored.
     */
    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType reqType) {
            if (reqType != null) {
                switch (reqType) {
                    case CHECK_UPDATE:
                        mPresenter.RequestCheckUpdate("android", checkUpdateManager.getLocalVersion(MainActivity.this));
                        break;
                }
            }
        }
    };

    @Override
    public void reqToken(ReqType reqType) {
        HsReqTokenUtils tokenUtils = new HsReqTokenUtils(MainActivity.this, reqTokenCallBack, reqType);
        tokenUtils.send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The update manager only exists when the update check was started
        if (checkUpdateManager != null) {
            checkUpdateManager.dealRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (checkUpdateManager != null) {
            checkUpdateManager.dealActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When launched from a push with is_open, this opens PushMessageActivity with open_url as its
     * url. is_open is reset on the activity's own intent, so a later call with that intent does
     * not forward again.
     */
    public void forwardPushDetail() {
        Intent intent = getIntent();
        boolean isOpen = intent.getBooleanExtra("is_open", false);
        if (isOpen) {
            Intent openIntent = new Intent(this, PushMessageActivity.class);
            openIntent.putExtra("url", intent.getStringExtra("open_url"));
            intent.putExtra("is_open", false);
            startActivity(openIntent);
        }
    }
}
