/*
 * Base class for tools that draw shapes over a view. It owns an offscreen ARGB bitmap and its
 * canvas, records the touch-down point, and turns raw MotionEvents into touch_start, touch_move
 * and touch_up calls on a subclass. Each handled action then invalidates the host view, so that
 * the view's drawing pass can call onShapeDraw. onLandScapeSizeChanged must be called with the
 * view's size before a subclass can commit anything, because mBitmap and mCanvas stay null until
 * then. Subclasses read mBitmap, mCanvas and mBitmapPaint directly.
 */
package com.wellebex.quote.view.kline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图形绘制基类
 */
public abstract class ShapeDrawer {

    private View mView;
    /**
     * Touch-down point, kept so that move and up calls can measure from it and draw from it.
     */
    private float downx, downy;
    protected Bitmap mBitmap;
    protected Canvas mCanvas;
    /**
     * Dither-flagged paint that subclasses use to copy mBitmap onto the view canvas.
     */
    protected Paint mBitmapPaint;

    public ShapeDrawer(View view) {
        mView = view;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    /**
     * Reallocates only when the size differs, so repeated calls with the same size keep what was
     * drawn, while a resize discards it. A zero or negative dimension leaves mBitmap and mCanvas
     * null.
     */
    public void onLandScapeSizeChanged(int w, int h){
        boolean isNew = false;
        if(mBitmap != null){
            if(mBitmap.getWidth() != w || mBitmap.getHeight() != h){
                isNew = true;
            }
        }
        if(mBitmap == null || isNew) {
            if(mBitmap != null){
                // Frees the old pixel memory at once instead of leaving it for garbage collection.
                mBitmap.recycle();
                mBitmap = null;
                mCanvas = null;
            }
            if(w > 0 && h > 0) {
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mBitmap);
            }
        }
    }

    /**
     * 绘制
     * @param canvas
     */
    public  abstract void onShapeDraw(Canvas canvas);

    /**
     * 开始触屏
     * @param x
     * @param y
     */
    protected  abstract void touch_start(float x, float y) ;

    /**
     * 移动触屏
     * @param downx
     * @param downy
     * @param x
     * @param y
     */
    protected  abstract void touch_move(float downx, float downy, float x, float y);

    /**
     * 结束触屏
     * @param downx
     * @param downy
     * @param upx
     * @param upy
     */
    protected  abstract void touch_up(float downx, float downy, float upx, float upy);

    /**
     * 清除画布
     */
    public abstract void clearCanvas();

    /**
     * Reads only the first pointer's coordinates. Other actions, such as cancel, reach no callback
     * and cause no invalidate, but the event is still consumed.
     */
    public boolean onDrawTouchEvent(MotionEvent event){
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downx = x;
                downy = y;
                touch_start(x,y);
                //刷新view
                mView.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(downx, downy, x, y);
                //刷新view
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up(downx, downy, x, y);
                //刷新view
                mView.invalidate();
                break;
        }
        // Returning true claims the gesture, so the later move and up events keep arriving.
        return true;
    }
}
