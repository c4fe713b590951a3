/*
 * Models one page of the message centre. It holds three paging counters and the list of message
 * items. Each item is a mutable holder of id, title, time, read flag and link. Values arrive only
 * through setters, and nothing here validates or derives them.
 */
package com.wellebex.modle;

import java.util.List;

/**
 * 消息中心的一页，取自返回中的data
 */
public class NewsBean {

    private int count;
    private int currentPage;
    private int pageNum;
    /**
     * Null until setList is called, so check it before iterating or reading its size.
     */
    private List<NewsItems> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<NewsItems> getList() {
        return list;
    }

    public void setList(List<NewsItems> list) {
        this.list = list;
    }

    /**
     * 一条消息：isNew为"1"表示未读
     */
    public static class NewsItems {

        private String id;
        private String title;
        /**
         * Kept as a String, so parse it before comparing or doing date arithmetic.
         */
        private String time; //时间戳
        /**
         * Also a String, so compare it by string equality: "1" and the number 1 are different
         * values here.
         */
        private String isNew;
        private String textLink;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getTextLink() {
            return textLink;
        }

        public void setTextLink(String textLink) {
            this.textLink = textLink;
        }
    }
}
