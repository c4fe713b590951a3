/*
 * Holds a category's code, display name and the code of its parent category.
 */
package com.wellebex.quote.view.trend;

/**
 * 股票类型
 * 包含代码、名字、父类型代码
 * */
public class StockCategory {
    public String mParentCategoryCode;
    public String mCategoryCode;
    public String mCategoryName;
}
