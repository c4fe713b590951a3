package com.wellebex.widget.HsXRecyclerView;

/**
 * interface of refresh header layout
 */
interface BaseRefreshHeader {
    //this view will be add to head of recyclerView

    int STATE_NORMAL = 0;
    /**
     * Constants, implicitly public static final, for the header's refresh state.
     */
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * call this method when data has load complete.
     */
    void refreshComplete();

    /**
     * callback on move
     */
    void onMove(float delta);

    /**
     * callback when release
     */
    boolean releaseAction();
}
