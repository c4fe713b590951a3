/*
 * Holds the decoded recommend-list response; items stays null until something sets it, so check it
 * before iterating.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 推荐列表的返回：{"items":[RecommendItems...]}
 */
public class RecommendDataBean {

    private List<RecommendItems> items;

    public List<RecommendItems> getItems() {
        return items;
    }

    public void setItems(List<RecommendItems> items) {
        this.items = items;
    }
}
