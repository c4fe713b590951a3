/*
 * Base for home pages: a LinearLayout that inflates the subclass's layout into itself and offers
 * empty lifecycle and pull-to-refresh hooks for subclasses to override. Each constructor ends by
 * calling init. An overriding init therefore runs before the subclass's field initializers and
 * constructor body.
 */
package view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.utils.ConstantDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class HomeBaseView extends LinearLayout{
    protected Context mContext;
    protected View mainView;
    protected String lmbs;
    protected ConstantDialog constantDialog = new ConstantDialog();
    public HomeBaseView(Context context) {
        super(context);
        init(context);
    }

    public HomeBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * lmbs is stored before init runs, so an overriding init can read it.
     */
    public HomeBaseView(Context context,String lmbs) {
        super(context);
        this.lmbs = lmbs;
        init(context);
    }
    public void init(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout and returns this view, so mainView
        // is the page itself and findView searches its whole tree.
        mainView = LayoutInflater.from(mContext).inflate(getLayoutId(), this);
        mainView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View findView(int id) {
        return mainView.findViewById(id);
    }
    public void onCreate(){}
    public void onResume(){    }
    public void onPause(){    }
    public void onUiVisible(){    }
    public void loadNext(RefreshLayout refreshLayout) {    }
    public void refreshData(RefreshLayout refreshLayout) {    }
    /**
     * Each subclass names the layout that init inflates.
     */
    public abstract int getLayoutId();
}
