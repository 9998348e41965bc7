/*
 * Wraps one event's arguments with a cursor, so typed getters read them in order and each call
 * consumes one argument. Reading past the last argument throws ArrayIndexOutOfBoundsException.
 */
package com.pelbebex.client.socket;

import org.json.JSONObject;

/**
 * The arguments of one socket event, read in order.
 */
public class SocketEvent {
    private final Object[] args;
    private int cursor = 0;

    public SocketEvent(Object... args) {
        this.args = args;
    }

    private Object next() {
        Object arg = args[cursor++];
        // org.json marks a JSON null with JSONObject.NULL; it becomes Java null here so the
        // getters can test for it.
        return arg == JSONObject.NULL ? null : arg;
    }

    /**
     * Null for a JSON null; arrays and objects come back as their JSON text.
     */
    public String getNextString() {
        Object arg = next();
        return arg == null ? null : arg.toString();
    }

    public int getNextInteger() {
        // Casts through Number, so any numeric type works; a null argument throws
        // NullPointerException, and a string throws ClassCastException.
        return ((Number) next()).intValue();
    }

    public long getNextLong() {
        return ((Number) next()).longValue();
    }

    public boolean getNextBoolean() {
        // Unboxing a null argument throws instead of giving false.
        return (Boolean) next();
    }
}
