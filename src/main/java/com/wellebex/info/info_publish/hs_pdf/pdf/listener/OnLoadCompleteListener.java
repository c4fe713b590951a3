package com.wellebex.info.info_publish.hs_pdf.pdf.listener;

/**
 * Callback fired once, after the whole PDF document has loaded.
 */
public interface OnLoadCompleteListener {

    /**
     * Invoked when the document load is complete
     * @param nbPages number of pages in the PDF
     */
    public void loadComplete(int nbPages);
}
