/*
 * Single callback reporting that an item moved from one position to another.
 */
package listener;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
