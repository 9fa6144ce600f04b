package com.hp.jcore.util;

import java.util.EventObject;

/**
 * The MultiTimer runs a thread of its own that tells its TimerListener
 * every "delta" milliseconds that the timer fired, until it is stopped.
 *
 * @see TimerListener
 */
public class MultiTimer implements Runnable {

    /**
     * Create a new MultiTimer and start its thread.
     * @param delta the number of milliseconds between two firings.
     * @param listener the listener told at each firing.
     * @param threadName the name of the timer's thread.
     */
    public MultiTimer(long delta, TimerListener listener, String threadName) {
        m_delta = delta;
        m_listener = listener;
        // The fields above are set first, because the new thread may run before the constructor
        // returns.
        new Thread(this, threadName).start();
    }

    /**
     * Stops the timer. It does not wait for the timer's thread, so the
     * listener may call it from within timerFired().
     */
    public synchronized void stop() {
        m_stopped = true;
        notifyAll();
    }

    /**
     * The timer's thread: waits "delta" milliseconds, then fires, until stopped.
     */
    public void run() {
        EventObject evt = new EventObject(this);
        while (true) {
            synchronized (this) {
                // The deadline is fixed once, so interrupts and early wakeups only shorten the
                // next wait: delta 1000, woken at 300, waits 700 more.
                long end = System.currentTimeMillis() + m_delta;
                long left = m_delta;
                // A delta of 0 or less skips the wait, so the timer fires again and again without
                // pause.
                while (!m_stopped && left > 0) {
                    try {
                        wait(left);
                    } catch (InterruptedException ie) {
                        // go on waiting for the firing time
                    }
                    left = end - System.currentTimeMillis();
                }
                if (m_stopped) return;
            }
            // Called outside the lock, so the listener may call stop(); an exception thrown here
            // ends the timer's thread.
            m_listener.timerFired(evt);
        }
    }

    /** The number of milliseconds between two firings. */
    private long m_delta;
    /** Who is told when the timer fires. */
    private TimerListener m_listener;
    /** True once stop() was called. */
    private boolean m_stopped = false;
}
