/*
 * One row from the notice XML. id, secCode and secName can be set but not read here, while title,
 * pdfUrl, time and type have getters. Values are stored as given with no parsing, so time stays a
 * string in whatever form the XML used.
 */
package com.wellebex.info.model;

/**
 * 我的公告XML中的一条row
 */
public class row {

    private int id;
    private String secCode;
    private String secName;
    private String title;
    private String pdfUrl;
    private String time;
    private String type; //文件类型

    public void setId(int id) {
        this.id = id;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
