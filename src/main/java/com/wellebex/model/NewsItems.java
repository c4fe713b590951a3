package com.wellebex.model;

/**
 * 个股新闻、公告、研报的一条
 */
public class NewsItems {

    private String title;
    private String publicTime; //发布时间，毫秒时间戳字符串
    private String jumpLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }
}
