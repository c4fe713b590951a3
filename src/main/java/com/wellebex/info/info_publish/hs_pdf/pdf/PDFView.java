package com.wellebex.info.info_publish.hs_pdf.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnDrawListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnFileListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnLoadCompleteListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnPageChangeListener;
import com.wellebex.info.info_publish.hs_pdf.pdf.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the PDF renderer: the real one needs the pdfium native libraries, which cannot be
 * loaded under Robolectric. This view gets the file (downloaded through FileUtils), reports load
 * complete with the page count read from the file (its "/Type /Page" objects) and draws a plain
 * placeholder instead of the pages. It shows one page only, so page changes are never reported.
 */
public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");

    private OnDrawListener onDrawListener;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fileFromLocalStorage(OnPageChangeListener onPageChangeListener, final OnLoadCompleteListener onLoadCompleteListener,
                                     OnDrawListener onDrawListener, String url, String fileName, String baseUrl) {
        this.onDrawListener = onDrawListener;
        try {
            FileUtils.fileFromLocalStorage(baseUrl, url, fileName, new OnFileListener() {
                @Override
                public void setFile(File file) {
                    pageCount = countPages(file);
                    invalidate();
                    onLoadCompleteListener.loadComplete(pageCount);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int countPages(File file) {
        byte[] data = new byte[(int) file.length()];
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                int off = 0;
                for (int n; off < data.length && (n = in.read(data, off, data.length - off)) != -1; ) {
                    off += n;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        Matcher m = PAGE.matcher(new String(data, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 占位：灰底；已加载时再让调用方在第一页上画它的图层
        canvas.drawColor(pageCount > 0 ? 0xFFEEEEEE : 0xFFBDBDBD);
        if (pageCount > 0 && onDrawListener != null) {
            onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), 0);
        }
    }
}
