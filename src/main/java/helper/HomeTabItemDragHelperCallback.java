/*
 * Drives ItemTouchHelper for drag reordering. A row can move up or down only if its drag handle is
 * visible, and a drop is accepted only onto another such row. Each position change is passed to
 * the adapter when the adapter implements OnItemMoveListener. View holders that implement
 * OnDragVHListener are told when a drag starts and when it ends.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.example.hs_home.R;

import listener.OnDragVHListener;
import listener.OnItemMoveListener;

/**
 * 首页栏目编辑的拖动排序：长按带拖动把手（drag_to 可见）的行上下拖动，
 * 只能落到同样带把手的行上，移动交给实现了 OnItemMoveListener 的 adapter。不支持侧滑。
 */
public class HomeTabItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows without a visible handle get zero drag flags, so ItemTouchHelper never picks them
        // up; swipe flags are zero for every row.
        int dragFlags = isDraggable(viewHolder) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false leaves both rows in place. This callback only reports the two positions,
        // so the adapter must move its own data.
        if (!isDraggable(target) || !(recyclerView.getAdapter() instanceof OnItemMoveListener)) {
            return false;
        }
        ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        // The holder callback runs before the super call, so the default selection handling still
        // applies afterwards.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 行里有可见的拖动把手才可拖动（标题行、固定栏目和可选栏目都没有）
     */
    private boolean isDraggable(RecyclerView.ViewHolder holder) {
        // A row that has no view with this id counts as not draggable.
        View handle = holder.itemView.findViewById(R.id.drag_to);
        return handle != null && handle.getVisibility() == View.VISIBLE;
    }
}
