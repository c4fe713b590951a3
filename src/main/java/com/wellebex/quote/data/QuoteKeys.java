/*
 * Gathers string keys for stock, sort, title and url entries. Lookups match the key text, so two
 * constants with equal text name one entry.
 */
package com.wellebex.quote.data;

public class QuoteKeys {
	public static final String STOCK_CODE = "stock_code"; // 股票代码
	public static final String STOCK = "stock"; // 股票信息
	public static final String SORT_TITLES = "sort_titles"; // 排序选项数组
	public static final String SORT_FIELDS = "sort_fields"; // 排序字段
	public static final String SORT_FIELD = "sort_field"; // 排序字段
	public static final String CODE_TYPE = "code_type";
	/**
	 * The key text is "order_tpye" exactly, so any peer must use this constant rather than a
	 * retyped literal.
	 */
	public static final String SORT_ORDER_TYPE = "order_tpye"; // 排序方式
	public static final String SORT_TYPE = "sort_type";

	public static final String TITLE = "title";
	public static final String URL = "url";

	public static final String SORT_MAKET_TYPE = "sort_maket_type";
	/**
	 * The text drops the "sort_" prefix the constant name carries.
	 */
	public static final String SORT_MAKET_TOTAL_NUM = "maket_total_num";
	/**
	 * Same text as STOCK_CODE, so both address one entry.
	 */
	public static final String KEY_STOCKCODE = "stock_code";

	/**
	 * Unlike the other keys, this text is camelCase.
	 */
	public static final String QUOTE_LANND_TYPE = "landType";
	public static final String SORT_TITLE = "sort_title";

	public static final String STOCK_DETAIL_LANDSCAPE_TYPE = "landscape_type";
	public static final String SORT_BLOCK_MAKET_TYPE = "sort_block_maket_type";

	public static final String SPECIAL_MARKER = "special_marker";

}
