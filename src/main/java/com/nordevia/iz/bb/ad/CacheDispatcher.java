package com.nordevia.iz.bb.ad;

import java.util.concurrent.BlockingQueue;

/**
 * Answers requests from the cache; a miss goes on to the network queue.
 */
public class CacheDispatcher extends QueueDispatcher {
    public final BlockingQueue<HttpRequest<?>> networkQueue;
    public final Cache cache;
    public final ResponseDelivery delivery;

    public CacheDispatcher(BlockingQueue<HttpRequest<?>> cacheQueue, BlockingQueue<HttpRequest<?>> networkQueue,
                           Cache cache, ResponseDelivery delivery) {
        super(cacheQueue);
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public <T> void process(HttpRequest<T> request) throws InterruptedException {
        byte[] data = cache.get(request.getUrl());
        if (data == null) {
            networkQueue.put(request);
            return;
        }
        try {
            delivery.postResponse(request, request.parseResponse(data));
        } catch (Exception e) {
            delivery.postError(request, e);
        }
    }
}
