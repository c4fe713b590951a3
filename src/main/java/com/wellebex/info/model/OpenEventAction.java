/*
 * Carries one share or like click. type tells which it is; the other fields are plain values set
 * by the sender, with no checks.
 */
package com.wellebex.info.model;

/**
 * 快讯条目上的分享或点赞点击，由EveryDayViewHolder发给EverydayFragment
 */
public class OpenEventAction {
    private EvenType type;
    private int id; //快讯id
    /**
     * Write-only: there is no getter, so receivers cannot read it back.
     */
    private int position; //列表中的位置
    /**
     * Defaults to false when never set.
     */
    private boolean star; //点赞后为true，取消为false
    /**
     * shareUrl, title and des hold the share content and stay null unless the sender sets them.
     */
    private String shareUrl;
    private String title;
    private String des; //分享描述

    public EvenType getType() {
        return type;
    }

    public void setType(EvenType type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * SHARE or STAR; a null type means the sender never called setType.
     */
    public enum EvenType {
        SHARE, STAR
    }
}
