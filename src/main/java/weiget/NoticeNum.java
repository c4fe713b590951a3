/*
 * Builds a row of dot indicators: init rebuilds num ImageViews that share one background drawable
 * and marks one of them through the view's selected state. The starting index can come from the
 * view's tag, and a count of one or less hides the row. select, next and prev move the single
 * selected flag and keep selectPos in step with it, wrapping around at both ends.
 */
package weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;

/*
 *  小圆点数量
 */
public class NoticeNum extends LinearLayout {
    private Context mContext;
    private int num = 3;         //圆点数量
    private int selectPos = 0;   //第几个点被选中
    private int radioBack;       //圆点背景

    public NoticeNum(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NoticeNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        radioBack= R.drawable.selector_home_radio   ;
        init();
    }

    public void setNum(int num) {
        this.num = num;
        init();
    }


    private void init() {
        this.removeAllViews();
        setGravity(Gravity.CENTER);
        // The tag must be a String holding an index. It is read again on every rebuild, so setNum
        // moves the selection back to the tag's index.
        Object o = getTag();       //默认选中索引点
        if (o != null) {
            try {
                selectPos = Integer.parseInt((String) o);
            } catch (ClassCastException e) {
                selectPos = 0;
                e.printStackTrace();
            }
        }

        LayoutParams param = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // All dots share one params object, and 2.5dp on each side gives a 5dp gap between
        // neighbours.
        param.leftMargin = CommonTools.dpToPx(2.5f);
        param.rightMargin = CommonTools.dpToPx(2.5f);

        if (num > 1) {
            setVisibility(VISIBLE);
            for (int i = 0; i < num; i++) {
                ImageView iv = new ImageView(mContext);
                iv.setLayoutParams(param);
                iv.setBackgroundResource(radioBack);
                addView(iv);
            }
            // A selection left over from a larger count falls back to the first dot.
            if (selectPos >= num) {
                selectPos = 0;
            }
            getChildAt(selectPos).setSelected(true);
        } else {
            setVisibility(GONE);
        }
    }

    public void select(int pos) {
        // pos must be a valid dot index, and choosing the current dot does nothing.
        if (pos != selectPos) {
            getChildAt(selectPos).setSelected(false);
            getChildAt(pos).setSelected(true);
            selectPos = pos;
        }
    }

    public void next() {
        // With 3 dots, going forward from index 2 gives (2+1)%3 = 0.
        int select = (selectPos + 1) % num;
        select(select);
    }

    public void prev() {
        int select = 0;
        if (selectPos == 0) {
            select = num - 1;
        } else {
            select = selectPos - 1;
        }
        select(select);
    }

    /**
     * The new drawable only appears at the next rebuild, so call this before setNum.
     */
    public void setRadioBack(int radioBack) {
        this.radioBack = radioBack;
    }
}
