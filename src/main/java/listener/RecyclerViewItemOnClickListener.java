/*
 * Single callback reporting a click on the list item at a given position.
 */
package listener;

public interface RecyclerViewItemOnClickListener {
    void onItemClick(int position);
}
