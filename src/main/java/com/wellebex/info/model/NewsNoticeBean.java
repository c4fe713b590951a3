/*
 * Disclosure-notice list response; rows is null until set, and each Rows holds its values as
 * positional cells.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 信披公告列表的返回：{"total":总页数,"rows":[{"cell":[...]}]}
 */
public class NewsNoticeBean {

    /**
     * Counts pages, not rows, so compare it with a page index rather than with rows.size().
     */
    private int total; //总页数
    private List<Rows> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }
}
