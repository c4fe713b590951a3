/*
 * Two argument-free callbacks: one when an item becomes selected and one when it finishes.
 */
package listener;

public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
