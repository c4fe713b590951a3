/*
 * Builds the channel editor list in a RecyclerView. Title rows come first, then the selected
 * channels (select), then another title, then the channels that can be added (unSelect).
 * getItemViewType maps each position to a row type and onBindViewHolder turns it back into an
 * index in one of the two lists. Clicks on the edit icon and drags from the host ItemTouchHelper
 * are forwarded to homeLmEditorListener with both lists, and that listener changes the data. A
 * drag on a selected row starts only after the touch has been held past SPACE_TIME.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hs_home.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import listener.HomeLmEditorListener;
import listener.OnItemMoveListener;

import modle.HomeLmbsModel;
import modle.HomeViewModle;

public class HomeLmEditorAdapter extends RecyclerView.Adapter implements OnItemMoveListener
{
    public static final int TYPE_LIST_TITLE = 1;
    public static final int TYPE_LIST_ITEM_MY = 2;
    public static final int TYPE_LIST_ITEM_CHOICE = 3;
    /**
     * Minimum time in milliseconds between ACTION_DOWN and a later ACTION_MOVE before onTouch
     * starts a drag, so a quick tap or swipe does not pick the row up.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Selected channels, each shown as a TYPE_LIST_ITEM_MY row; a row's position is its index in
     * this list plus 1.
     */
    private List<HomeLmbsModel> select = new ArrayList<>();
    /**
     * Channels not yet chosen, shown after the second title row; both lists are handed to the
     * listener on every click so it can move entries between them.
     */
    private List<HomeLmbsModel> unSelect = new ArrayList<>();
    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;
    /**
     * Time of the last ACTION_DOWN on a selected row, reset to 0 on up or cancel. It is one field
     * on the adapter, so every holder shares it.
     */
    private long startTime;
    private boolean isTuo;
    private HomeLmEditorListener listener;
    private HomeLmEditorListener homeLmEditorListener;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Copies the given lists into the adapter's own ArrayLists with addAll, so adding to or
     * removing from the caller's lists later does not change what this adapter shows.
     */
    public HomeLmEditorAdapter(Context context, ItemTouchHelper mItemTouchHelper, List<HomeLmbsModel> select, List<HomeLmbsModel> unSelect, HomeLmEditorListener homeLmEditorListener)
    {
        this.context = context;
        this.mItemTouchHelper = mItemTouchHelper;
        if (this.select.size() > 0)
            this.select.clear();
        if (this.unSelect != null && this.unSelect.size() > 0)
            this.unSelect.clear();
        this.select.addAll(select);
        if (this.unSelect == null)
            this.unSelect = new ArrayList<HomeLmbsModel>();
        this.unSelect.addAll(unSelect);
        this.homeLmEditorListener = homeLmEditorListener;
    }

    public void setListener(HomeLmEditorListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // The 2 counts the "我的频道" title and the "可选频道" title. With 4 selected and 3 unselected
        // channels this returns 9.
        int count = 2;
        if (select != null && select.size() != 0)
            count += select.size();
        if (unSelect != null && unSelect.size() != 0)
            count += unSelect.size();
        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        int type = TYPE_LIST_ITEM_MY;
        // Positions 0 to 2 are always titles, whatever the list sizes. With 4 selected, position 5
        // (select.size()+1) is the second title, 3 and 4 are selected rows, and 6 to 8 are choice
        // rows.
        if (position == 0 || position == 1 || position == 2)
            type = TYPE_LIST_TITLE;
        else if (select != null && select.size() > 0)
        {
            if (position > 0 && position < select.size() + 1)
                type = TYPE_LIST_ITEM_MY;
            else if (position == select.size() + 1)
                type = TYPE_LIST_TITLE;
            else
                type = TYPE_LIST_ITEM_CHOICE;
        } else
        {
            // With no selected channels, every position from 3 on is a choice row.
            if (position == 1)
                type = TYPE_LIST_TITLE;
            else
                type = TYPE_LIST_ITEM_CHOICE;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = null;
        switch (viewType)
        {
            case TYPE_LIST_TITLE:
                // Title rows inflate their own layout; selected and choice rows share one item
                // layout, and the holder keeps viewType to decide which click and touch behaviour
                // applies.
                view = LayoutInflater.from(context).inflate(R.layout.item_home_lm_editor_title, parent, false);
                break;
            case TYPE_LIST_ITEM_MY:
            case TYPE_LIST_ITEM_CHOICE:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_lm_editor_item, parent, false);
                break;
        }
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        switch (getItemViewType(position))
        {
            case TYPE_LIST_TITLE:
                // Holders are recycled, so the description is hidden first and shown again only
                // for position 0.
                myViewHolder.tvDescribe.setVisibility(View.GONE);
                if (position == 0)
                {
                    myViewHolder.tvName.setText("我的频道");
                    myViewHolder.tvDescribe.setVisibility(View.VISIBLE);
                } else if (position == 1)
                {
                    myViewHolder.tvName.setText("首页");
                } else if (position == 2)
                {
                    myViewHolder.tvName.setText("快讯");
                } else
                    myViewHolder.tvName.setText("可选频道");
                break;
            case TYPE_LIST_ITEM_MY:
                if (select != null && select.size() > 0)
                {
                    // Selected rows sit one below their list index because of the title at
                    // position 0: position 3 reads select.get(2).
                    myViewHolder.tvTitle.setText(select.get(position - 1).name);
                    // Rows at positions 1 and 2 get no drag handle and no edit icon; every other
                    // selected row gets the handle and the delete icon.
                    if (position == 1 || position == 2)
                    {
                        myViewHolder.ivDrag.setVisibility(View.GONE);
                        myViewHolder.ivEditor.setImageResource(0);
                    } else
                    {
                        myViewHolder.ivDrag.setVisibility(View.VISIBLE);
                        myViewHolder.ivEditor.setImageResource(R.drawable.delete_icon);
                    }
                }
                break;
            case TYPE_LIST_ITEM_CHOICE:
                if (unSelect != null && unSelect.size() > 0)
                {
                    if (select != null && select.size() > 0)
                    {
                        // Skips the selected rows and the two titles before them. With 4 selected,
                        // position 6 reads unSelect.get(0).
                        myViewHolder.tvTitle.setText(unSelect.get(position - select.size() - 2).name);
                    } else
                    {
                        myViewHolder.tvTitle.setText(unSelect.get(position - 2).name);
                    }
                    myViewHolder.ivDrag.setVisibility(View.GONE);
                    myViewHolder.ivEditor.setImageResource(R.drawable.add_icon);
                }

                break;
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition)
    {
        // The first three positions are title rows and cannot be moved. Any other move is only
        // passed to the listener; the adapter does not reorder its own lists here.
        if (0 == fromPosition || 1 == fromPosition || 2 == fromPosition)
            return;
        homeLmEditorListener.onItemMove(fromPosition, toPosition);
    }

    /**
     * Replaces only the contents of select and does not notify, so the caller must refresh the
     * RecyclerView afterwards.
     */
    public void setData(List<HomeLmbsModel> select, List<HomeLmbsModel> mChoiceList)
    {
        if (this.select.size() > 0)
            this.select.clear();
        this.select.addAll(select);
    }

    /**
     * Removes, in place from the given list, every entry whose id is "1" or "2". Removal goes
     * through the iterator so the loop does not throw ConcurrentModificationException.
     */
    public void filterItem(List<HomeViewModle> beanList)
    {
        Iterator<HomeViewModle> iterator = beanList.iterator();
        while (iterator.hasNext())
        {
            HomeViewModle next = iterator.next();
            if (next.getId().equals("1") || next.getId().equals("2"))
                iterator.remove();
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener longClickListener)
    {
        mOnItemLong = longClickListener;
    }

    public interface OnRecyclerViewItemClickListener
    {

        public void onItemClick(View view, int position);

    }

    public interface OnRecyclerItemLongListener
    {

        public void onItemLongClick(View view, int position);

    }

    /**
     * A title holder sets only tvName and tvDescribe; an item holder sets only the row views, so
     * the other fields stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener
    {
        private TextView tvTitle, tvName, tvDescribe;
        private ImageView ivDrag, ivEditor;
        private RelativeLayout rlParent;
        private int viewType;


        public MyViewHolder(View itemView, int viewType)
        {
            super(itemView);
            this.viewType = viewType;
            switch (viewType)
            {
                case TYPE_LIST_TITLE:
                    initTitleView(itemView);
                    break;
                case TYPE_LIST_ITEM_MY:
                case TYPE_LIST_ITEM_CHOICE:
                    initItemView(itemView);
                    break;
            }

        }

        private void initTitleView(View itemView)
        {
            tvName = itemView.findViewById(R.id.item_home_lm_editor_title_name);
            tvDescribe = itemView.findViewById(R.id.item_home_lm_editor_title_describe);
        }

        /**
         * 初始化 item 的 VIEW
         */
        private void initItemView(View itemView)
        {
            rlParent = (RelativeLayout) itemView.findViewById(R.id.lm_parent);
            tvTitle = (TextView) itemView.findViewById(R.id.lm_title);
            ivDrag = (ImageView) itemView.findViewById(R.id.drag_to);
            ivEditor = (ImageView) itemView.findViewById(R.id.lm_image_editor);
            // Only the edit icon takes clicks and only the row container takes touches, both
            // handled by this holder.
            ivEditor.setOnClickListener(this);
            rlParent.setOnTouchListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // The current adapter position is read at click time, not the position the holder was
            // bound at. The listener is given it together with both live lists.
            final int position = getAdapterPosition();
            if (view.getId() == R.id.lm_image_editor)
            {
                if (TYPE_LIST_ITEM_MY == viewType)
                    homeLmEditorListener.onDeleteClick(select, unSelect, position);
                if (TYPE_LIST_ITEM_CHOICE == viewType)
                    homeLmEditorListener.onAddClick(select, unSelect, position);
            }

        }

        private void deleteItem(int position)
        {
            unSelect.add(0, select.get(position - 1));
            select.remove(position - 1);
            setData(select, unSelect);
            notifyDataSetChanged();

        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            // Only selected rows can be dragged; choice rows ignore touches here.
            if (R.id.lm_parent == view.getId() && TYPE_LIST_ITEM_MY == viewType)
                switch (MotionEventCompat.getActionMasked(motionEvent))
                {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - startTime > SPACE_TIME)
                            mItemTouchHelper.startDrag(this);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        startTime = 0;
                        break;
                }

            // Returning false leaves the event unconsumed, so the row's normal touch handling
            // still runs.
            return false;
        }


    }


}
