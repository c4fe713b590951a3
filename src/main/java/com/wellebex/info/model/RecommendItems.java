/*
 * One recommend-list entry whose type string picks the layout. imgUrl1 to imgUrl3 hold up to three
 * images, and jumpType with jumpLink describe where a tap leads. It is a plain bean with no
 * checks, so unset strings are null.
 */
package com.wellebex.info.model;

/**
 * 推荐列表的一条：type 11为单图广告，12、13为多图广告，01为带图新闻，其余为新闻
 */
public class RecommendItems {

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
     * Compare as a string: "01" and "1" differ, and parsing to an int would lose the leading zero
     * that marks image news.
     */
    private String type;
    /**
     * Any of the three may be null; nothing here ties the number of URLs to type.
     */
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;
    /**
     * A string, so test it with "1".equals(jumpType); null means it was never set.
     */
    private String jumpType; //1为可跳转
    private String jumpLink;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }
}
