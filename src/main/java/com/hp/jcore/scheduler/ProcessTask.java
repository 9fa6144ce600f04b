package com.hp.jcore.scheduler;

import java.io.IOException;
import java.util.Date;
import java.util.StringTokenizer;

/***************************************************************************
* The ProcessTask is a Task object that runs a system executable.
********************************************************************************/
public class ProcessTask extends Task {

  /**
  * Create a new ProcessTask. This object will run "commandln" when it trips.
  * @param commandln the command line that will be executed.
  * @param period the number of milliseconds to wait before firing.
  * @param repeat true if this task is to repeat.
  */
  public ProcessTask(String commandln, long period, boolean repeat) {
    super(period, repeat);
    m_cmd = commandln;
  }

  /**
  * Create a new ProcessTask. This object will execute "commandln" when it trips.
  * @param commandln the command line that will be executed.
  * @param period the number of milliseconds to wait before firing.
  * @param repeat true if this task is to repeat.
  * @param queueSize not used.
  */
  public ProcessTask(String commandln, long period, boolean repeat, int queueSize) {
    super(period, repeat, queueSize);
    m_cmd = commandln;
  }

  /**
  * Create a new ProcessTask. This object will execute "commandln" when it trips.
  * @param commandln the command line that will be executed.
  * @param fireTime the date and time when this task will fire.
  */
  public ProcessTask(String commandln, Date fireTime) {
    super(fireTime);
    m_cmd = commandln;
  }

  /**
  * This method is called by the Task executer. It will execute the command
  * and wait for it to finish. The command's output is discarded and its
  * input is closed, so that it can't block on a full or empty pipe.
  */
  public void executeEvent() {
    boolean done = false;
    Process p = null;
    try {
        // Arguments are split on whitespace only and quotes are not honoured, so "ls 'a b'" yields
        // three tokens.
        StringTokenizer st = new StringTokenizer(m_cmd);
        String[] cmdarray = new String[st.countTokens()];
        for(int i = 0; i < cmdarray.length; i++) cmdarray[i] = st.nextToken();
        // An empty command gives an empty array. start() then throws IndexOutOfBoundsException,
        // which this catch does not handle, so it reaches the scheduler's handler.
        p = new ProcessBuilder(cmdarray).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        p.getOutputStream().close();
    } catch(IOException ioe) {
        System.err.println("Error executing ProcessTask!");
        System.err.println(ioe.toString());
        // Skips the wait loop, since no process was started.
        done = true;
    }
    // Interrupts are swallowed and the wait resumes, so the calling timer thread stays blocked
    // until the process exits.
    while(!done) {
        done = true;
        try {
            if(p != null) p.waitFor();
        } catch(InterruptedException ie) {
            done = false;
        }
    }
  }
  
  String m_cmd = null;              
}
