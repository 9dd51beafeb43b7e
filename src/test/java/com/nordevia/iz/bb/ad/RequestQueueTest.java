/*
 * Robolectric tests that run RequestQueue against a map-backed Cache and a fake Network that
 * counts calls and can block on a latch or throw. Each test starts the queue, adds TextRequest
 * objects whose callbacks only record what arrived, then pumps the main looper until finish() has
 * run, since delivery is expected on the main thread. Listeners collect the queue's events so
 * tests can check their order and counts.
 */
package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    /**
     * Backing map of the fake cache; the cache test expects the first response to be stored here
     * and read back.
     */
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final Cache cache = new Cache() {
        @Override
        public byte[] get(String key) {
            return stored.get(key);
        }

        @Override
        public void put(String key, byte[] data) {
            stored.put(key, data);
        }
    };
    /**
     * Incremented before any wait or throw, so blocked and failing calls count too.
     */
    private final AtomicInteger networkCalls = new AtomicInteger();
    /**
     * While networkWaits is set, each network call waits here until countDown; once released it
     * stays open.
     */
    private final CountDownLatch networkGate = new CountDownLatch(1);
    private volatile boolean networkWaits;
    private volatile boolean networkFails;
    private final Network network = new Network() {
        @Override
        public byte[] performRequest(HttpRequest<?> request) throws Exception {
            networkCalls.incrementAndGet();
            if (networkWaits) {
                networkGate.await();
            }
            if (networkFails) {
                throw new IOException("unreachable");
            }
            return ("body of " + request.getUrl()).getBytes(StandardCharsets.UTF_8);
        }
    };
    private final RequestQueue queue = new RequestQueue(cache, network);

    /**
     * Volatile fields let the polling helpers on the test thread see what the delivering thread
     * wrote.
     */
    static class TextRequest extends HttpRequest<String> {
        volatile String response;
        volatile Exception error;
        volatile Thread deliveredOn;
        volatile boolean finished;

        TextRequest(String url) {
            super(url);
        }

        @Override
        public String parseResponse(byte[] data) {
            return new String(data, StandardCharsets.UTF_8);
        }

        @Override
        public void deliverResponse(String response) {
            this.response = response;
            deliveredOn = Thread.currentThread();
        }

        @Override
        public void deliverError(Exception error) {
            this.error = error;
        }

        @Override
        public void finish() {
            // The flag is set after super.finish(), so idleUntilFinished returns only once the
            // base finish is done.
            super.finish();
            finished = true;
        }
    }

    private static void idleUntilFinished(TextRequest request) throws InterruptedException {
        // Up to 10 s: each round runs the main looper's pending messages, where delivery is
        // expected, then sleeps 5 ms so dispatcher threads progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (!request.finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(request.finished);
    }

    /** Waits, bounded, for a dispatcher's event; the main looper stays paused meanwhile. */
    private static void awaitEvent(List<Integer> events, int event) throws InterruptedException {
        for (int i = 0; !events.contains(event) && i < 2000; i++) {
            Thread.sleep(5);
        }
        assertTrue(events.contains(event));
    }

    private TextRequest send(String url) throws InterruptedException {
        TextRequest request = new TextRequest(url);
        queue.add(request);
        idleUntilFinished(request);
        return request;
    }

    @After
    public void stopQueue() {
        // Releasing the gate first lets a network call still blocked on it return; counting down
        // an open latch does nothing.
        networkGate.countDown();
        queue.stop();
    }

    @Test
    public void responseIsDeliveredParsedOnTheMainThread() throws Exception {
        final List<Integer> events = new CopyOnWriteArrayList<>();
        final List<HttpRequest<?>> finishedRequests = new CopyOnWriteArrayList<>();
        // Registered before start and add, so even REQUEST_QUEUED is caught.
        queue.addRequestEventListener((request, event) -> events.add(event));
        queue.addRequestFinishedListener(finishedRequests::add);
        queue.start();

        TextRequest request = new TextRequest("https://ads.example/config");
        queue.add(request);
        awaitEvent(events, RequestQueue.RequestEvent.NETWORK_DISPATCH_FINISHED);
        idleUntilFinished(request);

        assertEquals("body of https://ads.example/config", request.response);
        assertSame(Looper.getMainLooper().getThread(), request.deliveredOn);
        assertTrue(queue.currentRequests.isEmpty());
        assertEquals(1, finishedRequests.size());
        assertSame(request, finishedRequests.get(0));
        // Six events with codes 0 to 5 all present means each occurs once, so a miss passes both
        // the cache lookup and the network dispatch.
        assertEquals(6, events.size());
        for (int event = 0; event < 6; event++) {
            assertTrue(events.contains(event));
        }
        assertEquals(RequestQueue.RequestEvent.REQUEST_QUEUED, (int) events.get(0));
        assertTrue(events.indexOf(RequestQueue.RequestEvent.CACHE_LOOKUP_STARTED)
                < events.indexOf(RequestQueue.RequestEvent.CACHE_LOOKUP_FINISHED));
        assertTrue(events.indexOf(RequestQueue.RequestEvent.NETWORK_DISPATCH_STARTED)
                < events.indexOf(RequestQueue.RequestEvent.NETWORK_DISPATCH_FINISHED));
        assertEquals(RequestQueue.RequestEvent.REQUEST_FINISHED, (int) events.get(5));
    }

    @Test
    public void cachedUrlIsAnsweredWithoutTheNetwork() throws Exception {
        queue.start();
        // Misses the cache and makes the one network call whose body the second request should get
        // from the cache.
        send("https://ads.example/list");
        final TextRequest second = new TextRequest("https://ads.example/list");
        final List<Integer> events = new CopyOnWriteArrayList<>();
        queue.addRequestEventListener((request, event) -> {
            if (request == second) {
                events.add(event);
            }
        });
        queue.add(second);
        awaitEvent(events, RequestQueue.RequestEvent.CACHE_LOOKUP_FINISHED);
        idleUntilFinished(second);

        assertEquals(1, networkCalls.get());
        assertEquals("body of https://ads.example/list", second.response);
        // A cache hit: no network events between the lookup and REQUEST_FINISHED.
        assertEquals(Arrays.asList(RequestQueue.RequestEvent.REQUEST_QUEUED,
                RequestQueue.RequestEvent.CACHE_LOOKUP_STARTED, RequestQueue.RequestEvent.CACHE_LOOKUP_FINISHED,
                RequestQueue.RequestEvent.REQUEST_FINISHED), events);
    }

    @Test
    public void networkExceptionReachesDeliverError() throws Exception {
        networkFails = true;
        queue.start();
        TextRequest request = send("https://ads.example/fail");

        // The fake network's IOException is expected at deliverError as an IOException.
        assertTrue(request.error instanceof IOException);
        assertNull(request.response);
    }

    @Test
    public void cancelledRequestGetsNoCallback() throws Exception {
        networkWaits = true;
        queue.start();
        TextRequest request = new TextRequest("https://ads.example/slow");
        TextRequest tagged = new TextRequest("https://ads.example/slow-tagged");
        Object tag = new Object();
        tagged.setTag(tag);
        queue.add(request);
        queue.add(tagged);
        // Waits about 10 s at most until a request is blocked in the network call, so cancelling
        // hits work in flight.
        for (int i = 0; networkCalls.get() == 0 && i < 2000; i++) {
            Thread.sleep(5);
        }
        // '/slow-tagged' does not end with '/slow', so only the first request matches; the tagged
        // one is left to cancelAll(tag).
        queue.cancelAll(r -> r.getUrl().endsWith("/slow"));
        queue.cancelAll(tag);
        // Both requests must still reach finish() yet get neither response nor error.
        networkGate.countDown();
        idleUntilFinished(request);
        idleUntilFinished(tagged);

        assertNull(request.response);
        assertNull(request.error);
        assertNull(tagged.response);
        assertNull(tagged.error);
    }

    @Test
    public void stopEndsTheDispatcherThreads() throws Exception {
        queue.start();
        queue.stop();
        // Waits at most 5 s per thread, so a dispatcher that keeps running fails the assert
        // instead of hanging the test.
        queue.cacheDispatcher.join(5000);
        assertFalse(queue.cacheDispatcher.isAlive());
        for (NetworkDispatcher dispatcher : queue.networkDispatchers) {
            dispatcher.join(5000);
            assertFalse(dispatcher.isAlive());
        }
    }
}
