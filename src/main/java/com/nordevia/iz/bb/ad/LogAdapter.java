/*
 * Output target for log lines; one answering false to isLoggable receives none.
 */
package com.nordevia.iz.bb.ad;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
