package com.hp.jcore.scheduler;

import java.util.Date;

/**
 * The MemoryStatus is a special Task that outputs the memory status internally.
 */
public class MemoryStatus extends Task {

    /**
     * Create a new MemoryStatus . This object will fire Java's garbage collection.
     * @param period the number of milliseconds to wait before firing.
     * @param repeat true if this task is to repeat.
     */
    public MemoryStatus(long period, boolean repeat) {
        super(period, repeat);
    }

    /**
     * Create a new MemoryStatus. This object will fire Java's garbage collection.
     * @param period the number of milliseconds to wait before firing.
     * @param repeat true if this task is to repeat.
     * @param queueSize not used.
     */
    public MemoryStatus(long period, boolean repeat, int queueSize) {
        super(period, repeat, queueSize);
    }

    /**
     * Create a new MemoryStatus. This object will fire Java's garbage collection.
     * @param fireTime the date and time when this task will fire.
     */
    public MemoryStatus(Date fireTime) {
        super(fireTime);
    }

    /**
     * This method is called by the Task executer. It invokes the garbage collector
     * and prints the free and total memory.
     */
    public void executeEvent() {
        Runtime r = Runtime.getRuntime();
        // Collecting first makes freeMemory reflect live data rather than uncollected garbage,
        // though the VM may ignore the request.
        System.gc();
        // Figures are bytes divided by 1000, not 1024, so 2,048,000 free bytes print as 2048.
        System.out.println("Free: " + (r.freeMemory()/1000) + " of " + (r.totalMemory()/1000));
    }
}
