/*
 * One disclosure row. cell elements are untyped Objects, so readers must convert them, and get
 * with an index past the end of the list throws IndexOutOfBoundsException.
 */
package com.wellebex.info.model;

import java.util.List;

/**
 * 信披公告的一行，cell按位置存放：3标题，4文件地址，5日期，6文件类型
 */
public class Rows {

    private List<Object> cell;

    public List<Object> getCell() {
        return cell;
    }

    public void setCell(List<Object> cell) {
        this.cell = cell;
    }
}
