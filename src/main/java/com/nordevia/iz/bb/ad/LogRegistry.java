/*
 * Process-wide access to one shared TaggedLogger: register adds an output adapter, and tag names
 * the next message.
 */
package com.nordevia.iz.bb.ad;

public class LogRegistry {
    public static final TaggedLogger logger = new TaggedLogger();

    public static void register(LogAdapter adapter) {
        logger.addAdapter(adapter);
    }

    public static Logger tag(String tag) {
        return logger.tag(tag);
    }
}
