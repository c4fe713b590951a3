/*
 * A horizontally scrolling tab strip of radio buttons with a sliding indicator bar, shown together
 * with left and right arrow images. setUserLoginSomeParam must be called first: it inflates the
 * container, sizes each tab to a fixed share of the screen width and builds the tabs. Checking a
 * tab animates the indicator under it, reports the index to the OnTabChangeListener and posts a
 * scroll toward it. Scroll changes then show or hide the arrows by scroll position.
 */
package com.wellebex.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cfw.userinfo.activity.CfwUserLoginActivity;

import com.wellebex.mine.R;
import com.wellebex.presenter.OnTabChangeListener;

/**
 * 自定义Tab
 * 
 */
public class TabPageIndicator extends HorizontalScrollView {

	/**
	 * Told the index of each newly checked tab.
	 */
	private OnTabChangeListener onTabChangeListener;

	private LayoutInflater mInflater;
	private int indicatorWidth;// 指示器跳动的宽度
	private int radioGroupWidth;
	private int count;
	/**
	 * Screen width in pixels, used for tab width and for arrow visibility.
	 */
	private int windowWitdh = 0;
	private int scrollX;
	private View view;// 标签容器

	private ImageView leftImage;
	private ImageView rightImage;

	private RadioGroup rg_nav_content;//标签RadioGroup
	private ImageView iv_nav_indicator;//指示条
	private Activity mContext;

	/**
	 * Absolute x of the indicator's left edge; the start point of the next slide animation.
	 */
	private int currentIndicatorLeft = 0;
	/**
	 * Posted rather than run directly, so the scroll happens after the current layout pass.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			smoothScrollTo(scrollX, 0);
		}
	};

	/**
	 * 是否开启平滑滚动效果
	 * 
	 * @param flag
	 *            true开启 ,false不开启
	 */
	@Override
	public void setSmoothScrollingEnabled(boolean flag) {
		super.setSmoothScrollingEnabled(flag);
	}

	public TabPageIndicator(Context context) {
		super(context);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置参数
	 * 
	 * @param onTabChangeListener
	 *            更新内容的接口
	 * @param leftImage
	 *            指示左的图片
	 * @param rightImage
	 *            指示右的图片
	 * @param tabTitle
	 *            所有的标签数组
	 * @param count
	 *            一屏显示的标签个数
	 * @param context
	 *            上下文对象
	 */
	public void setUserLoginSomeParam(OnTabChangeListener onTabChangeListener, ImageView leftImage, ImageView rightImage, String[] tabTitle, int count, Activity context) {
		mContext = context;
		this.onTabChangeListener = onTabChangeListener;
		mInflater = LayoutInflater.from(context);
		// Inflated without a parent; addView makes it this scroll view's only child.
		view = mInflater.inflate(R.layout.tab_user_login_main, null);
		// 添加容器
		addView(view);
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		// 得到显示屏宽度
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		windowWitdh = dm.widthPixels;
		this.count = count;
		// 将15sp转成像素
		TextPaint newPaint = new TextPaint();
		// Converts 15sp to pixels using the screen's scaled density.
		float textSize = this.getResources().getDisplayMetrics().scaledDensity * 15;
		newPaint.setTextSize(textSize);
		// 计算出字符的大小
		float newPaintWidth = newPaint.measureText("10万元起投(沪市)");
		// Every tab's indicator has the width of this sample text at 15sp plus 3 px, whatever the
		// tab's own title.
		indicatorWidth = (int) newPaintWidth + 3;
		// Each tab gets an equal share of the screen: 1080 px wide with count 3 gives 360 px per
		// tab.
		radioGroupWidth = windowWitdh / count;

		// Centers the indicator in the first tab: with a 200 px indicator, (360 - 200) / 2 = 80.
		currentIndicatorLeft = (radioGroupWidth - indicatorWidth) / 2;
		init(tabTitle, context);
	}

	/**
	 * 初始化控件
	 * 
	 * @param tabTitle
	 *            所有的标签数组
	 * @param context
	 *            上下文对象
	 */
	private void init(String[] tabTitle, Activity context) {
		rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) view.findViewById(R.id.iv_nav_indicator);

		// Must run after both views are found, as it reads the indicator's layout params.
		initIndicatorWidth();
		// Only the tab item layout differs between the two builders.
		if (context instanceof CfwUserLoginActivity) {
			initUserLoginNavigationHSV(tabTitle);
		} else {
			initNavigationHSV(tabTitle);
		}
		setListener();
	}

	/**
	 * 初始化指示器的宽度
	 */
	private void initIndicatorWidth() {
		// 设置指示器的参数
		ViewGroup.MarginLayoutParams cursor_Params = (ViewGroup.MarginLayoutParams) iv_nav_indicator.getLayoutParams();
		// 初始化时设置图标的起始位置
		cursor_Params.leftMargin = (radioGroupWidth - indicatorWidth) / 2;
		// 都给指示条赋值
		cursor_Params.width = indicatorWidth;
		// 应用指示器的参数
		iv_nav_indicator.setLayoutParams(cursor_Params);
	}

	/**
	 * 初始化水平滚动条
	 * 
	 * @param tabTitle
	 *            所有的标签数组
	 */
	private void initNavigationHSV(String[] tabTitle) {
		rg_nav_content.removeAllViews();
		RadioButton rb;
		for (int i = 0; i < tabTitle.length; i++) {
			rb = (RadioButton) mInflater.inflate(R.layout.tab_item, null);
			// Ids equal indices, so the checked-change listener can use the id as a child index.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new LayoutParams(radioGroupWidth, LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
		// A further tab_item child is added after the titled tabs, with no title and no index id.
		rb = (RadioButton) mInflater.inflate(R.layout.tab_item, null);
		rg_nav_content.addView(rb);

		// Checks the first tab; the listener is not set yet, so no animation or callback fires.
		rg_nav_content.check(rg_nav_content.getChildAt(0).getId());
	}

	/**
	 * 初始化用户登录水平滚动条
	 * 
	 * @param tabTitle
	 *            所有的标签数组
	 */
	private void initUserLoginNavigationHSV(String[] tabTitle) {
		rg_nav_content.removeAllViews();
		RadioButton rb;
		for (int i = 0; i < tabTitle.length; i++) {
			rb = (RadioButton) mInflater.inflate(R.layout.user_login_tab_item, null);
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new LayoutParams(radioGroupWidth, LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
		// The extra trailing child uses tab_item here as well.
		rb = (RadioButton) mInflater.inflate(R.layout.tab_item, null);
		rg_nav_content.addView(rb);
		rg_nav_content.check(rg_nav_content.getChildAt(0).getId());
	}

	/**
	 * 绑定事件
	 */
	private void setListener() {
		// 标签切换监听,切换的时候移动指示器并通知更新内容
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids outside the range of children are ignored.
				if (rg_nav_content.getChildAt(checkedId) != null) {
					moveAnimation(checkedId);
					onTabChangeListener.onPageSelected(checkedId);
				}
			}
		});
	}

	/**
	 * 头标滚动动画效果
	 * 
	 * @param checkedId
	 *            点击的是哪一个
	 */
	private void moveAnimation(int checkedId) {

		// 创建滚动条的动画效果
		TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, radioGroupWidth * checkedId + (radioGroupWidth - indicatorWidth) / 2,
				0, 0);
		// Linear 100 ms slide; fill-after keeps the bar at the end point once the animation
		// finishes.
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(100);
		animation.setFillAfter(true);

		// 设置指示器的参数
		ViewGroup.MarginLayoutParams cursor_Params = (ViewGroup.MarginLayoutParams) iv_nav_indicator.getLayoutParams();
		// 左边距清零,位置由动画决定
		cursor_Params.leftMargin = 0;

		// 都给指示条赋值
		cursor_Params.width = indicatorWidth;

		// 应用指示器的参数
		iv_nav_indicator.setLayoutParams(cursor_Params);
		// 开始动画效果
		iv_nav_indicator.startAnimation(animation);

		// Same target formula as the animation: tab 2 with the figures above gives 720 + 80 = 800.
		currentIndicatorLeft = radioGroupWidth * checkedId + (radioGroupWidth - indicatorWidth) / 2;
		// Scrolls so the indicator's left edge reaches the strip's left edge, as far as the scroll
		// range allows.
		scrollX = radioGroupWidth * checkedId + (radioGroupWidth - indicatorWidth) / 2;
		post(runnable);
	}

	/**
	 * 执行点击标签事件
	 * 
	 * @param position
	 *            头标的序号
	 */
	public void performLabelClick(int position) {
		// 标签被点击
		if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
			((RadioButton) rg_nav_content.getChildAt(position)).performClick();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Skipped once the activity is finishing.
		if (!mContext.isFinishing()) {
			// Arrows hide when the content fits the screen, the left one hides at the start and
			// the right one hides when exactly at the end, where content width minus scroll offset
			// equals the screen width.
			if ((view == null) || (rightImage == null) || (leftImage == null)) {
				return;
			} else if (view.getWidth() <= windowWitdh) {
				// 如果大小没有超出屏幕就不用显示左右箭头
				leftImage.setVisibility(GONE);
				rightImage.setVisibility(GONE);
			} else if (l == 0) {
				// 到达起始位置
				leftImage.setVisibility(GONE);
				rightImage.setVisibility(VISIBLE);
			} else if (view.getWidth() - l == windowWitdh) {
				// 所有标签到底
				leftImage.setVisibility(VISIBLE);
				rightImage.setVisibility(GONE);
			} else {
				leftImage.setVisibility(VISIBLE);
				rightImage.setVisibility(VISIBLE);
			}

		}
	}

}
