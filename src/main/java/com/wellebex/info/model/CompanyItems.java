/*
 * One company-news entry as a plain bean with a getter and setter for each field. Nothing here
 * checks or converts a value, so unset strings stay null and id stays 0.
 */
package com.wellebex.info.model;

/**
 * 上市公司新闻的一条；CompanyHqItems在它上面加行情
 */
public class CompanyItems {

    /**
     * Defaults to 0 when never set.
     */
    private int id;
    private String title;
    /**
     * Kept as text, so a caller needs Long.parseLong before turning it into a time; a non-numeric
     * value throws NumberFormatException there.
     */
    private String publicTime; //发布时间，毫秒时间戳字符串
    private String status;
    /**
     * secCode, secMarket, secName and secType are stored as given; nothing here checks that they
     * belong together.
     */
    private String secCode;
    private String secMarket;
    private String secName;
    private String secType;
    private String souceLink; //详情链接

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getSecType() {
        return secType;
    }

    public void setSecType(String secType) {
        this.secType = secType;
    }

    public String getSouceLink() {
        return souceLink;
    }

    public void setSouceLink(String souceLink) {
        this.souceLink = souceLink;
    }
}
