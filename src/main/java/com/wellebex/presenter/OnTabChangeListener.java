/*
 * Callback for a tab or page selection that reports the selected position.
 */
package com.wellebex.presenter;

public interface OnTabChangeListener {
    void onPageSelected(int position);
}
