package com.wellebex.model;

/**
 * 自选股或自选基金列表某一行的置顶、删除操作
 */
public class UpdateSelfStockMessage {
    private int positon; //列表中的位置
    private UpdateType type;

    public UpdateSelfStockMessage(int positon, UpdateType type) {
        this.positon = positon;
        this.type = type;
    }

    public int getPositon() {
        return positon;
    }

    public UpdateType getType() {
        return type;
    }

    public enum UpdateType {
        SETTOP, DELETED, FUND_SETTOP, FUND_REMOVE
    }
}
