/*
 * Mutable holder for one video's data: identity, title and summary text, cover image, playback
 * address, publish time, crew credits and an English-language flag. Each field is set one by one
 * through its setter and read back through its getter. No field is derived from another. Every
 * value is stored exactly as given, with no checks.
 */
package com.wellebex.modle;

/**
 * 一条视频：详情页和推荐列表用
 */
public class VideoModle {

    private String id;
    private String title;
    private String summary;
    private String imagePath;
    private String url;
    private String formats;
    private String playUrl;
    /**
     * Stored as text, so its format is whatever the sender supplied; parse it before sorting by
     * time.
     */
    private String publishedTime;
    private String biandao; //编导
    private String houqi; //后期
    private String peiyin; //配音
    /**
     * A primitive boolean, so it is false unless setEnglish(true) is called; a missing value reads
     * as not English.
     */
    private boolean english; //是否英文视频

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFormats(String formats) {
        this.formats = formats;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getBiandao() {
        return biandao;
    }

    public void setBiandao(String biandao) {
        this.biandao = biandao;
    }

    public String getHouqi() {
        return houqi;
    }

    public void setHouqi(String houqi) {
        this.houqi = houqi;
    }

    public String getPeiyin() {
        return peiyin;
    }

    public void setPeiyin(String peiyin) {
        this.peiyin = peiyin;
    }

    public boolean isEnglish() {
        return english;
    }

    public void setEnglish(boolean english) {
        this.english = english;
    }
}
