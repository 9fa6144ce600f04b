package com.hp.jcore.eventserver;

import com.hp.jcore.framework.Framework;

/**
 * The LocalEventServer takes the events posted in this process and
 * writes them to the framework log. The ComponentMgr holds it as EVENT_SERVER.
 *
 * @see SEvent
 */
public class LocalEventServer {

    /**
     * Create a new LocalEventServer.
     * @param framework the framework whose log the events are written to.
     */
    public LocalEventServer(Framework framework) {
        m_framework = framework;
    }

    /**
     * Posts an event: writes it to the framework log at severity 1.
     * @param e the event.
     */
    public void postEvent(SEvent e) {
        // The EventTask test matches this exact text and severity 1 in the log, so changing either
        // breaks it.
        m_framework.log(1, "LocalEventServer.postEvent():: " + e.toString());
    }

    /** The framework whose log the events are written to. */
    private Framework m_framework;
}
