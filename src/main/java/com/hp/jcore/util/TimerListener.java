package com.hp.jcore.util;

import java.util.EventListener;
import java.util.EventObject;

/**
 * A TimerListener is told each time the MultiTimer it listens to fires.
 *
 * @see MultiTimer
 */
public interface TimerListener extends EventListener {

    /**
     * Called each time the timer fires.
     * @param evt the event, whose source is the timer.
     */
    public void timerFired(EventObject evt);
}
