/*
 * TextView that rewraps its own text: it breaks the stored string into lines that fit the padded
 * width, measured with the view's paint, and joins them with newlines. When a line limit is set
 * and text still remains on the last allowed line, that line is shortened to leave room for "..."
 * and ends with it. Every change to text, size, letter spacing, width or line limit runs justify
 * again. justify writes through the superclass setText, so mText keeps the original string for the
 * next rewrap.
 */
package com.wellebex.widget.HsTextView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A TextView with ellipsizedMaxLine and letterSpacing support
 */
public class RLTextView extends AppCompatTextView {


    /**
     * The unwrapped text as last given to setText, which every rewrap starts from.
     */
    private String mText;
    /**
     * Stays 0 until the first onSizeChanged, and justify does nothing while it is 0.
     */
    private int mWidth;
    /**
     * 0 means no line limit.
     */
    private int mMaxLine;
    private BufferType mBufferType;
    private static final String ELLIPSIZE = "...";

    public RLTextView(Context context) {
        super(context);
        mWidth = 0;
    }

    public RLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWidth = 0;
    }

    public RLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWidth = 0;
    }


    /**
     * Passing 0 removes the limit, so the text wraps over as many lines as it needs.
     */
    public void setMaxLineWithEllipsize(int line){
        mMaxLine = line;
        justify();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // A null text is stored as null, which justify treats as empty and leaves alone.
        mText = text == null ? null : text.toString();
        mBufferType = type;
        justify();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        justify();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        justify();
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        super.setLetterSpacing(letterSpacing);
        justify();
    }

    /**
     * 处理 ellipsize和 letterSpacing
     * letterSpacing 的最小单位是小于1px，无法准确控制左右两端的间距
     * ellipsize 不会自动换行，所以在 letterSpacing 较大的情况下会出现内容超出最大宽度的问题
     * note： android ellipsize 机制
     * TextView在显示内容时，会先使用StaticLayout断句，然后根据布局设置的ellipsize参数，修正字数，但这是以点的形式
     * 直接添加在行末尾的，这就导致了最后一行的的文字宽度是不确定的，会出现超出布局最大宽度的情况，如果换行了有可能会超出XML文件指定的行数
     * 解决方案：XML中ellipsize设置为 none 并限制最大行数，在字符串结尾添加ellipsize字符（默认...），由setText负责换行
     * 难点：确定每一行的宽度限制是获取文字间距的关键
     * 重绘时机： 控件放大缩小、设置字体大小、字符间距等
     */
    private void justify(){
        // Before layout or with empty text, the text stays exactly as it was set.
        if (mWidth == 0 || TextUtils.isEmpty(mText)) {
            return;
        }
        int j = 0, confirmed = 0, line = 0;
        StringBuilder newText = new StringBuilder();
        float layoutWidth = mWidth - getPaddingLeft() - getPaddingRight();
        String temp;
        // Each pass produces one line. The loop stops when the whole text is used or when the line
        // limit is reached.
        while ((mMaxLine == 0 && j < mText.length()) || (mMaxLine > 0 && line < mMaxLine && j < mText.length())) {
            //每循环一次代表一行
            line++;
            // The ellipsis is added only on the last allowed line, and only when the rest of the
            // text doesn't fit in one line. For example, with a 100 px line and a 12 px "...", the
            // line keeps the characters that fit in 88 px and then adds "...".
            if (mMaxLine > 0 && mMaxLine == line
                    && j + getPaint().breakText(mText, j, mText.length(), true, layoutWidth, null) < mText.length()) {
                float ellipsizeWidth = getPaint().measureText(ELLIPSIZE);
                //尾部添加省略号，有效宽度为总宽度-省略号宽度
                confirmed = j + getPaint().breakText(mText, j, mText.length(), true, layoutWidth - ellipsizeWidth, null);
                temp = mText.substring(j, confirmed) + ELLIPSIZE;
            } else {
                // Math.max(1, …) makes sure the loop moves forward even when one character is
                // wider than the line. Without it, j would never advance and the loop would never
                // end; with it, that character simply overflows.
                confirmed = j + Math.max(1, getPaint().breakText(mText, j, mText.length(), true, layoutWidth, null));
                temp = mText.substring(j, confirmed);
            }
            j = confirmed;
            newText.append(temp).append("\n");
        }

        temp = newText.toString();
        // Removes the newline added after the last line, so the text doesn't end with an empty
        // line.
        if (temp.endsWith("\n")) {
            int lastIndex = temp.lastIndexOf("\n");
            temp = temp.substring(0, lastIndex);
        }
        // Calls TextView's own setText rather than the override, so mText keeps the original
        // string and justify doesn't call itself again.
        super.setText(temp, mBufferType);

    }
}
