/*
 * One macro-news entry, with the same fields as the other news items plus imgUrl. It is a plain
 * bean with no checks, so unset strings are null and id is 0.
 */
package com.wellebex.info.model;

/**
 * 宏观新闻的一条
 */
public class MacroscopicItems {

    private int id;
    private String title;
    /**
     * Kept as text, so parse it with Long.parseLong before formatting; a non-numeric value throws
     * NumberFormatException.
     */
    private String publicTime; //发布时间，毫秒时间戳字符串
    private String secCode;
    private String secMarket;
    private String secName;
    private String souceLink; //详情链接
    /**
     * May be null; nothing here guarantees that an entry has an image.
     */
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public String getSecMarket() {
        return secMarket;
    }

    public void setSecMarket(String secMarket) {
        this.secMarket = secMarket;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getSouceLink() {
        return souceLink;
    }

    public void setSouceLink(String souceLink) {
        this.souceLink = souceLink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
