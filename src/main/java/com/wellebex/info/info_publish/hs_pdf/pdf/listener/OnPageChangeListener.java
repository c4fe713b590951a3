package com.wellebex.info.info_publish.hs_pdf.pdf.listener;

/**
 * Callback reporting the current page together with the total page count.
 */
public interface OnPageChangeListener {
	/**
	 * Invoked when the current page changes.
	 *
	 * @param page new page number
	 * @param pageCount total number of pages
	 */
	public void onPageChanged(int page, int pageCount);

}
