/*
 * LogAdapter that lets every priority and tag through and forwards each line unchanged to an
 * AndroidLogPrinter.
 */
package com.nordevia.iz.bb.ad;

public class DefaultLogPrinter implements LogAdapter {
    public final LogDelegate printer = new AndroidLogPrinter();

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        printer.println(priority, tag, message);
    }
}
