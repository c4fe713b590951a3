package com.wellebex.modle;

import java.util.List;

/**
 * 收藏列表的返回：{"items":[CollectItems...]}
 */
public class CollectDataBean {

    private List<CollectItems> items;

    public List<CollectItems> getItems() {
        return items;
    }

    public void setItems(List<CollectItems> items) {
        this.items = items;
    }
}
