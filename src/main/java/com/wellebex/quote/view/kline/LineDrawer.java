/*
 * Draws a straight segment from the touch-down point to the current finger position as a live
 * preview, and writes it into the shared offscreen bitmap when the finger lifts. ShapeDrawer calls
 * touch_start, touch_move and touch_up with the down point it recorded, then invalidates the view.
 * onShapeDraw paints the committed bitmap first and the live path on top of it. A gesture that
 * moves less than TOUCH_TOLERANCE pixels on both axes draws and commits nothing. The bitmap and
 * its canvas come from the base class, so onLandScapeSizeChanged must have run with a positive
 * size before a line can be committed or shown.
 */
package com.wellebex.quote.view.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

/**
 * LineDrawer
 * 画线工具
 */

public class LineDrawer extends ShapeDrawer {
    /**
     * Stroke paint shared by the live preview and the committed line, so both look the same.
     */
    private Paint mPaint;
    /**
     * Holds only the current gesture's segment; it is emptied on every move and after lift.
     */
    private Path mPath;
    /**
     * Last end point that passed the tolerance check.
     */
    private float mX, mY;
    /** the minimum gesture length for line drawing. */
    private static final float TOUCH_TOLERANCE = 4;

    public LineDrawer(View view) {
        super(view);

        //初始化画笔
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFF325EEB);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The width is in pixels, not dp.
        mPaint.setStrokeWidth(2);
    }

    @Override
    public void onShapeDraw(Canvas canvas) {
        // Committed lines go down first, so the segment in progress appears above them.
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public  void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    @Override
    public  void touch_move(float downx, float downy, float x, float y) {
        // Resetting on every move keeps the preview a single straight segment from the down point
        // rather than a traced curve.
        mPath.reset();
        float dx = Math.abs(x - downx);
        float dy = Math.abs(y - downy);
        // Example: down at (10,10) and finger at (12,15) give dx 2 and dy 5; dy reaches 4, so the
        // segment is drawn. At (12,13) both are under 4 and the path stays empty.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.moveTo(downx, downy);
            mPath.lineTo(x,y);
            //更新坐标值
            mX = x;
            mY = y;
        }
    }

    /**
     * 抬起事件
     */
    @Override
    public  void touch_up(float downx, float downy, float upx, float upy) {
        float dx = Math.abs(upx - downx);
        float dy = Math.abs(upy - downy);
        // The same tolerance test as touch_move, applied to the lift point.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mX = upx;
            mY = upy;
            mPath.lineTo(mX,mY);
            // Writing into the offscreen bitmap makes the line survive later path resets and
            // redraws.
            mCanvas.drawPath(mPath, mPaint);
        }
        // Clearing after the commit stops onShapeDraw from drawing the same line a second time.
        mPath.reset();
    }

    /**
     * 清除画布
     */
    @Override
    public void clearCanvas(){
        // mCanvas stays null until a positive size has been set.
        if(mCanvas != null) {
            //清除所有绘制内容
            Paint paint = new Paint();
            // CLEAR mode makes every pixel of the bitmap transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawPaint(paint);
            // 恢复模式
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
    }
}
