package com.hp.jcore.scheduler;

import java.util.Date;

/**
 * The GarbageTask is a special Task that executes a garbage collection
 * internally.
 */
public class GarbageTask extends Task {

    /**
     * Create a new GarbageTask. This object will fire Java's garbage collection.
     * @param period the number of milliseconds to wait before firing.
     * @param repeat true if this task is to repeat.
     */
    public GarbageTask(long period, boolean repeat) {
        super(period, repeat);
    }

    /**
     * Create a new GarbageTask. This object will fire Java's garbage collection.
     * @param period the number of milliseconds to wait before firing.
     * @param repeat true if this task is to repeat.
     * @param queueSize not used.
     */
    public GarbageTask(long period, boolean repeat, int queueSize) {
        // queueSize is ignored by Task, so this behaves like the two-argument constructor.
        super(period, repeat, queueSize);
    }

    /**
     * Create a new GarbageTask. This object will fire Java's garbage collection.
     * @param fireTime the date and time when this task will fire.
     */
    public GarbageTask(Date fireTime) {
        super(fireTime);
    }

    /**
     * This method is called by the Task executer. It invokes the garbage collector.
     */
    public void executeEvent() {
        // System.gc() is only a request. The VM may skip or delay the collection, so this task
        // does not guarantee any memory is freed.
        System.gc();
    }
}
