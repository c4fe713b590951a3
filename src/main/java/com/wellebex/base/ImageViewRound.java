/*
 * Clips the image to a shape rebuilt on every draw from the view's current size. The shape is a
 * rounded rectangle with roundRadius corners when type is TYPE_ROUND, otherwise a circle. The
 * setters invalidate so the next onDraw uses the new values.
 */
package com.wellebex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形或圆角图片：type 为 TYPE_CIRCLE 时裁成圆形，为 TYPE_ROUND 时裁成圆角矩形（半径单位 px）
 */
public class ImageViewRound extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    private int roundRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public ImageViewRound(Context context) {
        super(context);
    }

    public ImageViewRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_ROUND) {
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        } else {
            // Any type other than TYPE_ROUND draws a circle. On a 200×100 view its centre is (100,
            // 50) with radius 50, so it touches the top and bottom edges.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        // save and restore confine the clip to the image drawing, so later drawing on this canvas
        // is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
