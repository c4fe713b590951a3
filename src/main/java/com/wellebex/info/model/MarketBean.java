/*
 * Holds the decoded market-news list response; items stays null until something sets it, so check
 * it before iterating.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 市场列表的返回：{"items":[MarketItems...]}
 */
public class MarketBean {

    private List<MarketItems> items;

    public List<MarketItems> getItems() {
        return items;
    }

    public void setItems(List<MarketItems> items) {
        this.items = items;
    }
}
