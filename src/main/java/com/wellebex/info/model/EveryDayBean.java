/*
 * Holds the decoded flash-news list response; items stays null until something sets it, so check
 * it before iterating.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 快讯列表的返回：{"items":[EveryDayItems...]}
 */
public class EveryDayBean {

    private List<EveryDayItems> items;

    public List<EveryDayItems> getItems() {
        return items;
    }

    public void setItems(List<EveryDayItems> items) {
        this.items = items;
    }
}
