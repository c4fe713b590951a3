/*
 * One flash-news entry: the server fields plus open, a local expand flag. No method here checks or
 * converts values, so strings may be null and the int fields default to 0.
 */
package com.wellebex.info.model;

/**
 * 快讯的一条；open是本地的展开状态，不来自服务器
 */
public class EveryDayItems {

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
     * Raw HTML text; nothing here escapes or strips it.
     */
    private String content; //html正文
    private String brief; //分享摘要
    /**
     * Defaults to 0, which is not the highlighted value 1.
     */
    private int highLight; //1为高亮
    /**
     * Stored as a string, so compare with "2" or "4" using equals, not == and not as numbers; null
     * means it was never set.
     */
    private String jumpType; //2专题，4直播
    private String jumpLink;
    /**
     * Starts false for every new object, so items built from a fresh response all begin collapsed;
     * only setOpen changes it.
     */
    private boolean open;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getHighLight() {
        return highLight;
    }

    public void setHighLight(int highLight) {
        this.highLight = highLight;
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

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
