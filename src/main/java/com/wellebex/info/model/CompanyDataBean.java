/*
 * Holds the decoded company-news list response; items stays null until something sets it, so check
 * it before iterating.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 上市公司列表的返回：{"items":[CompanyItems...]}
 */
public class CompanyDataBean {

    private List<CompanyItems> items;

    public List<CompanyItems> getItems() {
        return items;
    }

    public void setItems(List<CompanyItems> items) {
        this.items = items;
    }
}
