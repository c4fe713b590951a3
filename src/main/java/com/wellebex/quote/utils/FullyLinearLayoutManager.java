/*
 * Turns off vertical scrolling for whatever list this manager lays out, so vertical drags are left
 * to an enclosing scroll container.
 */
package com.wellebex.quote.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的 RecyclerView 用：列表按内容高度完整展开（RecyclerView 28 的自动测量），
 * 自身不再纵向滚动，滑动交给外层。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returned for either orientation, so even a vertical list never scrolls itself.
        return false;
    }
}
