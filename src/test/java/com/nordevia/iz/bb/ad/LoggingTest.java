/*
 * Robolectric tests of the logging layer, read back through ShadowLog or a recording adapter. They
 * cover AdLog levels and formatting, TaggedLogger's per-call tags, adapter filtering, JSON pretty
 * printing, chunked printing of long text and the DebugLog switch.
 */
package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    /**
     * Matches on a substring so a test finds its own lines among everything logged; items with no
     * message are skipped.
     */
    private static List<ShadowLog.LogItem> logsWith(String text) {
        List<ShadowLog.LogItem> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                found.add(item);
            }
        }
        return found;
    }

    @Test
    public void adLogReachesAndroidLog() {
        AdLog.log("AdTag", "loaded 3 ads");
        ShadowLog.LogItem debug = logsWith("loaded 3 ads").get(0);
        assertEquals(Log.DEBUG, debug.type);
        assertEquals("AdTag", debug.tag);
        assertEquals("loaded 3 ads", debug.msg);

        // Passing a Throwable switches the line to ERROR and appends its stack trace text, which
        // holds the exception's class and message.
        AdLog.log("AdTag", "load failed", new IllegalStateException("no fill"));
        ShadowLog.LogItem error = logsWith("load failed").get(0);
        assertEquals(Log.ERROR, error.type);
        assertTrue(error.msg.contains("IllegalStateException: no fill"));

        // Extra arguments are expected to print as a bracketed list, here "[slot, 7]", still at
        // DEBUG.
        AdLog.log("AdTag", "slot", 7);
        assertEquals(Log.DEBUG, logsWith("[slot, 7]").get(0).type);
    }

    /**
     * Keeps each line as priority, tag and message, and answers isLoggable with a fixed flag so
     * that filtering can be checked.
     */
    private static class Recorder implements LogAdapter {
        final boolean loggable;
        final List<String[]> lines = new ArrayList<>();

        Recorder(boolean loggable) {
            this.loggable = loggable;
        }

        @Override
        public boolean isLoggable(int priority, String tag) {
            return loggable;
        }

        @Override
        public void log(int priority, String tag, String message) {
            lines.add(new String[]{String.valueOf(priority), tag, message});
        }
    }

    @Test
    public void taggedLoggerFormatsTagsAndFilters() {
        TaggedLogger logger = new TaggedLogger();
        Recorder recorder = new Recorder(true);
        Recorder silent = new Recorder(false);
        logger.addAdapter(recorder);
        logger.addAdapter(silent);

        logger.tag("Feed").info("%d of %s", 2, "ads");
        // The tag covers only the one call after tag(), so this warning is expected to carry a
        // null tag.
        logger.warn("no tag");
        logger.error(new RuntimeException("boom"), "failed");

        assertEquals(Arrays.asList(String.valueOf(Log.INFO), "Feed", "2 of ads"), Arrays.asList(recorder.lines.get(0)));
        assertEquals(String.valueOf(Log.WARN), recorder.lines.get(1)[0]);
        assertNull(recorder.lines.get(1)[1]);
        String failed = recorder.lines.get(2)[2];
        assertTrue(failed.startsWith("failed"));
        assertTrue(failed.contains("RuntimeException: boom"));
        // The adapter answering false to isLoggable receives none of the three lines.
        assertEquals(0, silent.lines.size());

        logger.printJson("{\"count\":2}");
        // Pretty printing uses a two-space indent and a space after the colon.
        assertEquals("{\n  \"count\": 2\n}", recorder.lines.get(3)[2]);
    }

    @Test
    public void printChunkedSplitsAtTheChosenLevel() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 7000; i++) {
            text.append((char) ('a' + i % 26));
        }
        String message = text.toString();
        ShadowLog.clear();
        // Worked split: 7000 characters in pieces of 3000 give the ranges 0 to 3000, 3000 to 6000
        // and 6000 to 7000. That makes three WARN lines under AdLog.TAG, each starting with the
        // given title.
        AdLog.printChunked("Chunk", message, 1);

        List<ShadowLog.LogItem> pieces = ShadowLog.getLogsForTag(AdLog.TAG);
        assertEquals(3, pieces.size());
        int[][] ranges = {{0, 3000}, {3000, 6000}, {6000, 7000}};
        for (int i = 0; i < 3; i++) {
            assertEquals(Log.WARN, pieces.get(i).type);
            assertTrue(pieces.get(i).msg.startsWith("Chunk"));
            assertTrue(pieces.get(i).msg.endsWith(message.substring(ranges[i][0], ranges[i][1])));
        }

        ShadowLog.clear();
        // Level 9 is expected to print nothing at all.
        AdLog.printChunked("Chunk", message, 9);
        assertEquals(0, ShadowLog.getLogsForTag(AdLog.TAG).size());
    }

    @Test
    public void debugLogPrintsOnlyWhenEnabled() {
        DebugLog.enabled = false;
        DebugLog.info("before enable");
        assertEquals(0, logsWith("before enable").size());

        DebugLog.enable();
        DebugLog.info("after enable");
        // Switched back off at once so that later tests start disabled.
        DebugLog.enabled = false;
        assertEquals(Log.INFO, logsWith("after enable").get(0).type);
    }
}
