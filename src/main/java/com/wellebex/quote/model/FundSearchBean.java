/*
 * Mutable holder for a fund search record: six string fields, each with a plain getter and setter,
 * with no validation and no derived values, so any field stays null until it is set. Each field is
 * declared just before its own accessor pair.
 */
package com.wellebex.quote.model;

public class FundSearchBean {
	/**
     * @Description:
     * 基金代号
     */
    private String strscode;
    public String getStrscode() {
        return strscode;
    }
    public void setStrscode(String strscode) {
        this.strscode = strscode;
    }
    private String strfundpyshort;
    public String getStrfundpyshort() {
        return strfundpyshort;
    }
    public void setStrfundpyshort(String strfundpyshort) {
        this.strfundpyshort = strfundpyshort;
    }
    /**
     * @Description:
     * 基金公司代码
     */
    private String strinvestcode;
    
    public String getStrinvestcode() {
        return strinvestcode;
    }
    public void setStrinvestcode(String strinvestcode) {
        this.strinvestcode = strinvestcode;
    }
    /**
     * @Description:
     * 申购状态
     */
    private String applystate;
    public String getApplystate() {
        return applystate;
    }
    public void setApplystate(String applystate) {
        this.applystate = applystate;
    }
    /**
     * @Description:
     * 基金简称
     */
    private String strbakcode;
    public String getStrbakcode() {
        return strbakcode;
    }
    public void setStrbakcode(String strbakcode) {
        this.strbakcode = strbakcode;
    }
    /**
     * @Description:
     * 基金名称
     */
    private String name;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    

}
