/*
 * Both fields are final, so an event cannot be re-pointed after it is built, though the payload
 * object itself may still change.
 */
package cn.ss.dswp.lcyh.bean;

/**
 * An EventBus message: one of the EventCode values and its payload.
 */
public class MessageEvent {
    private final int code;
    private final Object data;

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
