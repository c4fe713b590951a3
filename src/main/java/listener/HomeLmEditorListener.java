/*
 * Callbacks for an item editor: one for a move between positions, and add and delete clicks that
 * receive both item lists and the clicked position.
 */
package listener;

import java.util.List;

import modle.HomeLmbsModel;

public interface HomeLmEditorListener {
    void onItemMove(int fromPosition, int toPosition);
    void onAddClick(List<HomeLmbsModel> remItemData, List<HomeLmbsModel> addItemData, int position);
    void onDeleteClick(List<HomeLmbsModel> remItemData, List<HomeLmbsModel> addItemData, int position);
}
