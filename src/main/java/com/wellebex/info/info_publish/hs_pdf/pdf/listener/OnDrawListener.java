package com.wellebex.info.info_publish.hs_pdf.pdf.listener;

import android.graphics.Canvas;

/**
 * Callback for drawing an extra layer over a displayed PDF page.
 */
public interface OnDrawListener {

    /**
     * Invoked when the PDF layer is ready to be drawn
     * @param canvas which canvas to draw
     * @param pageWidth the PDF page width
     * @param pageHeight the PDF page height
     * @param displayedPage page to draw
     */
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
