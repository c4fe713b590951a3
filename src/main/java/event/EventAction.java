/*
 * Generic holder that pairs an integer event id with a payload of any type; both values are set
 * and read through plain accessors.
 */
package event;

/**
 * 模块间的事件：eventId取自EventId，data为该事件带的数据
 */
public class EventAction<T> {
    private int eventId;
    private T data;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
