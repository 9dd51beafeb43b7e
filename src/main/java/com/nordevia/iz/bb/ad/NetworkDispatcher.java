package com.nordevia.iz.bb.ad;

import java.util.concurrent.BlockingQueue;

/**
 * Performs requests on the network, caches the data of those that should be cached, and posts
 * the parsed response, or the error.
 */
public class NetworkDispatcher extends QueueDispatcher {
    public final Network network;
    public final Cache cache;
    public final ResponseDelivery delivery;

    public NetworkDispatcher(BlockingQueue<HttpRequest<?>> networkQueue, Network network, Cache cache,
                             ResponseDelivery delivery) {
        super(networkQueue);
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public <T> void process(HttpRequest<T> request) {
        try {
            byte[] data = network.performRequest(request);
            if (request.shouldCache()) {
                cache.put(request.getUrl(), data);
            }
            delivery.postResponse(request, request.parseResponse(data));
        } catch (Exception e) {
            delivery.postError(request, e);
        }
    }
}
