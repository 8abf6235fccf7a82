/*
 * Immutable event value holding an int type code and an optional payload. Receivers cast the
 * payload by type; ScreenFragment, for example, reads type 101's payload as an Integer.
 */
package com.quick.math.events;

/**
 * Posted on the EventBus. The type tells what happened (101 decimal places, 102 unit system,
 * 103 pro, 201 close the drawer, 202 drawer opened); the payload carries the new value, if any.
 */
public class MessageEvent {

    private final int type;
    private final Object payload;

    public MessageEvent(int type) {
        this(type, null);
    }

    public MessageEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * The sticky flag is not stored, so this acts exactly like the two-argument constructor.
     */
    public MessageEvent(int type, boolean sticky, Object payload) {
        this(type, payload);
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
