/*
 * RecyclerView that wraps the adapter given to setAdapter in WrapAdapter. The wrapper puts the
 * refresh header at position 0, any added headers after it and the loading footer last, and shifts
 * data rows by the header count. Changes reported by the inner adapter are passed on through
 * mDataObserver with the same shift. onTouchEvent turns finger movement into header height while
 * the header is attached, and calls onRefresh when releaseAction starts a refresh.
 * onScrollStateChanged calls onLoadMore when scrolling stops with the last data row showing.
 * isLoadingData and isNoMore hold back load-more until loadMoreComplete, setNoMore or
 * refreshComplete changes them.
 */
package com.wellebex.widget.HsXRecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持下拉刷新和上拉加载更多的 RecyclerView。
 * 列表顶部是刷新头，然后是 addHeaderView 加入的头部，再是数据行，最后是加载更多底部。
 * 下拉超过刷新头高度松手回调 onRefresh；滚动停下时看到最后一行回调 onLoadMore，setNoMore(true) 后不再回调。
 */
public class XRecyclerView extends RecyclerView {

    /**
     * An inner view type equal to one of these, or in the header range starting at
     * HEADER_INIT_INDEX, would be created as a wrapper row instead of by the inner adapter.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Added header i, counting from 0, gets type HEADER_INIT_INDEX + i.
     */
    private static final int HEADER_INIT_INDEX = 10002;
    /**
     * 手指移动距离与刷新头拉开高度之比
     */
    private static final float DRAG_RATE = 3;

    private ArrowRefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;

    private boolean pullRefreshEnabled = true;
    /**
     * True from the onLoadMore call until loadMoreComplete, setNoMore or refreshComplete; while
     * true no further load-more is started.
     */
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    /**
     * -1 means no start point is recorded; onTouchEvent resets it on up and cancel.
     */
    private float mLastY = -1;

    /**
     * 底部的各个状态都经由这个回调切换
     */
    private CustomFooterViewCallBack footerViewCallBack = new CustomFooterViewCallBack() {
        @Override
        public void onLoadMoreComplete(View footerView) {
            ((LoadingMoreFooter) footerView).setState(LoadingMoreFooter.STATE_COMPLETE);
        }

        @Override
        public void onSetNoMore(View footerView, boolean noMore) {
            ((LoadingMoreFooter) footerView).setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
        }

        @Override
        public void onLoadingMore(View footerView) {
            ((LoadingMoreFooter) footerView).setState(LoadingMoreFooter.STATE_LOADING);
        }
    };

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner position p is wrapper position p plus the header count; with one added header
            // the count is 2, so inner item 0 is row 2.
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition + mWrapAdapter.getHeadersCount(), toPosition + mWrapAdapter.getHeadersCount());
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Header and footer exist from construction, so the getters and refreshComplete work
        // before setAdapter.
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return mFootView;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Header view types depend on the header count, so every row is refreshed.
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * 刷新头的转圈样式。各样式都画系统自带的转圈，数字只为兼容调用方。
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * 加载更多的转圈样式。各样式都画系统自带的转圈，数字只为兼容调用方。
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * 下拉刷新的数据到了：收起刷新头，并允许再次加载更多
     */
    public void refreshComplete() {
        // Then reopens load-more, even after an earlier setNoMore(true).
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        footerViewCallBack.onLoadMoreComplete(mFootView);
    }

    public void setNoMore(boolean noMore) {
        // Any pending load-more is treated as finished.
        isLoadingData = false;
        isNoMore = noMore;
        footerViewCallBack.onSetNoMore(mFootView, noMore);
    }

    /**
     * 页面销毁时调用：断开与数据适配器和回调的联系
     */
    public void destroy() {
        mLoadingListener = null;
        mRefreshHeader.destroy();
        if (mWrapAdapter != null) {
            // Stops changes in the most recently wrapped adapter from reaching the wrapper.
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // From here, changes in the inner adapter are re-reported through the wrapper with the
        // header offset.
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is only considered when scrolling has stopped, a listener is set, no load is
        // running, more data is expected and the header is below STATE_REFRESHING.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || isNoMore
                || mRefreshHeader.getState() >= BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // With a layout manager that is not a LinearLayoutManager, or with no children laid out,
        // load-more never fires.
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getChildCount() == 0) {
            return;
        }
        // 最后一行数据（底部之前的那一行）已经露出
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // getItemCount() - 1 is the footer and - 2 the last data row; with no added headers and 10
        // rows the count is 12, so position 10 or higher triggers.
        if (lastVisible >= mWrapAdapter.getItemCount() - 2) {
            // Set before calling out, so idle events during the load do nothing.
            isLoadingData = true;
            footerViewCallBack.onLoadingMore(mFootView);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture whose down event this view missed then starts with a delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y keeps the delta independent of the list's own movement.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled) {
                    // Finger travel is divided by DRAG_RATE: 90 px down opens the header by 30 px.
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // 刷新头正被拉开时，手势归刷新头，列表不跟着滚
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // Returning false skips super, so the list does not scroll along with the
                        // pull.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // releaseAction runs on each release at the top and settles the header; onRefresh
                // is called only when releaseAction reports that a new refresh began.
                if (isOnTop() && pullRefreshEnabled && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新头在列表里（即列表在最顶部）
     */
    private boolean isOnTop() {
        // The header has the list as parent while row 0 is attached.
        return mRefreshHeader.getParent() != null;
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * 在数据适配器外面包上刷新头、头部和底部
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        int getHeadersCount() {
            // Added headers plus one for the refresh header.
            return mHeaderViews.size() + 1;
        }

        @Override
        public int getItemCount() {
            // Headers, then data rows, then one footer; with no added headers and no data the
            // count is 2.
            return getHeadersCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeadersCount()) {
                // Position 1 gives HEADER_INIT_INDEX, position 2 gives HEADER_INIT_INDEX + 1, and
                // so on.
                return HEADER_INIT_INDEX + position - 1;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // The inner position is the wrapper position minus the header count.
            return adapter.getItemViewType(position - getHeadersCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The one header instance is reused for every holder of this type.
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size()) {
                return new SimpleViewHolder(mHeaderViews.get(viewType - HEADER_INIT_INDEX));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer rows have nothing to bind; only data rows reach the inner adapter,
            // shifted back to inner positions.
            if (position >= getHeadersCount() && position < getItemCount() - 1) {
                adapter.onBindViewHolder(holder, position - getHeadersCount());
            }
        }
    }

    /**
     * Holder for the wrapper's own rows, which need no binding.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
