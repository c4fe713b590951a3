/*
 * Shows up to four search-history entries in two rows of two, using SearchHistoryItemView items.
 * The two row containers are captured by id in onViewAdded as they are inflated, so initView can
 * only be called after that. initView empties both rows and copies the list into historyCashe. It
 * then inflates one item for each shown entry and hands it the entry's name and the shared click
 * callback. Entries past the fourth are ignored.
 */
package weiget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.hs_home.R;

import java.util.ArrayList;
import java.util.List;

import listener.HistoryItemOnClick;

import modle.HomeViewModle;

//历史纪录显示
public class SearchHistoryRowView extends LinearLayout {

    private LinearLayout rootView;
    private LinearLayout contentView;

    private LinearLayout contentView2;



    private List<HomeViewModle> historyCashe = new ArrayList<>();

    public SearchHistoryRowView(Context context) {
        super(context);
        init();
    }

    public SearchHistoryRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchHistoryRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchHistoryRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init(){
        rootView = findViewById(R.id.search_history_view_root);
        Log.i("cq", "rootView" + "");
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int id  = child.getId();
        if (id == R.id.search_history_view_content1) {
            contentView = (LinearLayout) child;
        } else if (id == R.id.search_history_view_content2) {
            contentView2 = (LinearLayout) child;
        }
    }

    //前两条显示在第一行,第三、四条显示在第二行
    public void initView(List<HomeViewModle> stringList,HistoryItemOnClick itemOnClick){
        // Both rows are cleared first, so every entry shown below gets a newly inflated item.
        if (contentView.getChildCount()>0){
            contentView.removeAllViews();
        }
        if (contentView2.getChildCount()>0){
            contentView2.removeAllViews();
        }


        if (historyCashe!=null&&historyCashe.size()>0){
            historyCashe.clear();
        }
        // The cache keeps its own copy of the entries, replaced on each call.
        historyCashe.addAll(stringList);

        int size = historyCashe.size();
        // Row one takes list positions 0 and 1.
        for (int i = 0; i < 2; i++) {
            if (i >= size) {
                if (i<contentView.getChildCount())
                contentView.getChildAt(i).setVisibility(GONE);
                continue;
            }

            if (i>=contentView.getChildCount()) {
                // With attachToRoot true the item is appended to the row and becomes child i. The
                // cast below relies on the layout's root being a SearchHistoryItemView.
                LayoutInflater.from(getContext()).inflate(R.layout.sreach_history_item, contentView, true);
            }



            ((SearchHistoryItemView)contentView.getChildAt(i)).initView(historyCashe.get(i).getName(),itemOnClick);
            contentView.getChildAt(i).setVisibility(VISIBLE);
        }

        // Row two is hidden for two entries or fewer. With three entries, it shows one item for
        // position 2 and skips position 3.
        if (size<=2){
            contentView2.setVisibility(View.GONE);
        }else {
            contentView2.setVisibility(View.VISIBLE);

            for (int i = 2; i < 4; i++) {
                if (i >= size) {
                    if ((i-2)<contentView2.getChildCount())
                    contentView2.getChildAt(i).setVisibility(GONE);
                    continue;
                }
                if ((i-2)>=contentView2.getChildCount()) {
                    LayoutInflater.from(getContext()).inflate(R.layout.sreach_history_item, contentView2, true);
                }

                ((SearchHistoryItemView)contentView2.getChildAt(i-2)).initView(historyCashe.get(i).getName(),itemOnClick);
                contentView2.getChildAt(i-2).setVisibility(VISIBLE);
            }
        }

    }

}
