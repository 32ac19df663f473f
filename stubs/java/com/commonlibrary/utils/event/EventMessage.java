// Stand-in for the maker's commonlibrary EventMessage (not served by any registry): an event code
// with optional data, posted on EventBus (codes in the app's notes).
package com.commonlibrary.utils.event;

public class EventMessage {

    private final int code;
    private final Object data;

    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, Object data) {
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
