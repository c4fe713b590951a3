/*
 * Callbacks for deleting or tapping a history string, and for clicks on hot and search items by
 * view and position.
 */
package listener;

import android.view.View;

public interface HistoryItemOnClick {
    void onHistroyDeleteClick(String str);

    void onHistoryTextClick(String str);

    void onHotItemClick(View view, int position);

    void onSearchItemClick(View view, int position);
}
