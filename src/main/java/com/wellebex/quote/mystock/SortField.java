package com.wellebex.quote.mystock;

/**
 * Adding a constant in the middle shifts the ordinal of every later constant.
 */
public enum SortField {

	/**
	 * normal,new price,up or down,up or down percent
	 */
	NORMAL, NEW_PRICE, UP_DOWN, UP_DOWN_PERCENT;
}
