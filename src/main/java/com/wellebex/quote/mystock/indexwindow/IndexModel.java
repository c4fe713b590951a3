/*
 * Index grid entry; inherits everything from MyStockModel, adding nothing.
 */
package com.wellebex.quote.mystock.indexwindow;

import com.wellebex.quote.mystock.MyStockModel;

public class IndexModel extends MyStockModel{
}
