/*
 * Actions a web page can request through UsaHtmlObject; the hosting screen implements them.
 */
package com.wellebex.quote.web;

public interface UsaCallBack {
    public void OpenComPositeWebPage(String param);

    public void openStockListWebPage(String param);

    public void goBack();

    public void returnColor(String param);

}
