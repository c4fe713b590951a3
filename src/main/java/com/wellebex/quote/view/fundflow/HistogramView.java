/*
 * Draws a bar chart of signed values under a centered title: positive bars rise above a divider
 * line and negative bars hang below it, each in its own color and with its formatted value and a
 * name. setData copies the items and records the largest absolute value. onDraw then makes two
 * passes: first it measures each item and caches its text, width and bar height in the ItemData,
 * then it places the divider from the measured upward extent and draws bars, values and names from
 * left to right.
 */
package com.wellebex.quote.view.fundflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.quote.utils.Tools;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 资金流向的资金净流入额部分view
 */
public class HistogramView extends View {
    /**
     * Shared by every instance and limited to one decimal place; for example, 1234.56 formats as
     * "1,234.6" in an English locale.
     */
    private static NumberFormat nFormat = NumberFormat.getNumberInstance();
    static {
        nFormat.setMaximumFractionDigits(1);
    }

    // 是否镜像 绘制文本
    private boolean mMirrorValueDraw = true;

    private String [] mIndicatorStrings;
    //标题颜色
    private int mTitleColor = 0xff333333;
    //文字颜色
    private int mIndicatorColor = 0xff333333;
    //分割线颜色
    private int mDividerColor = 0xff999999;
    //positive 柱状图颜色
    private int mPositiveValueColor = 0xffe84b4b;
    //negative 为柱状图颜色
    private int mNegativeValueColor = 0xff29ae1b;
    // title 标题
    private String mTitle;
    // 数据集合
    private List<ItemData> mItemDatas = new ArrayList<>();

    /**
     * Stays -1 after an empty setData and is 0 when all values are zero; onDraw draws zero-height
     * bars in both cases rather than dividing by it.
     */
    float maxAbsValue = -1;

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置 title
     * @param title 标题文字
     */
    public void setTitle(String title){
        this.mTitle = title;
    }

    /**
     * 是否 镜像 绘制文本
     * <p> ture 指 文本会在坐标轴两边分布
     *     false和一般的状图相同
     * @param mirrorDraw
     */
    public void setMirrorValueDrawEnabled(boolean mirrorDraw){
        this.mMirrorValueDraw = mirrorDraw;
    }

    /**
     * 设置正值颜色
     * @param color
     */
    public void setPosValueColor(int color){
        this.mPositiveValueColor = color;
    }
    /**
     * 设置负值颜色
     * @param color
     */
    public void setNegaValueColor(int color){
        this.mNegativeValueColor = color;
    }
    /**
     * 设置 title 颜色
     * @param color
     */
    public void setTitleColor(int color){
        this.mTitleColor = color;
    }

    /**
     * 设置指示器颜色
     */
    public void setIndicatorColor(int color){
        this.mIndicatorColor = color;
    }
   /**
     * 设置分割线颜色
     */
    public void setDividerColor(int color){
       this.mDividerColor = color;
    }
    /**
     * 设置指示器文本
     *
     */
    public void setIndicatorStrings(String [] strings){
        this.mIndicatorStrings = strings;
    }
    /**
     * 得到指示器文本
     *
     */
    public String [] getIndicatorStrings(){
        return this.mIndicatorStrings;
    }

    /**
     * 设置柱状图数据
     * @param datas
     */
    public void setData(List<ItemData> datas){
        // The list holds references to the caller's ItemData objects, so onDraw writes its cached
        // values into those same objects.
        this.mItemDatas.clear();
        this.maxAbsValue = -1;
        if (datas != null && datas.size() > 0) {
            this.mItemDatas.addAll(datas);
        }
        int size = mItemDatas.size();
        for(int i=0;i<size;i++){
            float absValue = Math.abs(mItemDatas.get(i).mValue);
            if (absValue > maxAbsValue) {
                maxAbsValue = absValue;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // #region prep vars
        // 标题上边距
        float label_top_margin = Tools.dpToPx(10+2/3.0f);
        // 标题 离第一条线的距离
        float label_bottom_margin = Tools.dpToPx(18+2/3.0f);
        // 绘制标题的y
        float startY_label = getScrollY() + label_top_margin;
        // 绘制label的初始x
        float centerX = getScrollX() + (canvas.getWidth() >> 1);
        // 柱状图Rect宽度
        float rect_w = Tools.dpToPx(33);
        // 柱状图之间间隔
        float h_item_space = Tools.dpToPx(10);
        // 文本离柱状图间隔
        float v_space = Tools.dpToPx(5);

        // y坐标最大值 （数值）
        float maxValue = -1, minValue = 0;
        //最大正值高度
        float up_maxHeight = 0, down_maxHeight = 0;
        // 最大高度
        float maxHeight = Tools.dpToPx(50);
        // 柱状图总宽度
        int totalWidth = 0;

        Paint p = new Paint();
        p.setTextSize(Tools.dpToPx(14));
        p.setTextAlign(Align.CENTER);
        p.setColor(mTitleColor);
        p.setAntiAlias(true);

        // 柱状图value文本画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(Tools.dpToPx(13));

        // 名称文本画笔
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setTextSize(Tools.dpToPx(13));
        paint2.setColor(mIndicatorColor);

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        // 边框颜色
        paint1.setColor(mDividerColor);
        // 设置边框宽度
        paint1.setStrokeWidth(1);
        paint1.setStyle(Style.STROKE);

        // 柱状图文字高宽度
        FontMetrics fm_value = paint.getFontMetrics();
        // Full text height, rounded up; it is reserved above or below the axis for value text.
        float text_value_h = (float) Math.abs(Math.ceil(fm_value.descent - fm_value.ascent));

        // #endregion


        int size = mItemDatas.size();
        // 第一阶段 计算 最大值最小值
        for(int i=0;i<size;i++){
            ItemData flowMoney = mItemDatas.get(i);
            float value = flowMoney.mValue;
            String name = flowMoney.mName;
            // 柱状图value字符串
            String format_str =  nFormat.format(value);
            // get value的 text_width
            float text_value_w = paint.measureText(format_str);
            // get 名称text_width
            float text_name_w = paint2.measureText(name);

            //get 柱状图Rect最大宽度(value最大宽度,rect_w,名称宽度)
            float item_w = Math.max(Math.max(text_value_w, rect_w), text_name_w);
            // 柱状图高度
            float rect_h = maxAbsValue > 0 ? Math.abs(value) * maxHeight / maxAbsValue : 0;
            // value文本额外占用的高度
            float text_value_extra_h = text_value_h + v_space;
            float temp_h;
            // In mirror mode the value text sits on the opposite side of the axis from its bar, so
            // only the bar counts on its own side; otherwise the text sits past the bar's end and
            // adds to that side's height.
            if (mMirrorValueDraw) {
                temp_h = rect_h;
            } else {
                temp_h = rect_h + text_value_extra_h;
            }

            flowMoney.format_value = format_str;
            flowMoney.item_w = item_w;
            flowMoney.rect_h = rect_h;

            if(value < 0) {
                if(mMirrorValueDraw) {
                    // A mirrored negative value puts its text above the axis, so the upward extent
                    // must leave room for it.
                    up_maxHeight = Math.max(text_value_extra_h, up_maxHeight);
                }
                // With minValue starting at 0, every negative value can raise down_maxHeight. Since
                // bar height grows with |value|, each new minimum has the tallest downward part.
                if(value<minValue) {
                    // 最小值
                    minValue = value;
                    down_maxHeight = Math.max(temp_h, down_maxHeight);
                }
            } else {
                // Zero takes this positive branch, and because maxValue starts at -1, a first
                // value of 0 still sets maxValue and up_maxHeight.
                if (mMirrorValueDraw) {
                    down_maxHeight = Math.max(text_value_extra_h, down_maxHeight);
                }
                if (value > maxValue) {
                    maxValue = value;
                    up_maxHeight = Math.max(temp_h, up_maxHeight);
                }
            }

            // Compound assignment narrows to int, so each addition drops the fractional part of
            // item_w.
            totalWidth += item_w;
            if (i != size-1) {
                totalWidth += h_item_space;
            }

        }

        // #region draw title
        FontMetrics fm_label = p.getFontMetrics();
        float baseline_label = startY_label + (float) Math.abs(Math.ceil(fm_label.ascent));
        float label_h = (float) Math.abs(Math.ceil(fm_label.descent - fm_label.ascent));
        // 绘制标题
        if(mTitle != null){
            canvas.drawText(mTitle, centerX, baseline_label, p);
        }
        // #endregion

        // #region draw divider line
        float startX = centerX - (totalWidth / 2);
        // The divider sits below the title and its margin, pushed down by the tallest upward bar
        // or text, so nothing above the axis overlaps the title.
        float startY_line = startY_label + label_h + label_bottom_margin + up_maxHeight;
        float endY_line = startY_line;
        float startX_line = startX - Tools.dpToPx(40);
        // The divider extends 40dp beyond each side of the row of items, whose width totalWidth
        // measures.
        float endX_line = startX_line + totalWidth+Tools.dpToPx(80);
        // 分割线
        canvas.drawLine(startX_line, startY_line + 0.5f,endX_line ,endY_line+ 0.5f, paint1);
        // #endregion


        // 第二阶段 绘制柱状图
        for(int i=0;i<size;i++){
            ItemData flowMoney = mItemDatas.get(i);
            float value = flowMoney.mValue;
            String format_str = flowMoney.format_value;
            String name = flowMoney.mName;
            float rect_h = flowMoney.rect_h;
            float item_w = flowMoney.item_w;

            // region draw value
            // 柱状图的top
            float rect_top;
            float baseline_value;
            if (value < 0) {
                // Negative bars start one pixel below the axis so they do not cover the divider.
                rect_top = 1 + startY_line;
                if (mMirrorValueDraw) {
                    float startY_value = startY_line - v_space;
                    // Text above a point: the baseline is raised by the rounded-up descent so
                    // descenders end at startY_value.
                    baseline_value = startY_value - (float) Math.abs(Math.ceil(fm_value.descent));
                } else {
                    float startY_value = 1 + startY_line + rect_h + v_space;
                    baseline_value = startY_value + (float) Math.abs(Math.ceil(fm_value.ascent));
                }
                // 设置 负值 画笔颜色
                paint.setColor(mNegativeValueColor);
            } else {
                rect_top = startY_line - rect_h;
                if (mMirrorValueDraw) {
                    float startY_value = 1 + startY_line + v_space;
                    // Text below a point: the baseline is lowered by the rounded-up ascent so the
                    // text's top sits at startY_value.
                    baseline_value = startY_value + (float) Math.abs(Math.ceil(fm_value.ascent));
                } else {
                    float startY_value = startY_line - rect_h - v_space;
                    baseline_value = startY_value - (float) Math.abs(Math.ceil(fm_value.descent));
                }
                // 设置 正 画笔颜色
                paint.setColor(mPositiveValueColor);
            }
            // 柱状图的 bottom
            float rect_bottom = rect_top + rect_h;
            // 柱状图的 left
            float rect_left = startX + (item_w - rect_w) / 2;
            // 柱状图的 right
            float rect_right = rect_left + rect_w;
            // 绘制 矩形
            canvas.drawRect(rect_left, rect_top, rect_right, rect_bottom, paint);

            // 设置文字居中样式
            paint.setTextAlign(Align.CENTER);
            // value文本的中心
            float centerX_value = startX + item_w / 2;

            if (!TextUtils.isEmpty(format_str)) {
                canvas.drawText(format_str, centerX_value, baseline_value, paint);
            }
            // #endregion

            // #region draw name
            float startY_name = 1 + startY_line + down_maxHeight + Tools.dpToPx(10+2/3.0f);
            float baseline_name = startY_name + (float) Math.abs(Math.ceil(fm_value.ascent));
            paint2.setTextAlign(Align.CENTER);
            if (!TextUtils.isEmpty(name)) {
                canvas.drawText(name, centerX_value, baseline_name, paint2);
            }
            // #endregion

            // 下一个 item
            startX += item_w;
            if (i != size-1) {
                startX += h_item_space;
            }

        }

    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    	// Height is fixed at 200dp and width is taken from the spec size, whatever the measure
    	// mode or the content.
    	int measuredHeight = Tools.dpToPx(200);
    	setMeasuredDimension(measuredWidth, measuredHeight);
    }
    
    /**
     * One bar's name and value. The last three fields are filled by onDraw's first pass and read
     * by its second, so each text width and bar height is worked out only once per draw.
     */
    public static class ItemData{
        // name 名称
        String mName;
        // value 值
        float mValue;

        public ItemData(String name,float value){
            this.mName = name;
            this.mValue = value;
        }

        // 三个 成员变量供 绘图使用，节约 计算次数
        String format_value;
        float item_w;
        float rect_h;
    }
}
