package com.hp.jcore.scheduler;

import java.rmi.Remote;
import java.rmi.RemoteException;

/***************************************************************************
* This interface defines the methods needed to schedule tasks with
* the scheduler.
*
* @see TaskScheduler
***************************************************************************/
public interface TaskSchedulerIF extends Remote {

  /**
  * The scheduleTask() is a public method called by clients who wish to execute their
  * Task within this Component.
  * @param ta the Task to be scheduled within this object.
  * @exception RemoteException for RMI errors.
  **/
  public void scheduleTask(Task ta) throws RemoteException;

  /**
  * If you have the task you wish to opt out of, you may
  * call this method to do so.
  * @param ta the task to cancel.
  * @exception RemoteException for RMI errors.
  **/
  public void unScheduleTask(Task ta) throws RemoteException;
}
