/*
 * A vertical LinearLayout base for grouped quote sections, each with a header, a collapsible
 * container and a "more" button. Subclasses fill groupItems in initItems. initView inflates one
 * header and container per group and stores a BlockViewHolder or ListViewHolder in the group.
 * hsQuoteHandler receives network replies, matches their tag against each group's eventId and
 * hands the rows to setBlockData or setListData. onScroll moves headers between their own slots
 * and the host-supplied flStick frame so the current section's header stays pinned. setFlStick
 * must be called before scrolling starts.
 */
package com.wellebex.quote.list.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.list.activity.BlockSingleSortListActivity;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.model.StockRealtime;

import java.util.ArrayList;
import java.util.List;

public abstract class QuoteExpandableListView extends LinearLayout implements QuoteScrollView.OnScrollListener, View.OnClickListener {
    /**
     * These sizes fix the length of the holder arrays and the layout loops. The switch in initView
     * maps exactly six frame ids, so BLOCK_ITEM_MAX must not go above 6.
     */
    protected static final short BLOCK_ITEM_MAX = 6;
    protected static final short LIST_ITEM_MAX = 10;

    /**
     * Index i here matches index i in frameLayouts and linearLayouts, because initView adds one
     * entry to each per group in this order.
     */
    protected List<GroupItem> groupItems = new ArrayList<>();

    // 固定悬浮
    private FrameLayout flStick;
    /**
     * frameLayouts[i] is where header i normally sits, and linearLayouts[i] is header i itself,
     * which onScroll moves between that slot and flStick.
     */
    private List<FrameLayout> frameLayouts = new ArrayList<>();
    private List<LinearLayout> linearLayouts = new ArrayList<>();
    // 上一个滚动y坐标
    private int lastScrollY;
    // 悬浮固定y坐标，窗口坐标(rawY)
    private int stickRawY;
    // 当前悬浮控件
    private int position = -1;
    // 窗口坐标
    private final int[] location = new int[2];

    /**
     * Used only by the load-more click: when a group's first market code contains "NEEQ", these
     * replace the intent's market list and special marker.
     */
    private String[] typeMakets;
    public long sm = 0;

    public String[] getTypeMakets() {
        return typeMakets;
    }

    public void setTypeMakets(String[] typeMakets) {
        this.typeMakets = typeMakets;
    }

    public long getSm() {
        return sm;
    }

    public void setSm(long sm) {
        this.sm = sm;
    }

    /**
     * Built on the looper of the thread that constructs the view, so replies are handled on that
     * thread. object is the tag given as the last request argument; equals against the boxed
     * eventId selects every group with that id. Errors and empty replies are ignored, so the last
     * shown data stays on screen.
     */
    protected final HSQuoteHandler hsQuoteHandler = new HSQuoteHandler(Looper.myLooper()) {
        @Override
        public void handleData(int requestId, Object data, Object object) {
            for (GroupItem groupItem : groupItems) {
                if (object.equals(groupItem.eventId)) {
                    if (groupItem.type == GroupType.BLOCK)
                        setBlockData(groupItem, (List<StockRealtime>) data);
                    else
                        setListData(groupItem, (List<StockRealtime>) data);
                }
            }
        }

        @Override
        public void handleError(int requestId, Object errorCode, Object object) {

        }

        @Override
        public void handleNoData(int mark, Object object) {

        }
    };

    public QuoteExpandableListView(Context context) {
        super(context);
    }

    public QuoteExpandableListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * delt is the scroll offset; negative or unchanged values are ignored. Each call pins or
     * unpins at most one header. Example: with stickRawY 200, scrolling down until header 1's slot
     * reaches window y 180 moves header 1 into flStick, puts header 0 back in its slot and sets
     * position to 1.
     */
    @Override
    public void onScroll(int delt) {
        if (delt < 0 || delt == lastScrollY)
            return;

        // Zero is read as "not yet measured", so flStick's window y is captured on the first
        // scroll, after layout.
        if (stickRawY == 0) {
            flStick.getLocationInWindow(location);
            stickRawY = location[1];
        }

        if (delt > lastScrollY) {
            // 下滚
            int pos = position + 1;
            // There is no later header to pin, but lastScrollY is still updated so the next call
            // can tell the scroll direction.
            if (pos >= frameLayouts.size()) {
                lastScrollY = delt;
                return;
            }

            FrameLayout frameLayout = frameLayouts.get(pos);
            frameLayout.getLocationInWindow(location);
            int frameRaw = location[1];
            if (frameRaw <= stickRawY) {
                // The header is detached from its slot before being added to flStick, because an
                // Android view can have only one parent and addView throws otherwise.
                frameLayout.removeView(linearLayouts.get(pos));
                flStick.removeAllViews();
                flStick.addView(linearLayouts.get(pos));

                // On the first pin, position is -1 and there is no earlier header to put back.
                if (position >= 0) {
                    frameLayouts.get(position).removeAllViews();
                    frameLayouts.get(position).addView(linearLayouts.get(position));
                }

                position = pos;
            }
        } else {
            // 上滚，当前悬浮标题已经消失
            if (flStick.getChildCount() == 0) {
                position = -1;
            } else {
                FrameLayout frameLayout = frameLayouts.get(position);
                frameLayout.getLocationInWindow(location);
                int frameRaw = location[1];
                // The pinned header's slot has moved back to or below the pin line, so the header
                // goes home, and the previous one, if any, takes its place.
                if (frameRaw >= stickRawY) {
                    flStick.removeAllViews();
                    frameLayouts.get(position).addView(linearLayouts.get(position));
                    // 上滚stick有child，要显示上一个标题
                    int pos = position - 1;
                    if (pos >= 0) {
                        frameLayouts.get(pos).removeView(linearLayouts.get(pos));
                        flStick.addView(linearLayouts.get(pos));
                        position = pos;
                    }
                }
            }
        }

        lastScrollY = delt;
    }

    /**
     * The title and the drop arrow carry the same two tags (group view and container), so either
     * one toggles the container's visibility and swaps the arrow icon. The "NEEQ" branch writes
     * into the group's stored intent, so later clicks reuse the replaced market list and marker.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_name || v.getId() == R.id.drop_img) {
            View view = (View) v.getTag(R.id.tag_group_item);
            ImageView imageView = view.findViewById(R.id.drop_img);
            if (null != imageView) {
                View container = (View) v.getTag(R.id.tag_group_item_container);
                if (container.getVisibility() == View.VISIBLE) {
                    container.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.quote_close_group);
                } else {
                    container.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.quote_open_group);
                }
            }
        } else if (v.getId() == R.id.load_more_img) {
            Intent moreIntent = (Intent) v.getTag(R.id.tag_group_item_intent);
            CharSequence sortMaketType[] = moreIntent.getCharSequenceArrayExtra("sort_maket_type");
            if (((String) sortMaketType[0]).contains("NEEQ")) {                                 //此处判断是否为新三版
                moreIntent.putExtra("sort_maket_type", typeMakets);//重新赋值为子类点击更多所配置的sortMakets
                moreIntent.putExtra("special_marker", sm);
                getContext().startActivity(moreIntent);
            } else getContext().startActivity(moreIntent);
        }
    }

    /**
     * Items must exist before initView builds views from them, and holders must exist before
     * initData's replies try to write into them.
     */
    protected void init() {
        initItems();

        initView();

        initData();
    }

    /**
     * Clears the parallel header lists first so they stay aligned with groupItems. A BLOCK group
     * gets one grid layout with six fixed frame ids; a LIST group gets ten inflated rows.
     */
    protected void initView() {
        frameLayouts.clear();
        linearLayouts.clear();

        // 初始化显示布局
        for (GroupItem groupItem : groupItems) {
            // Inflated with no parent; addView below attaches it, and that sets this group's place
            // in the vertical order.
            View view = inflate(getContext(), R.layout.hushen_main_group_item, null);
            frameLayouts.add((FrameLayout) view.findViewById(R.id.fl_container));
            linearLayouts.add((LinearLayout) view.findViewById(R.id.ll_group));
            addView(view);

            LinearLayout container = view.findViewById(R.id.ll_container);
            if (groupItem.type == GroupType.BLOCK) {
                View ll = inflate(getContext(), R.layout.hushen_main_child_block, null);
                container.addView(ll);

                BlockViewHolder bvh = new BlockViewHolder(container);
                groupItem.viewHolder = bvh;

                // 初始化六档布局
                for (int i = 0; i < BLOCK_ITEM_MAX; i++) {
                    View view1 = null;
                    switch (i) {
                        case 0:
                            view1 = ll.findViewById(R.id.ll_frame_0);
                            break;
                        case 1:
                            view1 = ll.findViewById(R.id.ll_frame_1);
                            break;
                        case 2:
                            view1 = ll.findViewById(R.id.ll_frame_2);
                            break;
                        case 3:
                            view1 = ll.findViewById(R.id.ll_frame_3);
                            break;
                        case 4:
                            view1 = ll.findViewById(R.id.ll_frame_4);
                            break;
                        case 5:
                            view1 = ll.findViewById(R.id.ll_frame_5);
                            break;
                    }

                    bvh.frame[i] = view1;
                    bvh.blockName[i] = view1.findViewById(R.id.block_name);
                    bvh.blockUpDown[i] = view1.findViewById(R.id.block_percent);
                    bvh.leadName[i] = view1.findViewById(R.id.lead_stock_name);
                    bvh.leadUpDown[i] = view1.findViewById(R.id.lead_stock_value);
                    bvh.leadUpDownPrecent[i] = view1.findViewById(R.id.lead_stock_percent);
                }
            } else {
                ListViewHolder lvh = new ListViewHolder(container);
                groupItem.viewHolder = lvh;

                // 初始化10个股票布局
                for (int i = 0; i < LIST_ITEM_MAX; i++) {
                    LinearLayout ll = (LinearLayout) inflate(getContext(), R.layout.hushen_main_child_stock_item, null);
                    lvh.frame[i] = ll;
                    lvh.stockName[i] = ll.findViewById(R.id.stock_name);

                    lvh.stockCode[i] = ll.findViewById(R.id.stock_code);
                    lvh.stockPrice[i] = ll.findViewById(R.id.stock_new_price);
                    lvh.stockUpDownPrecent[i] = ll.findViewById(R.id.stock_percent);

                    // The divider is hidden only on the tenth row, so the list does not end with a
                    // line.
                    if (i == LIST_ITEM_MAX - 1)
                        ll.findViewById(R.id.view_line).setVisibility(View.GONE);

                    container.addView(ll);
                }

            }

            // 加载更多事件
            ImageView imageView = view.findViewById(R.id.load_more_img);
            // The group's prepared more-intent travels as a tag and is read back in onClick when
            // the button is tapped.
            imageView.setTag(R.id.tag_group_item_intent, groupItem.moreIntent);
            imageView.setOnClickListener(this);

            // 点击事件
            TextView title = view.findViewById(R.id.group_name);

            //设置按钮图标
            String[] sortMaketType = groupItem.sortMaketType;
            int titleId = groupItem.titleId;
            // The flag icon is added only when both the title resource and the first market code
            // match.
            if (groupItem.titleId == R.string.hu_gang_gu_list) {
                if (sortMaketType[0].equals("XHKG-SS")) {
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.flag_hu_icon);
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }

            if (groupItem.titleId == R.string.shen_gang_gu_list) {
                if (sortMaketType[0].equals("XHKG-SZ")) {
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.flag_shen_icon);
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }

            title.setText(titleId);
            // This container is the ll_container holding the child rows; hiding it collapses the
            // whole group body.
            title.setTag(R.id.tag_group_item_container, groupItem.viewHolder.container);
            title.setTag(R.id.tag_group_item, view);
            title.setOnClickListener(this);

            ImageView imageViewDrop = view.findViewById(R.id.drop_img);
            imageViewDrop.setTag(R.id.tag_group_item_container, groupItem.viewHolder.container);
            imageViewDrop.setTag(R.id.tag_group_item, view);
            imageViewDrop.setOnClickListener(this);
        }

    }

    protected abstract void initItems();

    protected abstract void initData();

    protected abstract void requestData();

    /**
     * Default no-ops; hsQuoteHandler calls these with the matched group, and subclasses override
     * them to fill that group's holder.
     */
    protected void setBlockData(GroupItem item, List<StockRealtime> list) {
    }

    protected void setListData(GroupItem item, List<StockRealtime> list) {
    }

    public enum GroupType {
        BLOCK,
        LIST
    }

    /**
     * An inner class, because it calls the enclosing view's getContext(), so it can be created
     * only from a live view, as initItems does. The constructor builds the load-more intent at
     * once. BLOCK groups target BlockSingleSortListActivity and LIST groups target
     * QuoteSingleSortListActivity. The sentinel arguments (Integer.MIN_VALUE, -128, -1) leave
     * their extras out.
     */
    public class GroupItem {
        GroupType type;
        @StringRes
        public int titleId;
        int eventId = -1;
        Intent moreIntent;
        public ViewHolder viewHolder;

        String[] sortMaketType;

        public GroupItem(GroupType type, @StringRes int titleId, int eventId, String moreTitle, int blockType,
                         String[] sortMaketType, byte order, int sortField, int specailMaaker) {
            this.type = type;
            this.titleId = titleId;
            this.eventId = eventId;

            this.sortMaketType = sortMaketType;

            moreIntent = new Intent();
            if (type == GroupType.BLOCK) {
                // 板块
                moreIntent.setClass(getContext(), BlockSingleSortListActivity.class);
                if (blockType != Integer.MIN_VALUE)
                    moreIntent.putExtra("sort_type", blockType);
            } else {
                // 列表
                moreIntent.setClass(getContext(), QuoteSingleSortListActivity.class);
                // order is a byte, so the extra is stored as a byte under the key "order_tpye",
                // spelled as the receiving screen must read it.
                if (order != -128)
                    moreIntent.putExtra("order_tpye", order);

                if (sortField != Integer.MIN_VALUE)
                    moreIntent.putExtra("sort_field", sortField);
            }

            moreIntent.putExtra("title", moreTitle);
            moreIntent.putExtra("sort_maket_type", sortMaketType);
            if (specailMaaker != -1)
                moreIntent.putExtra("special_marker", specailMaaker);
        }
    }

    /**
     * container is the group's ll_container; the title and arrow clicks toggle its visibility.
     */
    public abstract class ViewHolder {
        LinearLayout container;

        public ViewHolder(LinearLayout container) {
            this.container = container;
        }
    }

    /**
     * Index i in each array belongs to the slot whose frame id ends in i, as filled in initView.
     */
    public class BlockViewHolder extends ViewHolder {
        public View frame[] = new View[BLOCK_ITEM_MAX];
        public TextView blockName[] = new TextView[BLOCK_ITEM_MAX];
        public TextView blockUpDown[] = new TextView[BLOCK_ITEM_MAX];
        public TextView leadName[] = new TextView[BLOCK_ITEM_MAX];
        public TextView leadUpDown[] = new TextView[BLOCK_ITEM_MAX];
        public TextView leadUpDownPrecent[] = new TextView[BLOCK_ITEM_MAX];

        BlockViewHolder(LinearLayout container) {
            super(container);
        }
    }

    /**
     * Each index is one of the ten inflated rows, in the order they were added to the container.
     */
    public class ListViewHolder extends ViewHolder {
        public LinearLayout frame[] = new LinearLayout[LIST_ITEM_MAX];
        public TextView stockName[] = new TextView[LIST_ITEM_MAX];
        public TextView stockCode[] = new TextView[LIST_ITEM_MAX];
        public TextView stockPrice[] = new TextView[LIST_ITEM_MAX];
        public TextView stockUpDownPrecent[] = new TextView[LIST_ITEM_MAX];

        ListViewHolder(LinearLayout container) {
            super(container);
        }
    }

    /**
     * onScroll uses flStick without a null check, so this must be set before the first scroll
     * event.
     */
    public void setFlStick(FrameLayout flStick) {
        this.flStick = flStick;
    }
}
