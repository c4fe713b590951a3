package com.wellebex.quote.view.home.event;

/**
 * 行情首页经 EventBus 传的事件：4 刷新港股页，5 切换了行情页（data 是港股刷新按钮的可见性），6 切到了行情 tab。
 */
public class HKEventAction<T> {
    private int eventId;
    private T data;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setData(T data) {
        this.data = data;
    }
}
