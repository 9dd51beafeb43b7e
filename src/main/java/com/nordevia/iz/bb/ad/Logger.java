/*
 * Logging facade. Adapters are added, an optional tag is set per call, and messages go out at
 * verbose, debug, info, warn, error or wtf level, with helpers for JSON, XML and objects.
 */
package com.nordevia.iz.bb.ad;

public interface Logger {
    void clear();

    void addAdapter(LogAdapter adapter);

    Logger tag(String tag);

    void debug(String message, Object... args);

    void error(String message, Object... args);

    void error(Throwable throwable, String message, Object... args);

    void log(int priority, String tag, String message, Throwable throwable);

    void verbose(String message, Object... args);

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void wtf(String message, Object... args);

    void printJson(String json);

    void printXml(String xml);

    void debugObject(Object object);
}
