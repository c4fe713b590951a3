/*
 * Hosts a BlockSortListView and the title bar above it. onCreate inflates the layout and styles
 * the title bar. It then binds the bar's buttons and hands the launching Intent to the list view,
 * which configures itself from it. onResume and onPause are forwarded to the view so its work
 * follows the activity's lifecycle.
 */
package com.wellebex.quote.list.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.quote.R;
import com.wellebex.quote.activity.QuoteBaseActivity;
import com.wellebex.quote.list.view.BlockSortListView;

/**
 * 板块排序列表合一
 *
 */
public class BlockSingleSortListActivity extends QuoteBaseActivity {

	private BlockSortListView mSortListView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.block_single_sort_list_activity);
		// Must be found before initSortView and the lifecycle callbacks run, since they all
		// dereference it.
		mSortListView = (BlockSortListView) findViewById(R.id.sort_view);
		initTitle();
		initSortView();
	}

	private void initSortView() {
		mSortListView.init(getIntent());
	}

	private void initTitle() {
		TextView titleView = (TextView) findViewById(R.id.title_text);
		/**
		 * 设置背景色
		 */
		if (Config.getProjectInt() == 1) {
			((RelativeLayout) findViewById(R.id.quote_single_rl)).setBackgroundColor(getResources().getColor(R.color.white));
			((ImageView) findViewById(R.id.back_btn)).setColorFilter(getResources().getColor(R.color.black));
			((ImageView) findViewById(R.id.search_btn)).setColorFilter(getResources().getColor(R.color.black));
			// The recoloring applies only when Config.getProjectInt() returns 1: white bar, black
			// back and search icons, black title. Otherwise the layout's own colors stay.
			titleView.setTextColor(getResources().getColor(R.color.black));
		}

		// Both buttons share one listener, which tells them apart by view id.
		findViewById(R.id.back_btn).setOnClickListener(titleClickListener);
		findViewById(R.id.search_btn).setOnClickListener(titleClickListener);

		String titleStr = getIntent().getStringExtra("title");
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string, so either
		// falls back to the resource title.
		if (TextUtils.isEmpty(titleStr)) {
			titleStr = getResources().getString(R.string.sort_block_title);
		}
		titleView.setText(titleStr);
	}

	/**
	 * title按钮点击响应
	 */
	private View.OnClickListener titleClickListener = new View.OnClickListener() {

		// Any click except the search button closes the activity. A search click does nothing
		// here.
		@Override
		public void onClick(View v) {
			// 搜索按钮不做处理
			if (v.getId() != R.id.search_btn) {
				finish();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are passed straight to the list view after the activity's own handling.
		mSortListView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSortListView.onPause();
	}
}
