/*
 * Draws a ring chart of fund shares with a leader line and label beside each non-zero slice, or a
 * grey placeholder ring when the view's tag is CircularDataFlag.ABNORMAL. setIndicatorStrings and
 * setIndicatorColor must be called before setValues, which pairs them with the values by index,
 * reorders the slices and rounds each share to whole percentages summing to 100. onDraw sweeps the
 * slices clockwise from the top within mTotalIndicatorDegree, leaving a gap after each non-zero
 * one, and drawLabel places each label outside the ring, moving it down past earlier labels it
 * overlaps. onMeasure sizes the height for ring and labels.
 */
package com.wellebex.quote.view.fundflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.quote.utils.Tools;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CircularView extends View {
    // 代表资金的区域的外径
    private static final float outterdiameter_dp = 131f;
    //中间文字显示区域的内径
    private static final float innerdiameter_dp = 75f;
    private static final float dotted_outterdiameter_dp = 150f;
    /**
     * Degrees of empty ring left after each non-zero slice; onDraw adds it to the next start
     * angle, so the slices and gaps together span the full 360 degrees.
     */
    private static final float mBlankDegree = 1f;
    private float innerdiameter_px;
    private float outterdiameter_px;
    private float dotted_outterdiameter_px;
    /**
     * 百分比格式
     */
    private static NumberFormat nFormat;
    static {
        // Shared static formatter for whole percentages rounded half up, so 0.125 formats as 13
        // percent; its locale may add spaces around the number, which setValues strips before
        // parsing.
        nFormat = NumberFormat.getPercentInstance();
        nFormat.setMaximumFractionDigits(0);
        nFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Degrees the slices share once gaps are taken out; reset to 360 at the start of each
     * setValues.
     */
    private float mTotalIndicatorDegree = 360f;
    /**
     * 装载数据的数组
     */
    private ArrayList<FundFlowType> flowTypes = new ArrayList<FundFlowType>();
    /**
     * 显示前的各占百分比
     */
    private double[] mIndicatorPercentValues;
    /**
     * Percentage text without the sign, one per slice in flowTypes order; drawLabel appends the
     * sign.
     */
    private String[] mIndicatorPercentStrs;
    /**
     * Colors and labels as given by the caller, indexed like the values passed to setValues,
     * before sorting.
     */
    private int[] mIndicatorColors;
    private String[] mIndicatorStrings;

    /**
     * Measured size read at the start of each onDraw; drawLabel uses width as the right edge for
     * label text.
     */
    private int width;
    private int height;

    private int mDottedCircularColor = 0xffd6d6d9;
    private int mIndicatorLabelColor = 0xff676769;

    private int labeltextsize_sp = 13;
    private int centertextsize_sp = 15;
    private int percenttextsize_sp = 26;
    private int labeltextsize;
    private int centertextsize;
    private int percenttextsize;

    /**
     * Chosen through the view tag in onDraw; a null tag means NORMAL.
     */
    public enum CircularDataFlag {
        NORMAL,//正常带文本对比的饼图
        ABNORMAL//显示暂无资金的环形
    }

    public CircularView(Context context) {
        super(context);
        init();
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        innerdiameter_px = Tools.dpToPx(innerdiameter_dp);
        outterdiameter_px = Tools.dpToPx(outterdiameter_dp);
        dotted_outterdiameter_px = Tools.dpToPx(dotted_outterdiameter_dp);

        float density = getResources().getDisplayMetrics().density;
        // Screens with density up to 1.5 get smaller label and percentage text; the size setters
        // override this when called after construction.
        if (density <= 1.5) {
            labeltextsize_sp = 12;
            percenttextsize_sp = 15;
        }
        // Text sizes go through Tools.dpToPx just like the diameters.
        labeltextsize = Tools.dpToPx(labeltextsize_sp);
        centertextsize = Tools.dpToPx(centertextsize_sp);
        percenttextsize = Tools.dpToPx(percenttextsize_sp);
    }

    /**
     * 设置各个代表资金区域的数值
     */
    public void setValues(double[] values) {
        // Null or empty input leaves the previous slices, percentages and degree total untouched.
        // mIndicatorColors and mIndicatorStrings must already hold at least values.length entries
        // or the loop below throws.
        if (values != null && values.length != 0) {
            int len = values.length;
            flowTypes.clear();

            mIndicatorPercentValues = null;
            mIndicatorPercentStrs = null;
            mTotalIndicatorDegree = 360f;

            double total = 0;
            for (int i = 0; i < len; i++) {
                FundFlowType type = new FundFlowType(values[i],
                        mIndicatorColors[i], mIndicatorStrings[i]);
                // The sum of the raw values is the denominator for every share below.
                total += values[i];
                flowTypes.add(type);
            }
            //按照从大到小的数据排列
            Collections.sort(flowTypes, new Comparator<FundFlowType>() {
                @Override
                public int compare(FundFlowType lhs,
                        FundFlowType rhs) {
                    // Largest first; Collections.sort is stable, so equal values keep their input
                    // order.
                    return lhs.mValue < rhs.mValue ? 1
                            : lhs.mValue > rhs.mValue ? -1 : 0;
                }
            });
            //将最大的数放到最后
            flowTypes.add(flowTypes.remove(0));

            // After the sort and the rotation of the largest to the end, values {5, 3, 2} sit as
            // {3, 2, 5}; both arrays below are indexed in that order.
            mIndicatorPercentValues = new double[len];
            mIndicatorPercentStrs = new String[len];
            //设置百分比
            double totalpercent = 0;
            for (int i = 0; i < len; i++) {
                double flowValue = flowTypes.get(i).mValue;
                double percentvalue = flowValue / total;
                // Rounds the share to a whole percent through the formatter, then parses the
                // digits before the last percent sign back into a number after removing plain,
                // no-break and narrow no-break spaces.
                String percentString = nFormat.format(percentvalue);
                int lastindex = percentString.lastIndexOf("%");
                if (lastindex > -1) {
                    double dr = Double.parseDouble(percentString.substring(0,
                            lastindex).replaceAll("[\\s\\u00a0\\u202f]", ""));
                    double pretotalpercent = totalpercent;
                    totalpercent += dr;
                    // Rounding can leave the sum off 100, so the last slice takes what remains:
                    // three equal values round to 33, 33, 33, and the last becomes 100 - 66 = 34.
                    if (i == len - 1 && totalpercent != 100) {
                        dr = 100 - pretotalpercent;
                    }
                    // Stored as a fraction, so 34 becomes 0.34 for the sweep computation in
                    // onDraw.
                    double temp = dr / 100;
                    mIndicatorPercentValues[i] = temp;
                    // Each non-zero rounded share reserves one blank degree. Three non-zero shares
                    // leave 357 degrees to share.
                    if (temp != 0) {
                        mTotalIndicatorDegree -= mBlankDegree;
                    }
                    // Formats the corrected fraction again, so the label text matches the adjusted
                    // share.
                    String resultString = nFormat.format(temp);
                    int lastindex1 = resultString.lastIndexOf("%");
                    if (lastindex1 > -1) {
                        String tempString = resultString.substring(0,
                                lastindex1);
                        mIndicatorPercentStrs[i] = tempString;
                    }
                }
            }
        }
    }

    /**
     * 必须按照如下顺序设置资金种类的文本，与本类的其它设置方法要对应
     * 例如为流入流出isoutflow则对应setValues和setIndicatorColor均是两个
     */
    public void setIndicatorStrings(String[] strings) {
        // Kept by reference; setValues reads each entry into a FundFlowType, and onDraw checks
        // this array's length against the slice count.
        mIndicatorStrings = strings;
    }

    /**
     * 此处应为argb颜色字符串对应的int值 必须按照如下顺序设置资金种类的颜色，与本类的其它设置方法要对应
     * 例如为流入流出isoutflow则对应setValues和setIndicatorStrings均是两个
     */
    public void setIndicatorColor(int[] colors) {
        // Kept by reference; its length must equal the number of values or onDraw draws no slices.
        mIndicatorColors = colors;
    }

    public void setDottedCircularColor(int color) {
        mDottedCircularColor = color;
    }

    /**
     * Color for the label text only; the percentage uses each slice's own color.
     */
    public void setIndicatorLableColor(int color) {
        mIndicatorLabelColor = color;
    }

    /**
     * Updates both the stored size and its converted value; nothing requests a redraw, so it shows
     * on the next draw.
     */
    public void setLabeltextsize(int labeltextsize_sp) {
        this.labeltextsize_sp = labeltextsize_sp;
        this.labeltextsize = Tools.dpToPx(labeltextsize_sp);
    }

    public void setPercenttextsize(int percenttextsize_sp) {
        this.percenttextsize_sp = percenttextsize_sp;
        this.percenttextsize = Tools.dpToPx(percenttextsize_sp);
    }

    public void setCentertextsize(int centertextsize_sp) {
        this.centertextsize_sp = centertextsize_sp;
        this.centertextsize = Tools.dpToPx(centertextsize_sp);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes straight from the spec whatever its mode; only the height is computed.
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredWidth = specWidth;

        float outterradius_px = outterdiameter_px / 2;
        float ringwidth = (outterdiameter_px - innerdiameter_px) / 2;
        float ringradius = ringwidth / 2;
        // Half the height reaches the outer end of the leader line, which is the ring's outer
        // radius plus a third of the ring width plus half the ring width, then adds the percentage
        // text size and 20 pixels of margin. With the 131 and 75 diameters in dp, the ring is 28
        // wide, so the line ends 65.5 + 9.3 + 14 = 88.8 dp from the center.
        float halfheight = percenttextsize + outterradius_px + ringwidth / 3
                + ringradius + 20f;
        int measuredHeight = (int) (2f * halfheight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    @Override
    public void onDraw(Canvas canvas) {
        final float ringwidth = (outterdiameter_px - innerdiameter_px) / 2;
        final float ringradius = ringwidth / 2;

        width = getMeasuredWidth();
        height = getMeasuredHeight();
        final float x = (width >> 1);
        final float y = (height >> 1);
        final float innerradius_px = innerdiameter_px / 2;
        final float outterradius_px = outterdiameter_px / 2;
        // The arc rectangle has radius innerradius + ringradius and is stroked ringwidth wide, so
        // the ring exactly fills the band between the inner and outer diameters.
        final float x0 = x - innerradius_px - ringradius;
        final float y0 = y - innerradius_px - ringradius;
        final float x1 = x + innerradius_px + ringradius;
        final float y1 = y + innerradius_px + ringradius;
        final RectF fRectF = new RectF(x0, y0, x1, y1);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setARGB(0xff, 0x33, 0x33, 0x33);
        textPaint.setTextSize(centertextsize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textx = x;
        float texty = y;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline offset that centers the caption vertically on y, using the font's top and
        // bottom.
        float offY = (fontMetrics.bottom - fontMetrics.top) / 2
                - fontMetrics.bottom;
        float newY = texty + offY;
        CircularDataFlag dataflag;
        if (getTag() != null) {
            // When a tag is set, it must be a CircularDataFlag or this cast throws
            // ClassCastException.
            dataflag = (CircularDataFlag) getTag();
        } else {
            dataflag = CircularDataFlag.NORMAL;
        }
        if (CircularDataFlag.ABNORMAL == dataflag) {
            canvas.drawText("暂无资金", textx, newY, textPaint);

            final Paint innerCirclePaint = new Paint();
            innerCirclePaint.setAntiAlias(true);
            innerCirclePaint.setColor(0xffd6d6d9);
            innerCirclePaint.setStrokeWidth(1);
            innerCirclePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, innerradius_px, innerCirclePaint);
            // Grey filler 2 pixels thinner than the band, so the 1-pixel inner and outer circles
            // stay visible at its edges.
            paint.setColor(0xfff6f6f8);
            paint.setStrokeWidth(ringwidth - 2);
            canvas.drawArc(fRectF, 0, 360, false, paint);

            Paint outterCirclePaint = new Paint();
            outterCirclePaint.setAntiAlias(true);
            outterCirclePaint.setColor(0xffd6d6d9);
            outterCirclePaint.setStrokeWidth(1);
            outterCirclePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, outterradius_px, outterCirclePaint);

        } else if (mIndicatorPercentValues != null && mIndicatorColors != null
                && mIndicatorPercentStrs != null && mIndicatorStrings != null
                && flowTypes != null
                && mIndicatorPercentValues.length == mIndicatorColors.length
                && mIndicatorPercentStrs.length == mIndicatorColors.length
                && mIndicatorStrings.length == mIndicatorColors.length
                && flowTypes.size() == mIndicatorColors.length) {
            // Slices are drawn only when every array and the slice list have the same length;
            // otherwise onDraw draws nothing.
            canvas.drawText("今日资金", textx, newY, textPaint);
            paint.setStrokeWidth(ringwidth);
            // Canvas angles run clockwise from three o'clock, so -90 starts the first slice at the
            // top.
            double startdegree = -90;
            double totaldegree = 0;
            final List<RectF> prevLabelsBounds = new ArrayList<RectF>();

            final int size = flowTypes.size();
            for (int i = 0; i < size; i++) {
                // Each slice gets its share of the gap-reduced total: for 33, 33 and 34 percent of
                // 357 degrees that is 117.81 and 117.81, and the last slice is recomputed as 357
                // minus the running total, 121.38, whenever floating error leaves the sum off.
                double sweepdegree = mTotalIndicatorDegree
                        * mIndicatorPercentValues[i];
                double pretotal = totaldegree;
                totaldegree += sweepdegree;
                if (i == mIndicatorPercentValues.length - 1
                        && totaldegree != mTotalIndicatorDegree) {
                    sweepdegree = mTotalIndicatorDegree - pretotal;
                }
                double endgree = startdegree + sweepdegree;
                FundFlowType type = flowTypes.get(i);
                paint.setColor(type.mIndicatorColor);

                canvas.drawArc(fRectF, (float) startdegree, (float) sweepdegree, false, paint);
                // Zero shares get an empty arc and no label.
                if (mIndicatorPercentValues[i] != 0) {
                    drawLabel(canvas, type.mIndicatorString,
                            mIndicatorPercentStrs[i] + "%",
                            prevLabelsBounds, x, y,
                            outterradius_px + ringwidth / 3, ringwidth / 3
                                    + outterradius_px + ringradius,
                            startdegree, sweepdegree, 0, width,
                            mIndicatorLabelColor, type.mIndicatorColor, labeltextsize, percenttextsize);
                    // Only non-zero slices move the start past their sweep plus the gap, so a zero
                    // slice uses no gap, matching the degrees reserved in setValues.
                    startdegree = endgree+mBlankDegree;
                }
            }
            prevLabelsBounds.clear();
        }
    }

    /**
     * 绘制指示线以及文字和百分比标签，与已绘制的标签重叠时向下移动
     */
    private void drawLabel(Canvas canvas, String labelText,
                           String labelpercent, List<RectF> prevLabelsBounds, float cx,
                           float cy, float shortRadius, float longRadius,
                           double currentAngle, double angle, float left, float right, int labelcolor, int percentcolor, int labeltextsize, int percenttextsize) {
        final Paint labelpaint = new Paint();
        labelpaint.setAntiAlias(true);
        labelpaint.setColor(labelcolor);
        labelpaint.setTextSize(labeltextsize);
        final Paint percentpaint = new Paint();
        percentpaint.setAntiAlias(true);
        percentpaint.setColor(percentcolor);
        percentpaint.setTextSize(percenttextsize);
        // ogAngle is the slice's middle angle; taking 90 minus it swaps sine and cosine, so x = cx
        // + r*cos(ogAngle) and y = cy + r*sin(ogAngle), the canvas point at that angle.
        double ogAngle = currentAngle + angle / 2;
        double rAngle = 90 - ogAngle;
        rAngle = Math.toRadians(rAngle);

        double sin = Math.sin(rAngle);
        double cos = Math.cos(rAngle);
        // x1,y1 lies just outside the ring at shortRadius and x2,y2 further out at longRadius; the
        // leader runs between them.
        float x1 = (float) (cx + shortRadius * sin), y1 = (float) (cy + shortRadius
                * cos);
        float x2 = (float) (cx + longRadius * sin), y2 = (float) (cy + longRadius
                * cos);
        float labelsize = labeltextsize;
        float percentsize = percenttextsize;

        Paint.FontMetrics labelft = labelpaint.getFontMetrics();
        Paint.FontMetrics percentft = percentpaint.getFontMetrics();

        float labelheight = labelft.bottom - labelft.top;
        float percentheight = percentft.bottom - percentft.top;
        float labelrectheightf = labelheight + percentheight;

        // Length of the horizontal leader: half the smaller text size, but at least 20 dp after
        // conversion.
        float finalofts2n = Math.min(labelsize, percentsize) / 2;
        float atleastoffs = Tools.dpToPx(20f);
        finalofts2n = Math.max(finalofts2n, atleastoffs);
        labelpaint.setTextAlign(Paint.Align.LEFT);
        percentpaint.setTextAlign(Paint.Align.LEFT);
        // x1 > x2 means the midpoint lies in the left half, so the leader points left and both
        // texts are right-aligned at its end.
        if (x1 > x2) {
            finalofts2n = -finalofts2n;
            labelpaint.setTextAlign(Paint.Align.RIGHT);
            percentpaint.setTextAlign(Paint.Align.RIGHT);
        }

        //以真实坐标轴为左边为开始
        float xLabel = x2 + finalofts2n;
        float yLabel = y2;

        // Text may use the space from its anchor to the view's right edge, or on the left side
        // from the left edge to the anchor; that width is passed to Tools.getFitText.
        float lablewidth = right - xLabel;
        if (x1 > x2) {
            lablewidth = xLabel - left;
        }
        //对原始文本进行尺寸处理
        labelText = Tools.getFitText(
                labelText, lablewidth, labelpaint);
        labelpercent = Tools.getFitText(
                labelpercent, lablewidth, percentpaint);

        float newlabelwidth = Math.max(labelpaint.measureText(labelText),
                percentpaint.measureText(labelpercent));
        //RectF承载的label有文字和百分比两个文本而且是右边对齐
        float tmpleft = xLabel;
        // Left edge of the label box: right-aligned text extends newlabelwidth to the left of
        // xLabel.
        float realleft;
        if (x1 > x2) {
            realleft = xLabel - newlabelwidth;
            tmpleft = realleft;
        } else {
            realleft = xLabel;
        }

        boolean okBounds = false;
        boolean hasintersects = false;
        // Scans the earlier label boxes again until none overlaps. Each hit moves yLabel to that
        // box's bottom, and RectF.intersects does not count touching edges, so the moved box no
        // longer hits that box and yLabel only grows, which ends the loop.
        while (!okBounds) {
            boolean intersects = false;

            int length = prevLabelsBounds.size();
            for (int j = 0; j < length && !intersects; j++) {
                RectF prevLabelBounds = prevLabelsBounds.get(j);
                if (prevLabelBounds.intersects(tmpleft, yLabel, tmpleft
                        + newlabelwidth, yLabel + labelrectheightf)) {
                    intersects = true;
                    hasintersects = true;
                    if (x1 > x2) {//左边
                        yLabel = Math.max(yLabel,
                                prevLabelBounds.bottom);
                    } else {//右边
                        yLabel = Math.max(yLabel,
                                prevLabelBounds.bottom);
                    }
                }
            }

            if (!intersects)
                okBounds = true;
            else
                okBounds = false;
        }
        //process text when intersecting
        float space = (labelft.ascent) + (percentft.descent);
        // space adds the label's ascent, which is negative, to the percentage's descent; a moved
        // label pulls the leader's elbow y2 down to match it, truncated by the int cast.
        if (hasintersects) {
            y2 = (int) (yLabel - (percentsize + labelsize) / 2 - space);
        }

        canvas.drawCircle(x1, y1, 3, percentpaint);
        canvas.drawLine(x1, y1, x2, y2, percentpaint);

        //画指向文本的横线
        canvas.drawLine(x2, y2, x2 + finalofts2n, y2, percentpaint);
        // Without an overlap, yLabel is converted from the leader end to the label baseline using
        // the same offset in reverse.
        if (!hasintersects) {
            yLabel = (int) ((percentsize + labelsize) / 2 + yLabel + space);
        }

        canvas.drawText(labelText, xLabel, yLabel, labelpaint);
        // The percentage is drawn above the label, its descent ending where the label's ascent
        // begins.
        float ypercentbottom = yLabel + labelft.ascent;
        float ypercentbaseliney = ypercentbottom - percentft.descent;
        canvas.drawText(labelpercent, xLabel, ypercentbaseliney, percentpaint);
        // Records the box from the final yLabel downward by both text heights; later slices in the
        // same onDraw test against it.
        prevLabelsBounds.add(new RectF(realleft, yLabel, realleft
                + newlabelwidth, yLabel + labelrectheightf));
    }

    /**
     * Keeps a value with its color and label, so sorting in setValues moves all three together.
     */
    static class FundFlowType {
        double mValue;
        int mIndicatorColor;
        String mIndicatorString;

        public FundFlowType(double value, int color, String indicatorString) {
            mValue = value;
            mIndicatorColor = color;
            mIndicatorString = indicatorString;
        }
    }
}
