/*
 * Holds one legal-rights column entry: an integer id and a display name, each with a plain getter
 * and setter.
 */
package com.wellebex.modle;

/**
 * 法律维权的一个栏目，返回的data数组中的一项
 */
public class LrightBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
