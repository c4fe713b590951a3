/*
 * Clamps an integer into a range; the class can't be instantiated.
 */
package com.wellebex.info.info_publish.hs_pdf.pdf.util;

/*
 * Some number functions.
 *
 */
public class NumberUtils {
	
	private NumberUtils(){
	}

	/**
	 * For example, limit(12, 0, 10) returns 10 and limit(5, 0, 10) returns 5.
	 */
	public static int limit(int number, int minimum, int maximum) {
		if (number <= minimum) {
			return minimum;
		} else if (number >= maximum) {
			return maximum;
		}
		return number;
	}

}
