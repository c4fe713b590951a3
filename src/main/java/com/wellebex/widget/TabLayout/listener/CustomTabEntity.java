/*
 * Supplies one tab's title and the drawable resource ids for its selected and unselected icons.
 */
package com.wellebex.widget.TabLayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes int getTabSelectedIcon();

    @DrawableRes int getTabUnselectedIcon();
}
