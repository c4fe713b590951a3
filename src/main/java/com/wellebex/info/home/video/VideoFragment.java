/*
 * Shows one fixed web page in a web view inside the fragment's root layout, and builds the
 * text-only tab header for this screen. initView finds both views through rootView, so the base
 * class must inflate the layout from getLayoutId before initView runs. The presenter is only
 * stored here and is never called.
 */
package com.wellebex.info.home.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.webview.ZzbWebview;

public class VideoFragment extends HsAbstractFragment implements VideoContract.VideoView {
    VideoContract.VideoPresenter mPresenter;
    ZzbWebview  webView;
    RelativeLayout  videoRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
        videoRootView   =   (RelativeLayout) rootView.findViewById(R.id.video_rootview);
        webView =   (ZzbWebview) rootView.findViewById(R.id.video_web);
        webView.setParentView(  videoRootView   );
        webView.loadUrl("http://video.news.example/APPkhdspym/jx/index.shtml");
    }

    @Override
    public void setPresenter(VideoContract.VideoPresenter presenter) {
        // A null presenter leaves any earlier presenter in place.
        if (presenter != null) mPresenter = presenter;

    }

    @Override
    public View getTabTitleView(Context context) {
        // Inflated with no parent, so the caller decides where the header view is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView tv_title = (TextView) view.findViewById(R.id.txt_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.video);
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        // The header shows only text, so the title image is hidden.
        img_title.setVisibility(View.GONE);
        return view;
    }
}
