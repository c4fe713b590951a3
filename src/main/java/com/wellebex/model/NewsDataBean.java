package com.wellebex.model;

import java.util.List;

/**
 * 个股新闻、公告、研报列表的返回：{"items":[NewsItems...]}
 */
public class NewsDataBean {

    private List<NewsItems> items;

    public List<NewsItems> getItems() {
        return items;
    }

    public void setItems(List<NewsItems> items) {
        this.items = items;
    }
}
