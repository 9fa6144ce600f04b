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

    private static boolean useNewInvoke;
    private static Method scheduleTaskMethod;
    private static Method unScheduleTaskMethod;

    private static final long serialVersionUID = 2L;
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class taskSchedulerIFClass;
    static Class taskClass;
    
    static {
	try {
	    // the 1.2 stub protocol is used when RemoteRef offers the reflective invoke
	    Class refClass = (remoteRefClass != null) 
		? remoteRefClass 
		: (remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
	    Class[] paramTypes =  {
		((remoteClass != null) ? remoteClass : (remoteClass = loadClass("java.rmi.Remote"))), 
		((methodClass != null) ? methodClass : (methodClass = loadClass("java.lang.reflect.Method"))), 
		((objectArrayClass != null) ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;"))), 
		Long.TYPE};
	    refClass.getMethod("invoke", paramTypes);
	    useNewInvoke = true;
	    Class ifClass = (taskSchedulerIFClass != null) 
		? taskSchedulerIFClass 
		: (taskSchedulerIFClass = loadClass("com.hp.jcore.scheduler.TaskSchedulerIF"));
	    paramTypes = new Class[] {
		((taskClass != null) ? taskClass : (taskClass = loadClass("com.hp.jcore.scheduler.Task")))};
	    scheduleTaskMethod = ifClass.getMethod("scheduleTask", paramTypes);        
	    ifClass = (taskSchedulerIFClass != null) 
		? taskSchedulerIFClass 
		: (taskSchedulerIFClass = loadClass("com.hp.jcore.scheduler.TaskSchedulerIF"));
	    paramTypes = new Class[] {
		((taskClass != null) ? taskClass : (taskClass = loadClass("com.hp.jcore.scheduler.Task")))};
	    unScheduleTaskMethod = ifClass.getMethod("unScheduleTask", paramTypes);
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
    
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
