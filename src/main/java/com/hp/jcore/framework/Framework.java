package com.hp.jcore.framework;

import java.util.Date;

/**
 * The Framework holds the services that every component shares, such as the log.
 *
 * @see ComponentMgr#getFramework
 */
public class Framework {

    /**
     * Writes one line with the date, the severity and the content to standard output.
     * @param severity severity level
     * @param content log this string
     */
    public void log(int severity, String content) {
        // Reads System.out at each call, so the line goes to whatever stream is set as standard
        // output then.
        System.out.println(new Date() + " [" + severity + "] " + content);
    }

    /**
     * Writes the stack trace of "t" to standard output.
     * @param t the Throwable to log.
     */
    public void logStackTrace(Throwable t) {
        // Goes to standard output with the log lines, not to standard error.
        t.printStackTrace(System.out);
    }
}
