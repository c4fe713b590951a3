/*
 * Lazily creates one shared instance on the first getIntances call, and picks which search
 * activity class to open: ZZBStockFundSearchActivity when the configured integer
 * "stock_serach_type" is 1, otherwise HsStcokSearchActivity.
 */
package com.wellebex.quote.factory;

import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.activity.HsStcokSearchActivity;
import com.wellebex.quote.activity.ZZBStockFundSearchActivity;

/**
 * 查询
 */
public class SearchFactory {

	private static SearchFactory factory = null;

	private SearchFactory() {

	}

	public static SearchFactory getIntances() {
		if (factory == null) {
			factory = new SearchFactory();
		}
		return factory;
	}

	public Class getCurrent() {
		Class<?> clz = HsStcokSearchActivity.class;
		int type = HsConfiguration.getInstance().getConfigInt("stock_serach_type");
		if (type == 1) {
			clz = ZZBStockFundSearchActivity.class;
		}
		return clz;
	}

}
