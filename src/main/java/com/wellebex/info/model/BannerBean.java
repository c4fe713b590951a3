/*
 * Holder for the banner list response; items stays null until setItems is called.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * banner接口的返回：{"items":[BannerItems...]}
 */
public class BannerBean {

    private List<BannerItems> items;

    public List<BannerItems> getItems() {
        return items;
    }

    public void setItems(List<BannerItems> items) {
        this.items = items;
    }
}
