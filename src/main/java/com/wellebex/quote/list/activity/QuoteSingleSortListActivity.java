/*
 * Hosts a QuoteSingleSortListView and its title bar. The list view configures itself from the
 * launching Intent, and resume and pause are forwarded to it. The title comes from the "title"
 * extra, falling back to R.string.sort_hs_title. The search button opens the activity class given
 * by SearchFactory, and the back button closes this screen.
 */
package com.wellebex.quote.list.activity;

import android.content.Intent;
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
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.quote.list.view.QuoteSingleSortListView;

/**
 * 行情排序列表合一
 *
 */
public class QuoteSingleSortListActivity extends QuoteBaseActivity {

	private QuoteSingleSortListView mSortListView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_single_sort_list_activity);
		// Found before initSortView and the lifecycle callbacks, which all dereference it.
		mSortListView = (QuoteSingleSortListView) findViewById(R.id.sort_view);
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
			// Applied only when Config.getProjectInt() returns 1, together with the white bar and
			// black icons above.
			titleView.setTextColor(getResources().getColor(R.color.black));
		}

		// One listener serves both buttons and branches on view id.
		findViewById(R.id.back_btn).setOnClickListener(titleClickListener);
		findViewById(R.id.search_btn).setOnClickListener(titleClickListener);

		String titleStr = getIntent().getStringExtra("title");
		// TextUtils.isEmpty treats a missing extra and an empty string alike, so both get the
		// resource title.
		if (TextUtils.isEmpty(titleStr)) {
			titleStr = getResources().getString(R.string.sort_hs_title);
		}
		titleView.setText(titleStr);
	}

	/**
	 * title按钮点击响应
	 */
	private View.OnClickListener titleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Unlike the block list screen, the search click here opens a search screen instead of
			// being ignored.
			if (v.getId() == R.id.search_btn) {
				startActivity(new Intent(QuoteSingleSortListActivity.this, SearchFactory.getIntances().getCurrent()));
			} else {
				// Every other click, which in practice is the back button, closes the activity.
				finish();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are forwarded after the activity's own handling, matching the block
		// list screen.
		mSortListView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSortListView.onPause();
	}
}
