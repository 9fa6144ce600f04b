/*
 * Starts the back end through ServiceManager.main, then acts as a remote client: it looks the
 * scheduler up in the registry, schedules a task that touches a file and waits for the file to
 * appear. The second test repeats this with jcore.socketfactory set and checks that the stub's
 * string names that factory class.
 */
package com.hp.jcore.framework;

import static org.junit.Assert.assertTrue;

import com.hp.jcore.scheduler.ProcessTask;
import com.hp.jcore.scheduler.TaskSchedulerIF;
import com.hp.jcore.scheduler.TaskSchedulerTest;
import com.hp.jcore.scheduler.TaskScheduler_Stub;
import com.hp.jcore.security.PlainSocketFactory;

import java.io.File;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;

import org.junit.Test;

/**
 * Jobs 2, 3 and 13: the back end started by ServiceManager.main, called
 * through its RMI registry and the TaskScheduler_Stub.
 */
public class ServiceManagerTest {

    /** Starts the back end on a free registry port, looks up TASK_SCHEDULER and has it touch a file. */
    private TaskSchedulerIF startAndTouch() throws Exception {
        int port;
        // Port 0 picks a free port, but the socket is closed before the registry binds it, so the
        // port is only likely to be still free.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("jcore.registry.port", String.valueOf(port));
        try {
            ServiceManager.main(new String[] {"com.hp.jcore.scheduler.TaskSchedulerService"});
        } finally {
            // Cleared in finally so a failing start can't leave the port set for later tests; main
            // has read it by then.
            System.clearProperty("jcore.registry.port");
        }
        TaskSchedulerIF scheduler = (TaskSchedulerIF)LocateRegistry.getRegistry("localhost", port)
                .lookup("TASK_SCHEDULER");
        // A stub shows the call really goes over RMI, not to the local object.
        assertTrue(scheduler.toString(), scheduler instanceof TaskScheduler_Stub);
        File f = File.createTempFile("jcore", ".touched");
        // Deleted at once, so only the task's touch can make the file exist again.
        f.delete();
        scheduler.scheduleTask(new ProcessTask("touch " + f.getPath(), 100, false));
        assertTrue(TaskSchedulerTest.eventually(f::exists));
        f.delete();
        return scheduler;
    }

    @Test
    public void remoteClientSchedulesTask() throws Exception {
        startAndTouch();
    }

    @Test
    public void remoteCallsGoThroughConfiguredSocketFactory() throws Exception {
        System.setProperty("jcore.socketfactory", PlainSocketFactory.class.getName());
        try {
            TaskSchedulerIF scheduler = startAndTouch();
            // The stub's string shows the socket factory it carries, so this proves the factory
            // reached the export.
            assertTrue(scheduler.toString(), scheduler.toString().contains(PlainSocketFactory.class.getName()));
        } finally {
            System.clearProperty("jcore.socketfactory");
        }
    }
}
