/*
 * Data holder for one banner entry: image URL, title, jump type and jump link. Each field has a
 * plain getter and setter and is null until set.
 */
package com.wellebex.info.model;

/**
 * banner的一项：图片、标题和点击跳转
 */
public class BannerItems {

    private String imgUrl;
    private String title;
    private String jumpType; //跳转类型，为空不跳转
    private String jumpLink;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
