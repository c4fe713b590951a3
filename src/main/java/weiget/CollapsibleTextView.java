/*
 * A LinearLayout that inflates a text view and a toggle button and shows a bracketed title
 * followed by body text, limited to CURRENT_LINES lines until the button is tapped. setText builds
 * the styled string and waits for the next layout pass to check for overflow, because the line
 * count is only known once the text is laid out. That check shows or hides the toggle and resets
 * to the collapsed state, and onClick then flips status, the line limit and the button label
 * together.
 */
package weiget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;

public class CollapsibleTextView extends LinearLayout implements
        View.OnClickListener {
    private final int STATUS_OPEN = 1;
    private final int STATUS_CLOSE = 2;
    private final int CURRENT_LINES = 4;

    /**
     * Starts collapsed, matching the line limit set in the constructor.
     */
    private int status = STATUS_CLOSE;

    private TextView content;

    private TextView descTvAllButton;

    private View view;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        view = inflate(context, R.layout.collapsible_textview, this);
        view.setPadding(0,-1,0,0);
        content = view.findViewById(R.id.desc_tv);
        content.setMaxLines(CURRENT_LINES);
        descTvAllButton = view.findViewById(R.id.desc_tv_all_button);

        descTvAllButton.setOnClickListener(this);

    }

    public final void setText(String text,String strText) {
        String title=text.trim();
        // The break tag is replaced before the span offsets are computed, so the lengths below
        // refer to the replaced text.
        String newsFlashContent = strText.trim().replace("</br>", "\r\n");
        SpannableString spannableString=new SpannableString("["+title+"]"+newsFlashContent);
        // The title spans also cover the two brackets: for title "AB" the string starts with
        // "[AB]", so the span runs from 0 to 2+2=4.
        spannableString.setSpan(new AbsoluteSizeSpan(CommonTools.dpToPx(17f)),0,title.length()+2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color._444444)),0,title.length()+2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The body spans start right after the closing bracket and run to the end of the string.
        spannableString.setSpan(new AbsoluteSizeSpan(CommonTools.dpToPx(14f)),title.length()+2,title.length()+2+newsFlashContent.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color._2A2A2A)),title.length()+2,title.length()+2+newsFlashContent.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);

        ViewTreeObserver viewTreeObserver = content.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = content.getViewTreeObserver();
                // The listener removes itself on its first call, so the check runs once for each
                // setText, and each setText registers a new one.
                obs.removeGlobalOnLayoutListener(this);
                System.out.println("content.getLineCount()" + content.getLineCount() + "==" + content.getText());
                // The toggle appears as soon as the text runs past CURRENT_LINES lines.
                if (content.getLineCount() > CURRENT_LINES) {
                    content.setMaxLines(CURRENT_LINES);
                    // New text that overflows always opens collapsed, even if the previous text
                    // had been expanded.
                    CollapsibleTextView.this.status = STATUS_CLOSE;
                    descTvAllButton.setVisibility(VISIBLE);
                    descTvAllButton.setText("显示全部");

                } else {
                    descTvAllButton.setVisibility(GONE);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (status == STATUS_OPEN) {
            content.setMaxLines(CURRENT_LINES);
            status = STATUS_CLOSE;
            descTvAllButton.setText("显示全部");
        } else if (status == STATUS_CLOSE) {
            status = STATUS_OPEN;
            // Integer.MAX_VALUE in effect removes the line limit, so the whole text is shown.
            content.setMaxLines(Integer.MAX_VALUE);
            descTvAllButton.setText("收起");
        }
    }

}
