/*
 * Data holder for the news-search reply, a list of InformationItems that is null until set.
 */
package com.wellebex.search.model;

import java.util.List;

/**
 * 资讯搜索的返回：{"items":[InformationItems...]}
 */
public class InformationBean {

    private List<InformationItems> items;

    public List<InformationItems> getItems() {
        return items;
    }

    public void setItems(List<InformationItems> items) {
        this.items = items;
    }
}
