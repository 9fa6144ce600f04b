package com.hp.jcore.eventserver;

import java.io.Serializable;

/**
 * The SEvent is an event, known by its name, that is posted to the
 * LocalEventServer.
 *
 * @see LocalEventServer#postEvent
 */
public class SEvent implements Serializable {

    /**
     * Create a new SEvent.
     * @param name the name of the event.
     */
    public SEvent(String name) {
        m_name = name;
    }

    /**
     * Returns a human readable form of this object.
     * @return string containing the event's name.
     */
    public String toString() {
        // LocalEventServer logs this string as it is, so a test matches this exact prefix.
        return "SEvent: name=" + m_name;
    }

    /** The name of the event. */
    private String m_name;
}
