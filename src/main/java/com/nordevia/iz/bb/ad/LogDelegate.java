/*
 * Low-level sink that prints one line with its priority and tag.
 */
package com.nordevia.iz.bb.ad;

public interface LogDelegate {
    void println(int priority, String tag, String message);
}
