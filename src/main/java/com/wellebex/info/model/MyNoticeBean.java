/*
 * One page of the notice result, filled one value at a time through setters. Only totalpage and
 * rowslist can be read back; table, condition, order, pagesize and currentpage are write-only
 * here.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 我的公告，由MyNoticePresenter从XML逐项解析填入
 */
public class MyNoticeBean {

    private String table;
    private String condition;
    private String order;
    private int pagesize;
    private int totalpage; //总页数
    private int currentpage;
    /**
     * Null until setRowslist is called. The list is stored as passed, not copied, so later changes
     * by the caller show through.
     */
    private List<row> rowslist;

    public void setTable(String table) {
        this.table = table;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public List<row> getRowslist() {
        return rowslist;
    }

    public void setRowslist(List<row> rowslist) {
        this.rowslist = rowslist;
    }
}
