/*
 * Maps a view type number to the view holder class chosen for it.
 */
package com.wellebex.widget.AdapterView;

public interface RAdapterDelegate<T> {

    Class<? extends RViewHolder<T>> getViewHolderClass(int viewType);

}
