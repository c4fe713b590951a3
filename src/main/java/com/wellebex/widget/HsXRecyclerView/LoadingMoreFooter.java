/*
 * Footer row with a spinner and a hint text, driven by setState: loading shows both, no-more shows
 * only the hint, and any other value, STATE_COMPLETE included, hides the whole footer. Hint texts
 * start from resources and can be replaced; a replacement shows at the next setState.
 */
package com.wellebex.widget.HsXRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.widget.R;

/**
 * XRecyclerView 的加载更多底部：加载中显示转圈和加载提示，没有更多时只显示提示，其余时候隐藏。
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private ProgressBar mProgressBar;
    private TextView mText;
    private String loadingHint;
    private String noMoreHint;

    public LoadingMoreFooter(Context context) {
        super(context);
        // Inflated into this layout itself, so the spinner and text are found on this view
        // directly.
        LayoutInflater.from(context).inflate(R.layout.xrecyclerview_footer, this);
        mProgressBar = (ProgressBar) findViewById(R.id.xrv_footer_progress);
        mText = (TextView) findViewById(R.id.xrv_footer_text);
        loadingHint = context.getString(R.string.xrv_loading);
        noMoreHint = context.getString(R.string.xrv_no_more);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden.
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mText.setText(loadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                mProgressBar.setVisibility(GONE);
                mText.setText(noMoreHint);
                setVisibility(VISIBLE);
                break;
            // Covers STATE_COMPLETE and any unknown value; the spinner and text are left as they
            // were, but the footer is gone.
            default:
                setVisibility(GONE);
                break;
        }
    }
}
