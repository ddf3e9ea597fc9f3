package com.anythink.net.utils.bus;

import androidx.core.util.Pair;

/**
 * The one EventBus event of the app: a type code and a pair of values.
 */
public class EventBusMessage<F, S> {

    private int type;

    private Pair<F, S> message;

    public EventBusMessage(int type, Pair<F, S> message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public Pair<F, S> getMessage() {
        return message;
    }
}
