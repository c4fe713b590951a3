/*
 * Immutable event pairing the affected index with whether it was added or deleted; both values are
 * fixed at construction.
 */
package com.wellebex.quote.model;

/**
 * EventBus 消息：首页指数列表里增加或删除了一个指数。
 */
public class IndexUpdateMessage {

    /**
     * Only two kinds exist, so a receiver branches between adding the stock and removing it.
     */
    public enum UpdateType {
        ADD,
        DELETED
    }

    private Stock stock;
    private UpdateType type;

    public IndexUpdateMessage(Stock stock, UpdateType type) {
        this.stock = stock;
        this.type = type;
    }

    public Stock getStock() {
        return stock;
    }

    public UpdateType getType() {
        return type;
    }
}
