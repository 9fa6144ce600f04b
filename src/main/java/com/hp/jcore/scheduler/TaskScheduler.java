package com.hp.jcore.scheduler;

import com.hp.jcore.framework.ComponentMgr;
import com.hp.jcore.framework.JCoreUnicastRemoteObject;
import com.hp.jcore.framework.ServiceManager;
import com.hp.jcore.security.SocketFactoryIF;
import com.hp.jcore.util.MultiTimer;
import com.hp.jcore.util.TimerListener;

import java.rmi.RemoteException;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;

/**
  * The TaskScheduler manages execution of the Task objects
  * submitted to it. When and if a Task is executed and how often
  * it is executed are properties of the Task itself. Tasks are submitted
  * to the Scheduler by calling the TASK_SCHEDULER TaskSchedulerIF's
  * scheduleTask() method.
  *
  * @see Task
  * @see TaskSchedulerService
  * @see com.hp.jcore.framework.ComponentMgr#getInterface
**/
public class TaskScheduler
    extends JCoreUnicastRemoteObject
    implements TaskSchedulerIF {

  /**
   * Create a new TaskScheduler object.
   * @param cmgr The framework passed in for logging and to get the Timer service.
   * @exception RemoteException raised by RMI
   **/
  public TaskScheduler(ComponentMgr cmgr)
      throws RemoteException{
      // Exports this object on the framework's suggested port.
      super(ServiceManager.getSuggestedRemotePort());
      m_cmgr = cmgr;
  }

  /**
   * Create a new TaskScheduler object.
   * @param cmgr The framework passed in for logging and to get the Timer service.
   * @param sf Socket Factory for this service.
   * @exception RemoteException raised by RMI
   * @exception InstantiationException if the <tt>Class</tt> represents an abstract
   *     class, an interface, an array class, a primitive type, or void;
   *     or if the class has no nullary constructor; or if the instantiation fails
   *     for some other reason.
   * @exception IllegalAccessException if the class or its nullary constructor is not
   *     accessible.
   * @see SocketFactoryIF
   **/
  public TaskScheduler(ComponentMgr cmgr, Class sf)
      throws RemoteException,
	     IllegalAccessException,
	     InstantiationException
  {
      // Two separate factory instances are passed. sf needs an accessible no-arg constructor and
      // must implement SocketFactoryIF, or the cast throws ClassCastException.
      super(ServiceManager.getSuggestedRemotePort(),
           (SocketFactoryIF)sf.newInstance(),
           (SocketFactoryIF)sf.newInstance());
      m_cmgr = cmgr;
  }

  /**
   * The scheduleTask() is a public method called by clients who wish to execute their
   * Task within this Component.
   * @param ta the Task to
  * be scheduled within this object.
   * @exception RemoteException for RMI errors.
   **/
  public synchronized void scheduleTask(Task ta)
          throws RemoteException {

    if(ta == null) return;

    // Tasks sent over RMI arrive as deserialized copies, so the component manager is attached on
    // this side rather than by the client.
    if( ta instanceof EventTask) {
        ((EventTask)ta).setComponentManager(m_cmgr);
    }

    log(1, "TaskScheduler.scheduleTask():: task=" + ta.toString());
    // for each task, we create a watcher that awaits the end of the timer.
    ScheduledTask st = new ScheduledTask(ta);
    // Entries are keyed by task ID, not identity, because the copy later passed to unScheduleTask
    // is a different object. put replaces an entry with the same ID without stopping that entry's
    // timer.
    hm.put(ta.getID(), st);
  }

  /**
   * If you have the task you wish to opt out of, you may
   * call this method to do so.
   * @param ta the task to cancel.
   * @exception RemoteException for RMI errors.
   **/
  public synchronized void unScheduleTask(Task ta)
      throws RemoteException {

    if(ta == null) return;
    // Here is where I look up this ID to see if it exists.
    // If it does, then I simply stop the timer AND remove this object
    // from out records. Note that any other utility (like process
    // events coming from a TimeDate component) need to call this
    // unscheduleTask when done. Else, they'll retain a permanent reference
    // to the Task and that reference can't be swept away.
    ScheduledTask st = (ScheduledTask)hm.remove(ta.getID());
    if(st == null) {
        log(1, "TaskScheduler.unScheduleTask():: Can't unschedule task (" + ta.toString() + ") Scheduled task is null. Here's the list of tasks:");
        Iterator i = hm.keySet().iterator();
        while(i.hasNext()) {
            String s = (String)i.next();
            log(1, "\tkey=" + s + " ScheduledTask=" + hm.get(s).toString());
        }
    } else {
        log(1, "TaskScheduler.unScheduleTask():: unscheduling Task=" + ta.toString());
        st.stopTask();
    }
  }

    //***************************************************************************
    /**
     * Log helper
     * @param content log this string
     */
    void log(String content) {
        // Detailed tracing uses severity 10, while scheduling, unscheduling and failures log at
        // severity 1.
        log(10, content);
    }

    /**
     * Log helper
     * @param severity severity level
     * @param content log this string
     */
    void log(int severity, String content) {
        m_cmgr.getFramework().log(severity, content);
    }

    void logStackTrace(Throwable t) {
        m_cmgr.getFramework().logStackTrace(t);
    }

    private class ScheduledTask
	implements TimerListener {

	public ScheduledTask(Task ta) {
	    this.ta = ta;
	    this.isRepeat = ta.isRepeat();
	    setupFire();
	}
	
	public void stopTask() {
	    isDead = true;
	    mt.stop();
	}

	public String toString() {
	    if(ta == null) return("ScheduledTask: Task=null");
	    return("ScheduledTask: Task=" + ta.toString() + " repeat=" + isRepeat + " dead=" + isDead);
	}

	public void setupFire() {
	    long delta;
	    long now = System.currentTimeMillis();
	    log("TaskScheduler.setupFire():: now=" + now);
	    // Overwrites the task's fire time with now plus period, so a fire time set earlier on the
	    // task is not used.
	    ta.calcFireTime();
	    log("TaskScheduler.setupFire():: task.firetime=" + ta.getFireTime());
	    log("TaskScheduler.setupFire():: task.period=" + ta.getPeriod());
	    delta = ta.getFireTime() - now;
	    log("TaskScheduler.setupFire():: delta=" + delta);
	    // Past-due tasks, such as date tasks whose time has passed, still fire after a 500 ms
	    // delay instead of a zero or negative one.
	    if(delta <= 0) delta = 500;
	    String threadName = "TaskScheduler:" + ta.getClass().getName();
	    log("ScheduledTask.setupFire():: adding to multitimer: delta=" + delta);
	    mt = new MultiTimer( delta, this, threadName);
	}

	public void timerFired(EventObject evt) {
	    // Firings that arrive after stopTask are ignored.
	    if(isDead) return;
	    // One-shot tasks are stopped before they run, so isDead is already set while executeEvent
	    // is running.
	    if(!isRepeat) {
		log("ScheduledTask.timerFired():: not repeat, stoping the scheduler. " + this.toString());
		this.stopTask();
	    }
	    log("ScheduledTask.timerFired():: calling executeTask() " + this.toString());
	    this.executeTask();
	}
	
	/**
	 * Catches Throwable so that a failing task never propagates into the timer's thread, and a
	 * repeating task keeps its schedule.
	 */
	void executeTask() {
	    try {
		log("ScheduledTask.executeTask():: calling ta.executeEvent() for " + this.toString());
		ta.executeEvent();
	    } catch (Throwable t) { // handle *everything* that could go wrong in here!
		log(1, "ScheduledTask.executeTask():: caught Throwable:\n" + t.toString() +
		    "\nwhen executing this task " + this.toString());
		logStackTrace(t);
	    }
	}
	
	Task ta = null;
	boolean isRepeat = false;
	boolean isDead = false;
	MultiTimer mt = null;
    }

    private HashMap hm = new HashMap();
    private ComponentMgr m_cmgr;
}
