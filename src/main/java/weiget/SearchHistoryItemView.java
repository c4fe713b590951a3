/*
 * Holds one search-history entry: a text label and a delete icon, found by id as they are added as
 * children, with both routed to this view's click handler. initView stores the entry text and a
 * callback, and a click reports that text to the callback as either a selection or a deletion.
 */
package weiget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hs_home.R;

import listener.HistoryItemOnClick;

//历史纪录显示
public class SearchHistoryItemView extends RelativeLayout implements View.OnClickListener{

    private TextView historyText;
    private ImageView historyDelete;


    private HistoryItemOnClick itemOnClick;
    private String strText;

    public SearchHistoryItemView(Context context) {
        super(context);
    }

    public SearchHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Must run after the children are added, because historyText is set in onViewAdded, and before
     * any click, because onClick calls itemOnClick.
     */
    public void initView(String text, HistoryItemOnClick onclick){
        strText = text;
        historyText.setText(text);
        this.itemOnClick = onclick;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.history_text) {
            itemOnClick.onHistoryTextClick(strText);
        } else if (id == R.id.history_delete) {
            itemOnClick.onHistroyDeleteClick(strText);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int id  = child.getId();
        if (id == R.id.history_text) {
            historyText = (TextView) child;
            historyText.setOnClickListener(this);
        } else if (id == R.id.history_delete) {
            historyDelete = (ImageView) child;
            historyDelete.setOnClickListener(this);
        }
    }
}
