/*
 * Callbacks that ask for a list's next page and report the scroll window as first visible index,
 * visible count and total count.
 */
package listener;

import android.view.View;

public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
    void onScrollPosition(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
