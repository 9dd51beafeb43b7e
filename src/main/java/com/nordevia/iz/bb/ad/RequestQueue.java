package com.nordevia.iz.bb.ad;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    /**
     * Number of network request dispatcher threads to start.
     */
    public static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    /**
     * The set of all requests currently being processed by this RequestQueue. A Request
     * will be in this set if it is waiting in any queue or currently being processed by
     * any dispatcher.
     */
    public final Set<HttpRequest<?>> currentRequests = new HashSet<HttpRequest<?>>();

    /**
     * The cache triage queue.
     */
    public final PriorityBlockingQueue<HttpRequest<?>> cacheQueue =
            new PriorityBlockingQueue<HttpRequest<?>>();

    /**
     * The queue of requests that are actually going out to the network.
     */
    public final PriorityBlockingQueue<HttpRequest<?>> networkQueue =
            new PriorityBlockingQueue<HttpRequest<?>>();

    /**
     * Request event listeners.
     */
    public final List<RequestEventListener> requestEventListeners = new ArrayList<>();

    /**
     * Request finished listeners.
     */
    public final List<RequestFinishedListener> finishedListeners = new ArrayList<>();

    /**
     * The cache dispatcher.
     */
    public CacheDispatcher cacheDispatcher;

    /**
     * The network dispatchers.
     */
    public final NetworkDispatcher[] networkDispatchers;

    /**
     * The cache handed to the dispatchers.
     */
    public final Cache cache;

    public final Network network;

    public final ResponseDelivery delivery;

    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache   The cache handed to the dispatchers
     * @param network The network handed to the network dispatchers
     */
    public RequestQueue(Cache cache, Network network) {
        this(cache, network, DEFAULT_NETWORK_THREAD_POOL_SIZE);
    }

    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache         The cache handed to the dispatchers
     * @param network       The network handed to the network dispatchers
     * @param threadPoolSize Number of network dispatcher threads to create
     */
    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        this(cache, network, threadPoolSize,
                new CallbackDispatcher(new Handler(Looper.getMainLooper())));
    }

    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache          The cache handed to the dispatchers
     * @param network        The network handed to the network dispatchers
     * @param threadPoolSize Number of network dispatcher threads to create
     * @param delivery       The delivery handed to the dispatchers
     */
    public RequestQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
        this.cache = cache;
        this.network = network;
        this.networkDispatchers = new NetworkDispatcher[threadPoolSize];
        this.delivery = delivery;
    }

    /**
     * A simple predicate or filter interface for HttpRequests, for use by
     * {@link RequestQueue#cancelAll(RequestFilter)}.
     */
    public interface RequestFilter {
        boolean matches(HttpRequest<?> request);
    }

    /**
     * Callback interface for monitoring events about an HttpRequest as it travels through the
     * request queue.
     */
    public interface RequestEventListener {

        /**
         * Called when an event occurs for the given HttpRequest.
         *
         * @param request The HttpRequest whose state has changed.
         * @param event   The event code.
         */
        void onRequestEvent(HttpRequest<?> request, int event);
    }

    @Deprecated
    public interface RequestFinishedListener<T> {
        /**
         * Called when a request has finished processing.
         */
        void onRequestFinished(HttpRequest<T> request);
    }

    /**
     * Request event codes. Used for reporting data to an instance of
     * {@link RequestEventListener}.
     */
    public interface RequestEvent {

        /**
         * Request Event Code for when a request has been added to a request queue.
         */
        public static final int REQUEST_QUEUED = 0;

        /**
         * Request Event Code for when a request has started it's cache lookup.
         */
        public static final int CACHE_LOOKUP_STARTED = 1;

        /**
         * Request Event Code for when a request's cache lookup has returned and the
         * response has been delivered.
         */
        public static final int CACHE_LOOKUP_FINISHED = 2;

        /**
         * Request Event Code for when when a request has been pulled from the network queue.
         */
        public static final int NETWORK_DISPATCH_STARTED = 3;

        /**
         * Request Event Code for when a request's network dispatch has returned and the
         * response has been delivered.
         */
        public static final int NETWORK_DISPATCH_FINISHED = 4;

        /**
         * Request Event Code for when a request has finished processing.
         */
        public static final int REQUEST_FINISHED = 5;
    }

    /**
     * Starts the dispatchers in this queue.
     */
    public void start() {
        stop();  // Make sure any currently running dispatchers are stopped.
        // Create the cache dispatcher and start it.
        cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, delivery);
        cacheDispatcher.start();

        // Create network dispatchers (and corresponding threads) up to the pool size.
        for (int i = 0; i < networkDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, network,
                    cache, delivery);
            networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * Stops the cache and network dispatchers.
     */
    public void stop() {
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
        for (NetworkDispatcher networkDispatcher : networkDispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.quit();
            }
        }
    }

    /**
     * Gets a sequence number.
     */
    public int getSequenceNumber() {
        return sequenceGenerator.incrementAndGet();
    }

    /**
     * Gets the {@link Cache} instance being used.
     */
    public Cache getCache() {
        return cache;
    }

    /**
     * Cancels all requests in this queue whose tag is the given object.
     */
    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean matches(HttpRequest<?> request) {
                return request.getTag() == tag;
            }
        });
    }

    /**
     * Cancels all requests in this queue for which the given filter applies.
     * @param filter The filtering function to use
     */
    public void cancelAll(RequestFilter filter) {
        synchronized (currentRequests) {
            for (HttpRequest<?> request : currentRequests) {
                if (filter.matches(request)) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * Adds a HttpRequest to the dispatch queue.
     *
     * @return The passed-in HttpRequest
     */
    public <T> HttpRequest<T> add(HttpRequest<T> request) {
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        // Process requests in the order they are added.
        request.setSequence(getSequenceNumber());
        if (request.getTag() == null) {
            request.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        sendRequestEvent(request, RequestEvent.REQUEST_QUEUED);

        dispatchRequest(request);

        return request;
    }

    public <T> void dispatchRequest(HttpRequest<T> request) {
        if (!request.shouldCache()) {
            addToNetworkQueue(request);
        } else {
            cacheQueue.add(request);
        }
    }

    /**
     * Indicates that processing of the given request has finished.
     */
    public <T> void finish(HttpRequest<T> request) {
        // Remove from the set of requests currently being processed.
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }

        synchronized (finishedListeners) {
            for (RequestFinishedListener<T> listener : finishedListeners) {
                listener.onRequestFinished(request);
            }
        }

        sendRequestEvent(request, RequestEvent.REQUEST_FINISHED);
    }

    /**
     * Notify listeners that event occurred for a given request.
     */
    public void sendRequestEvent(HttpRequest<?> request, int event) {
        synchronized (requestEventListeners) {
            for (RequestEventListener requestEventListener : requestEventListeners) {
                requestEventListener.onRequestEvent(request, event);
            }
        }
    }

    /**
     * Adds a listener that is notified of request events.
     *
     * @param listener The {@link RequestEventListener} to add.
     */
    public void addRequestEventListener(RequestEventListener listener) {
        synchronized (requestEventListeners) {
            requestEventListeners.add(listener);
        }
    }

    /**
     * Adds a RequestFinishedListener to which events are dispatched when the requests
     * are complete.
     *
     */
    @Deprecated
    public <T> void addRequestFinishedListener(RequestFinishedListener<T> listener) {
        synchronized (finishedListeners) {
            finishedListeners.add(listener);
        }
    }

    /**
     * Removes a previously-added event listener.
     */
    public void removeRequestEventListener(RequestEventListener listener) {
        synchronized (requestEventListeners) {
            requestEventListeners.remove(listener);
        }
    }

    @Deprecated
    public <T> void removeRequestFinishedListener(RequestFinishedListener<T> listener) {
        synchronized (finishedListeners) {
            finishedListeners.remove(listener);
        }
    }

    /**
     * Gets the {@link ResponseDelivery} interface being used.
     */
    public ResponseDelivery getResponseDelivery() {
        return delivery;
    }

    /**
     * Adds a HttpRequest to the network dispatch queue.
     */
    public <T> void addToNetworkQueue(HttpRequest<T> request) {
        networkQueue.add(request);
    }

    public final AtomicInteger sequenceGenerator = new AtomicInteger();
}
