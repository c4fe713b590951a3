/*
 * Data holder for the hot-search reply: a list of entries, each carrying only a title string.
 */
package com.wellebex.search.model;

import java.util.List;

/**
 * 热门搜索的返回：{"items":[{"hotTitle":...}]}
 */
public class HotSearchBean {

    private List<BeanItems> items;

    public List<BeanItems> getItems() {
        return items;
    }

    public void setItems(List<BeanItems> items) {
        this.items = items;
    }

    public static class BeanItems {

        /**
         * The text shown for one hot-search entry.
         */
        private String hotTitle;

        public String getHotTitle() {
            return hotTitle;
        }

        public void setHotTitle(String hotTitle) {
            this.hotTitle = hotTitle;
        }
    }
}
