package com.hp.jcore.scheduler;

import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;
import com.hp.jcore.framework.ServerComponent;

import java.rmi.Remote;

/**
  * The TaskSchedulerService creates a TaskScheduler object
 * and makes it available as a remote object. Clients who
 * access this Service (using ComponentMgr.getInterface(TASK_SCHEDULER)) will
 * actually get a TaskScheduler object to use.
 *
 * @see TaskScheduler
**/
public class TaskSchedulerService
    extends ServerComponent {
  
  private TaskScheduler m_remote;

  /**
  * A definition for the canonical NAME of this Component service.
  **/
  private static final String NAME = "TASK_SCHEDULER";

  /**
  * This method is used to determine the service NAME of this component.
  * @return the canonical NAME.
  * @see com.hp.jcore.framework.ComponentInfo
  **/
  public String getName() {
    // Clients look up the scheduler under this name through ComponentMgr.getInterface.
    return(NAME);
  }

  /**
   * This method returns the remote reference that corresponds to
   * to the service.
   * @return the remote object for this component.
  **/
  public Remote getServerInterface() {
    return(m_remote);
  }

  /**
   * This method is called when the component is created by the 
   * Framework. It is meant to do the same job as a constructor, but since
   * a default constructor must be provided for all components, and
   * the ComponentManager needs access to the ComponentInfo object which
   * defines this component, etc., etc., we put more initialization
   * in this method.
   * @param info object that contains data about this Component.
   * @param mgr the Component Manager that instantiates this Component.  Good to
   * have for borrowing other services, etc, etc., etc.
  **/
  public void initialize(ComponentInfo info,
                         ComponentMgr mgr) {

    super.initialize(info, mgr);
    // create the remote object here:
    try {

      // use the framework's socket factory if one is configured
      Class sf = mgr.getSocketFactory();
      if (sf != null) {
	  // sf is passed as a Class, and TaskScheduler creates the factory instances itself.
	  m_remote = new TaskScheduler(mgr, sf);
      } else {
	  m_remote = new TaskScheduler(mgr);
      }

    } catch (Exception e) {
      // Any failure leaves m_remote null, so getServerInterface returns null and the error is only
      // printed to stderr.
      System.err.println("Error creating a TaskScheduler: " + e.toString());
    } // try-catch
  } // initialize()

} // class
