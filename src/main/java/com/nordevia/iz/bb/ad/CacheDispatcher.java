/*
 * Cache stage of the request pipeline. This dispatcher thread looks up each request's URL in the
 * cache, answers hits itself and forwards misses to the network queue, wrapping the lookup in
 * started and finished events.
 */
package com.nordevia.iz.bb.ad;

import java.util.concurrent.BlockingQueue;

/**
 * Answers requests from the cache; a miss goes on to the network queue.
 */
public class CacheDispatcher extends QueueDispatcher {
    public final BlockingQueue<HttpRequest<?>> networkQueue;

    public CacheDispatcher(BlockingQueue<HttpRequest<?>> cacheQueue, BlockingQueue<HttpRequest<?>> networkQueue,
                           Cache cache, ResponseDelivery delivery) {
        super(cacheQueue, cache, delivery);
        this.networkQueue = networkQueue;
    }

    @Override
    public <T> void process(HttpRequest<T> request) throws InterruptedException {
        request.sendEvent(RequestQueue.RequestEvent.CACHE_LOOKUP_STARTED);
        byte[] data = cache.get(request.getUrl());
        if (data == null) {
            // put blocks while a bounded network queue is full; an interrupt here propagates out
            // of process, so the finished event is not sent.
            networkQueue.put(request);
        } else {
            parseAndPost(request, data);
        }
        request.sendEvent(RequestQueue.RequestEvent.CACHE_LOOKUP_FINISHED);
    }
}
