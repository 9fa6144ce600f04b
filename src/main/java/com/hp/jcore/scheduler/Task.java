package com.hp.jcore.scheduler;

import java.io.Serializable;
import java.rmi.dgc.VMID;
import java.util.Date;

/**
 * The Task is an abstract class that each Scheduler event will inherit.
 */
public abstract class Task
        implements Serializable {

    /**
     * Create a new Task. This object will trip after "period" milliseconds,
     * and and if "repeat" is true, it will re-trip every "period" milliseconds.
     * @param period the number of milliseconds to wait before firing.
     * @param repeat true if this task is to repeat.
     */
    public Task(long period, boolean repeat) {
        m_repeat = repeat;
        m_period = period;
        // m_period must be set first, because calcFireTime adds it to the current time.
        calcFireTime();
        setID();
    }

    /**
     * Create a new Task. This object will trip after "period" milliseconds,
     * and and if "repeat" is true, it will re-trip every "period" milliseconds.
     * @param period the number of milliseconds to wait before firing.
     * @param repeat true if this task is to repeat.
     * @param queueSize not used.
     */
    public Task(long period, boolean repeat, int queueSize) {
        // queueSize is ignored.
        this(period, repeat);
    }

    /**
     * Create a new Task. This object will trip at the date and time indicated
     * by "fireTime". This is always a one shot.
     * @param fireTime the date and time when this task will fire.
     */
    public Task(java.util.Date fireTime) {
        // A date in the past keeps its given fire time here, but the period stays 0.
        m_fireTime = fireTime.getTime();       // datetime to fire event.
        // the requested time could already be < now. We'll handle this here.
        // if this is the case, we'll fire this task (almost) immediately
        long now = System.currentTimeMillis();

        if (fireTime.getTime() > now) {
            // Example: a task built at 1000 ms for 11000 gets period 10000. If it is scheduled at
            // 4000, it fires at 14000, because the scheduler adds the period to the scheduling
            // time.
            m_period = fireTime.getTime() - now;
        } // else m_period = 0

        m_repeat = false;                      // date based tasks never repeat
        setID();
    }

    /**
     * This method is used to calculate the next time this task
     * will trip.
     */
    void calcFireTime() {
        // The scheduler calls this again when the task is scheduled, so the fire time counts from
        // scheduling, not from construction.
        m_fireTime = System.currentTimeMillis() +  // current time in GMT.
                m_period;                  // plus the period since last firing.
    }

    /**
     * Returns the unique ID of this task.
     * @return the local object's ID.
     */
    public String getID() {
        return m_id;
    }

    /**
     * Assigns a new unique ID to this task.
     */
    protected void setID() {
        // An ID is the VM identifier plus a per-VM counter, giving base+"0", base+"1" and so on.
        // m_id is a serialized instance field, so a copy received over RMI keeps it and can be
        // matched on unschedule.
        m_id = m_baseID + String.valueOf(m_gid++);
    }

    /**
     * This method is used the scheduler to identify the next
     * real firing time.
     * @return the next time this task is due to fire in milliseconds from UTC.
     */
    protected long getFireTime() {
        return m_fireTime;
    }

    public abstract void executeEvent();

    /**
     * Indicates if this task is a repeat firing.
     * @return true if this task is to be reused.
     */
    public boolean isRepeat() {
        return m_repeat;
    }

    /**
     * Indicates the period that this task is renewed.
     * @return the period in milliseconds.
     */
    public long getPeriod() {
        return m_period;
    }

    /**
     * Sets the time this task fires.
     * @param t the time to fire.
     */
    public void setFireTime(long t) {
        m_fireTime = t;
    }

    /**
     * Returns a human readable form of this object.
     * @return string containing the state of this object
     */
    public String toString() {
        return new String(
                getClass().getName() +
                " TaskID=" + getID() +
                " repeat=" + m_repeat +
                " firetime=" + new Date(m_fireTime).toString() +
                " period=" + String.valueOf(m_period));
    }

    /** Is this a repeating class. */
    private boolean m_repeat = false;
    /** When to fire this task. */
    private long m_fireTime = 0;
    /** If repeating, the period to wait. */
    private long m_period = 0;
    /** A class base ID. */
    private static transient String m_baseID = new VMID().toString();
    /** a unique ID generator */
    private static transient int m_gid = 0;
    /** The scheduler can compare scheduled events to the ones it has. */
    private String m_id;
}
