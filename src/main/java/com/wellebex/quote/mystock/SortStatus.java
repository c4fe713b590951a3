/*
 * Three states a sort can take, declared with NORMAL first.
 */
package com.wellebex.quote.mystock;

/**
 * 默认，下降，上升
 */
public enum SortStatus {

	NORMAL, DOWN, UP;

}
