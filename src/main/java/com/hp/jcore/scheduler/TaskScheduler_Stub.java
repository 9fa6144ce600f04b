/*
 * Client-side proxy that forwards TaskSchedulerIF calls to a remote TaskScheduler over RMI. Each
 * method sends its Task argument in one of two ways. If RemoteRef offers the reflective invoke,
 * the call goes through it with a per-method hash. Otherwise an explicit RemoteCall is built from
 * the operations table and interfaceHash. Both paths must agree with the dispatcher: the first
 * hash or index 0 selects scheduleTask, and the second hash or index 1 selects unScheduleTask.
 */
package com.hp.jcore.scheduler;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class TaskScheduler_Stub extends RemoteStub implements TaskSchedulerIF, Remote {
    private static final Operation[] operations = new Operation[] {
        new Operation("void scheduleTask(com.hp.jcore.scheduler.Task)"),
        new Operation("void unScheduleTask(com.hp.jcore.scheduler.Task)")
    };

    private static final long interfaceHash = -9080603120030192672L;

    /**
     * Set once by the static block; when false, the two Method fields stay null and only the
     * RemoteCall path is used.
     */
    private static boolean useNewInvoke;
    private static Method scheduleTaskMethod;
    private static Method unScheduleTaskMethod;

    private static final long serialVersionUID = 2L;
    
    static {
	// If the four-argument invoke is absent, the Method lookups are skipped and both calls fall
	// back to building a RemoteCall.
	try {
	    // the 1.2 stub protocol is used when RemoteRef offers the reflective invoke
	    RemoteRef.class.getMethod("invoke", new Class[] {
		Remote.class, Method.class, Object[].class, long.class});
	    useNewInvoke = true;
	    scheduleTaskMethod = TaskSchedulerIF.class.getMethod("scheduleTask", new Class[] {Task.class});
	    unScheduleTaskMethod = TaskSchedulerIF.class.getMethod("unScheduleTask", new Class[] {Task.class});
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }   

    public TaskScheduler_Stub() {
    }

    public TaskScheduler_Stub(RemoteRef ref) {
        super(ref);
    }

    public void scheduleTask(Task task) throws RemoteException {
        try {
            if(useNewInvoke) {
                this.ref.invoke(this, scheduleTaskMethod, new Object[] {task}, 1856916693522874523L);
            } else {
                // Index 0 must match the dispatcher's scheduleTask case. The Task is written
                // before invoke sends the call, and done then releases it.
                RemoteCall call = this.ref.newCall(this, operations, 0, interfaceHash);
                
		try {
		    call.getOutputStream().writeObject(task);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException e) {
            // RemoteException and RuntimeException pass through unchanged; any other checked
            // exception, which the interface cannot declare, is wrapped in UnexpectedException.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void unScheduleTask(Task task) throws RemoteException {
        try {
            if(useNewInvoke) {
                this.ref.invoke(this, unScheduleTaskMethod, new Object[] {task}, 1692070528565343393L);
            } else {
                // Same sequence as scheduleTask, with index 1 selecting unScheduleTask on the
                // server.
                RemoteCall call = this.ref.newCall(this, operations, 1, interfaceHash);
                
		try {
		    call.getOutputStream().writeObject(task);
		} catch(IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
