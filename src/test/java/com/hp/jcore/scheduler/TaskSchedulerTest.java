/*
 * Each test gets a fresh ComponentMgr, creates the scheduler component in it and takes
 * TASK_SCHEDULER straight from the manager, without RMI. Standard output and error go into one
 * buffer, so assertions can search the log lines and stack traces written there. Where a firing
 * must happen the tests poll with eventually(); fixed sleeps are used only to show that no further
 * firing follows.
 */
package com.hp.jcore.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.jcore.eventserver.SEvent;
import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 4 to 12: tasks scheduled in the same JVM, through the TASK_SCHEDULER
 * that a ComponentMgr creates from TaskSchedulerService.
 */
public class TaskSchedulerTest {

    /** A task that counts its firings, and throws at each when told to. */
    static class CountingTask extends Task {
        CountingTask(long period, boolean repeat) { super(period, repeat); }
        CountingTask(Date fireTime) { super(fireTime); }
        public void executeEvent() {
            // Counted before the throw, so failing firings are counted too.
            m_count.incrementAndGet();
            if (m_throw) throw new IllegalStateException("task failed on purpose");
        }
        AtomicInteger m_count = new AtomicInteger();
        boolean m_throw = false;
    }

    /** Waits at most five seconds for "condition". */
    public static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
        // Checked once more after the deadline, so a condition met during the last 20 ms sleep
        // still gives true.
        return condition.getAsBoolean();
    }

    private TaskSchedulerIF m_scheduler;
    private final ByteArrayOutputStream m_log = new ByteArrayOutputStream();
    private final PrintStream m_stdout = System.out;
    private final PrintStream m_stderr = System.err;

    @Before
    public void setUp() throws Exception {
        ComponentMgr cmgr = new ComponentMgr();
        cmgr.createComponent(new ComponentInfo(TaskSchedulerService.class.getName()));
        m_scheduler = (TaskSchedulerIF)cmgr.getInterface("TASK_SCHEDULER");
        PrintStream capture = new PrintStream(m_log, true);
        // Capture starts after the component is created, so m_log holds only what the test body
        // causes.
        System.setOut(capture);
        System.setErr(capture);
    }

    @After
    public void tearDown() {
        System.setOut(m_stdout);
        System.setErr(m_stderr);
    }

    private boolean logged(String regex) throws InterruptedException {
        // (?s) lets .* span newlines, so the regex may match anywhere in the multi-line log.
        return eventually(() -> m_log.toString().matches("(?s).*" + regex + ".*"));
    }

    @Test
    public void oneShotTaskFiresOnce() throws Exception {
        CountingTask t = new CountingTask(200, false);
        m_scheduler.scheduleTask(t);
        assertTrue(eventually(() -> t.m_count.get() == 1));
        // Three periods of 200 ms with no second firing show the one-shot task is done.
        Thread.sleep(600);
        assertEquals(1, t.m_count.get());
    }

    @Test
    public void repeatingTaskStopsWhenUnscheduled() throws Exception {
        CountingTask t = new CountingTask(100, true);
        m_scheduler.scheduleTask(t);
        assertTrue(eventually(() -> t.m_count.get() >= 2));
        m_scheduler.unScheduleTask(t);
        // The first 200 ms let a firing already under way finish before the count is taken; the
        // next 500 ms, five periods, must add none.
        Thread.sleep(200);
        int count = t.m_count.get();
        Thread.sleep(500);
        assertEquals(count, t.m_count.get());
    }

    @Test
    public void taskAtPastDateStillFires() throws Exception {
        // Fire time a minute in the past; the test expects one firing rather than none.
        CountingTask t = new CountingTask(new Date(System.currentTimeMillis() - 60000));
        m_scheduler.scheduleTask(t);
        assertTrue(eventually(() -> t.m_count.get() == 1));
    }

    @Test
    public void memoryStatusPrintsFreeMemory() throws Exception {
        m_scheduler.scheduleTask(new MemoryStatus(100, false));
        assertTrue(logged("Free: \\d+ of \\d+"));
    }

    @Test
    public void eventTaskPostsToEventServer() throws Exception {
        m_scheduler.scheduleTask(new EventTask(new SEvent("scheduled-event"), 100, false));
        assertTrue(logged("\\[1\\] LocalEventServer.postEvent\\(\\):: SEvent: name=scheduled-event"));
    }

    @Test
    public void failingTaskIsLoggedAndFiresAgain() throws Exception {
        CountingTask t = new CountingTask(100, true);
        t.m_throw = true;
        m_scheduler.scheduleTask(t);
        // Two firings show that a repeating task which throws stays scheduled.
        assertTrue(eventually(() -> t.m_count.get() >= 2));
        m_scheduler.unScheduleTask(t);
        assertTrue(logged("caught Throwable:\\s+java.lang.IllegalStateException: task failed on purpose"));
        // The tab and "at" match printStackTrace frame lines, so the full trace was logged, not
        // just the message.
        assertTrue(logged("\tat com.hp.jcore.scheduler.TaskSchedulerTest\\$CountingTask.executeEvent"));
    }

    @Test
    public void errorPathsAreReported() throws Exception {
        // This task was never scheduled, so unscheduling it must be reported.
        m_scheduler.unScheduleTask(new CountingTask(100, false));
        assertTrue(logged("Can't unschedule task"));
        m_scheduler.scheduleTask(new ProcessTask("/no/such/command", 100, false));
        assertTrue(logged("Error executing ProcessTask!"));
    }

    /**
     * The timeout turns a hang into a failure: seq 200000 writes more than a pipe buffer holds,
     * and cat reads until its input is closed.
     */
    @Test(timeout = 10000)
    public void processTaskFinishesWhenCommandFillsOutputOrReadsInput() {
        // Called directly on the test thread, so a blocked child process blocks the test itself.
        new ProcessTask("seq 200000", 100, false).executeEvent();
        new ProcessTask("cat", 100, false).executeEvent();
    }
}
