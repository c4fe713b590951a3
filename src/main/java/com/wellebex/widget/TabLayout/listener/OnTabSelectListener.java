/*
 * Receives tab selection and reselection by position, with variants that also pass a view.
 */
package com.wellebex.widget.TabLayout.listener;

import android.view.View;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabSelect(int position, View v);

    void onTabReselect(int position);

    void onTabReselect(int position, View v);
}
