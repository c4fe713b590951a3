/*
 * Tab selection callbacks, with separate calls for choosing a tab and for choosing the current tab
 * again.
 */
package listener;

public interface OnCfTabSelectListener {
    void onTabReselect(int position);
    void onTabSelect(int position);
}
