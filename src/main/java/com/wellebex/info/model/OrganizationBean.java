/*
 * Holds the decoded organization-news list response; items stays null until something sets it, so
 * check it before iterating.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 机构列表的返回：{"items":[OrganizationItems...]}
 */
public class OrganizationBean {

    private List<OrganizationItems> items;

    public List<OrganizationItems> getItems() {
        return items;
    }

    public void setItems(List<OrganizationItems> items) {
        this.items = items;
    }
}
