/*
 * Callbacks that update a caller-supplied footer view as load-more moves between loading, complete
 * and no more data.
 */
package com.wellebex.widget.HsXRecyclerView;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadMoreComplete(View footerView);

    void onSetNoMore(View footerView, boolean noMore);

    void onLoadingMore(View footerView);
}
