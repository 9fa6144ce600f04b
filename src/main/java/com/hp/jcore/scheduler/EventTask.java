package com.hp.jcore.scheduler;

import com.hp.jcore.eventserver.LocalEventServer;
import com.hp.jcore.eventserver.SEvent;
import com.hp.jcore.framework.ComponentMgr;

import java.util.Date;

/***************************************************************************
* The EventTask is a Task object that incorporates SEvent functionality, i.e.
* when this task is fired, it posts an event to the LocalEventServer.
********************************************************************************/
public class EventTask extends Task {

  /**
  * Create a new EventTask. This object will fire "e" when it trips.
  * @param e the SEvent that will be posted.
  * @param period the number of milliseconds to wait before firing.
  * @param repeat true if this task is to repeat.
  */

  public EventTask(SEvent e, long period, boolean repeat) {
    super(period, repeat);
    m_event = e;
  }

  /**
  * Create a new EventTask. This object will fire "e" when it trips.
  * @param e the SEvent that will be posted.
  * @param period the number of milliseconds to wait before firing.
  * @param repeat true if this task is to repeat.
  * @param queueSize not used.
  */
  public EventTask(SEvent e, long period, boolean repeat, int queueSize) {
    // queueSize is ignored by Task, so this behaves like the three-argument constructor.
    super(period, repeat, queueSize);
    m_event = e;
  }

  /**
  * Create a new EventTask. This object will fire "e" when it trips.
  * @param e the SEvent that will be posted.
  * @param fireTime the date and time when this task will fire.
  */
  public EventTask(SEvent e, Date fireTime) {
    super(fireTime);
    m_event = e;
  }

  /**
  * Need to be told who to talk to.
  * @param cmgr the component manager that know's how to get to the other components.
  */
  public void setComponentManager(ComponentMgr cmgr) {
    m_cmgr = cmgr;
    // The lookup name must match the event server's component name, and the cast assumes that
    // component is a LocalEventServer.
    m_les = (LocalEventServer)m_cmgr.getInterface("EVENT_SERVER");
  }

  /**
  * This method is called by the Task executer. It will post the event.
  */
  public void executeEvent() {
    // m_les is null until setComponentManager runs. TaskScheduler.scheduleTask calls it, so a task
    // fired outside that path throws NullPointerException here.
    m_les.postEvent(m_event);
  }

  private SEvent m_event = null;
  private LocalEventServer m_les = null;
  private ComponentMgr m_cmgr = null;
}
