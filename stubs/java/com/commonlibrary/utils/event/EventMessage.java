// Stand-in for the maker's commonlibrary EventMessage (not served by any registry): an event code
// posted on EventBus (codes in the app's notes); the optional data is not read here.
package com.commonlibrary.utils.event;

public class EventMessage {

    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this(code);
    }

    public int getCode() {
        return code;
    }
}
