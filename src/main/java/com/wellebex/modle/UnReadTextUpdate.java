/*
 * Immutable event carrying the new unread-message count, fixed once in the constructor.
 */
package com.wellebex.modle;

/**
 * 未读消息数改变的消息
 */
public class UnReadTextUpdate {
    private int count; //未读消息数

    public UnReadTextUpdate(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
