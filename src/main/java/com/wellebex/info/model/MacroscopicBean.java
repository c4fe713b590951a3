/*
 * Holds the decoded macro-news list response; items stays null until something sets it, so check
 * it before iterating.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 宏观列表的返回：{"items":[MacroscopicItems...]}
 */
public class MacroscopicBean {

    private List<MacroscopicItems> items;

    public List<MacroscopicItems> getItems() {
        return items;
    }

    public void setItems(List<MacroscopicItems> items) {
        this.items = items;
    }
}
