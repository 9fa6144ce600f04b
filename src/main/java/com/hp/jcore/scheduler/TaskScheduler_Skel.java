/*
 * Server-side dispatcher for remote TaskScheduler calls. It reads the serialized Task argument
 * from the incoming call, calls scheduleTask or unScheduleTask on the target object, and opens an
 * empty result. A non-negative operation number is accepted only with the shared interface hash. A
 * negative number means the method is picked by its own hash instead. Index 0 is scheduleTask and
 * index 1 is unScheduleTask, in the same order as the stub's operations table.
 */
package com.hp.jcore.scheduler;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class TaskScheduler_Skel implements Skeleton {
    private static final Operation[] operations = new Operation[] {
        new Operation("void scheduleTask(com.hp.jcore.scheduler.Task)"),
        new Operation("void unScheduleTask(com.hp.jcore.scheduler.Task)")
    };

    /**
     * Must equal the stub's interfaceHash; a numbered call carrying any other hash raises
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = -9080603120030192672L;

    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception {
        // The two accepted hashes are the ones the stub passes for scheduleTask and
        // unScheduleTask; any other hash is rejected before the remote object is touched.
        if(opnum < 0) {
            if(hash == 1856916693522874523L) {
                opnum = 0;
            } else {
                if(hash != 1692070528565343393L) {
                    throw new UnmarshalException("invalid method hash");
                }

                opnum = 1;
            }
        } else if(hash != interfaceHash) {
            throw new SkeletonMismatchException("interface hash mismatch");
        }

        // Throws ClassCastException if the target object is not a TaskScheduler.
        TaskScheduler scheduler = (TaskScheduler)remote;
        switch(opnum) {
        case 0:
            Task scheduledTask;
            try {
                scheduledTask = (Task)call.getInputStream().readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // The input stream is released before the scheduler runs, whether or not the Task
                // could be read.
                call.releaseInputStream();
            }

            scheduler.scheduleTask(scheduledTask);

            try {
                // Passing true marks a normal return; since both methods are void, nothing more is
                // written.
                call.getResultStream(true);
                return;
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        case 1:
            Task cancelledTask;
            try {
                cancelledTask = (Task)call.getInputStream().readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }

            scheduler.unScheduleTask(cancelledTask);

            try {
                call.getResultStream(true);
                return;
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        default:
            throw new UnmarshalException("invalid method number");
        }
    }

    public Operation[] getOperations() {
        // Returns a copy so callers cannot replace entries in the shared operations table.
        return operations.clone();
    }
}
