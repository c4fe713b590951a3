/*
 * Base for the fund-flow detail views. It is a vertical, centered LinearLayout that adds a
 * LoadingView first and leaves request() and onRefresh(int) to subclasses. refresh(int) posts its
 * status code through a Handler, so onRefresh runs on the thread whose Looper that Handler was
 * bound to.
 */
package com.wellebex.quote.view.fundflow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 资金流视景图基类
 */
public abstract class ColligateInfoDetailView extends LinearLayout {
	// 加载视图
	protected LoadingView loadingView;
	
	public ColligateInfoDetailView(Context context) {
		this(context, null);
	}

	public ColligateInfoDetailView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColligateInfoDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		// initView runs inside this constructor, before any subclass field initializers run, so a
		// subclass adds its own views after super() returns.
		initView();
	}
	
	// 初始化控件
	protected void initView() {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER);
		
		loadingView = new LoadingView(getContext());
		addView(loadingView);
	}
	
	/**
	 * 刷新界面
	 * @param what 刷新类型：-1 异常，0 暂无数据， 1 正常
	 */
	protected final void refresh(int what) {
		Message.obtain(handler, what).sendToTarget();
	}
	
	/**
     * 请求数据
     */
	protected abstract void request();
	
	/**
	 * 刷新界面
	 * @param what 刷新类型：-1 异常，0 暂无数据， 1 正常
	 */
	protected abstract void onRefresh(int what);
	
	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that constructs
	 * the view; msg.what carries the -1/0/1 code unchanged.
	 */
	private Handler handler = new Handler() { 
        @Override
        public void handleMessage(Message msg) {
        	onRefresh(msg.what);
        }
    };
}
