package com.wellebex.info.info_publish.hs_pdf.pdf.listener;

import java.io.File;

/**
 * Callback used to hand a File back to the caller.
 */
public interface OnFileListener {
    /**
     * Invoked when return a file.
     * @param file file.
     */
    public void setFile(File file);

}
