/*
 * Callback that NumberSpinner fires when its shown value changes to different non-empty text.
 */
package com.wellebex.quote.view.kline.setting;

public interface NumberSpinnerValueChangeListener {
	public void onChanged(NumberSpinner spinner);
}
