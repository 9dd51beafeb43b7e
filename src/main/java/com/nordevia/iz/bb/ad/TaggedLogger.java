/*
 * Implements `Logger` by handing each message to the registered `LogAdapter`s. Every level method
 * and `debugObject` goes through `logFormatted`. It takes the one-shot tag that `tag()` stored for
 * the calling thread, formats the arguments, and calls `log`. There any throwable's stack trace is
 * appended, empty text is replaced with a fixed placeholder, and each adapter whose `isLoggable`
 * accepts is given the result. `printJson` and `printXml` pretty-print their input at debug level,
 * and they log an error when the input cannot be parsed.
 */
package com.nordevia.iz.bb.ad;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaggedLogger implements Logger {

    @Override
    public void clear() {
        adapters.clear();
    }

    @Override
    public void addAdapter(LogAdapter adapter) {
        adapters.add(CommonUtils.requireNonNull(adapter));
    }

    @Override
    public Logger tag(String tag) {
        // A null tag is ignored and leaves any earlier pending tag in place. Returning `this`
        // allows chains like `tag(t).debug(...)`.
        if (tag != null) {
            this.pendingTag.set(tag);
        }
        return this;
    }

    @Override
    public void debug(String message, Object... args) {
        logFormatted(Log.DEBUG, null, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        error(null, message, args);
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        // The first branch leaves the message non-null, so the second branch runs only when no
        // message text came in at all.
        if (throwable != null && message != null) {
            message += StringCodec.decode(new byte[]{}, new byte[]{}) + CommonUtils.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = CommonUtils.getStackTraceString(throwable);
        }
        if (CommonUtils.isEmptyText(message)) {
            message = StringCodec.decode(new byte[]{}, new byte[]{});
        }
        // Adapters are asked in the order they were added, and each accepting adapter receives the
        // same text.
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }


    /**
     * The tag is per thread, so a tag set on one thread can never label a message logged on
     * another.
     */
    public final ThreadLocal<String> pendingTag = new ThreadLocal<>();
    public final List<LogAdapter> adapters = new ArrayList<>();


    @Override
    public void verbose(String message, Object... args) {
        logFormatted(Log.VERBOSE, null, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        logFormatted(Log.INFO, null, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        logFormatted(Log.WARN, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        logFormatted(Log.ASSERT, null, message, args);
    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {
        logFormatted(Log.ERROR, throwable, message, args);
    }

    @Override
    public void printJson(String json) {
        if (CommonUtils.isEmptyText(json)) {
            debugObject(StringCodec.decode(new byte[]{}, new byte[]{}));
            return;
        }

        try {
            json = json.trim();
            // The first prefix check chooses object parsing and the second chooses array parsing.
            // Text matching neither prefix is reported as an error instead of being logged.
            if (json.startsWith(StringCodec.decode(new byte[]{}, new byte[]{}))) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                debugObject(message);
                return;
            }
            if (json.startsWith(StringCodec.decode(new byte[]{}, new byte[]{}))) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                debugObject(message);
                return;
            }
            error(StringCodec.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            error(StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void printXml(final String xml) {
        if (CommonUtils.isEmptyText(xml)) {
            debugObject(StringCodec.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            StreamSource xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            // A `Transformer` with no stylesheet copies its input unchanged, so only the two
            // output properties set below alter the layout before `replaceFirst` edits the result.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(StringCodec.decode(new byte[]{}, new byte[]{}),
                    StringCodec.decode(new byte[]{}, new byte[]{}));
            transformer.setOutputProperty(StringCodec.decode(new byte[]{}, new byte[]{}),
                    StringCodec.decode(new byte[]{}, new byte[]{}));
            transformer.transform(xmlInput, xmlOutput);
            String message = xmlOutput.getWriter().toString().replaceFirst(
                    StringCodec.decode(new byte[]{}, new byte[]{}),
                    StringCodec.decode(new byte[]{}, new byte[]{}));

            debugObject(message);
        } catch (TransformerException e) {
            error(StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final int JSON_INDENT = 2;

    @Override
    public void debugObject(Object object) {
        // Passing no arguments makes `format` return the described text unchanged, so `%`
        // characters in it are never read as format specifiers.
        logFormatted(Log.DEBUG, null, CommonUtils.describe(object), new Object[0]);
    }


    public final String pollTag() {
        // Reading clears the tag, so it labels only the next message on this thread; with no tag
        // set this returns null.
        String tag = pendingTag.get();
        if (tag != null) {
            pendingTag.remove();
            return tag;
        }
        return null;
    }


    public final synchronized void logFormatted(int priority, Throwable throwable, String message, Object... args) {
        CommonUtils.requireNonNull(message);
        // The tag is consumed here even if no adapter ends up accepting the message.
        log(priority, pollTag(), format(message, args), throwable);
    }


    public final String format(String message, Object... args) {
        // For example, `format("id=%d", 5)` gives "id=5", while a call with no arguments returns
        // the message as is. Specifiers that don't match the arguments make `String.format` throw.
        return (args == null || args.length == 0) ? message : String.format(message, args);
    }


}
