/*
 * Contract for the home pages shown as tabs: each page supplies the custom view for its own tab
 * title.
 */
package com.wellebex.info.home;

import android.content.Context;
import android.view.View;

import com.wellebex.base.BaseView;

public interface HomeBaseView<T> extends BaseView<T> {

    /**
     * 获取TabLayout的Title View;
     * @param context
     */
    View getTabTitleView(Context context);

}
