package com.nordevia.iz.bb.ad;

import java.util.concurrent.BlockingQueue;

/**
 * Performs requests on the network, caches the data of those that should be cached, and posts
 * the parsed response, or the error.
 */
public class NetworkDispatcher extends QueueDispatcher {
    public final Network network;

    public NetworkDispatcher(BlockingQueue<HttpRequest<?>> networkQueue, Network network, Cache cache,
                             ResponseDelivery delivery) {
        super(networkQueue, cache, delivery);
        this.network = network;
    }

    @Override
    public <T> void process(HttpRequest<T> request) {
        request.sendEvent(RequestQueue.RequestEvent.NETWORK_DISPATCH_STARTED);
        byte[] data;
        try {
            data = network.performRequest(request);
            if (request.shouldCache()) {
                cache.put(request.getUrl(), data);
            }
        } catch (Exception e) {
            delivery.postError(request, e);
            request.sendEvent(RequestQueue.RequestEvent.NETWORK_DISPATCH_FINISHED);
            return;
        }
        parseAndPost(request, data);
        request.sendEvent(RequestQueue.RequestEvent.NETWORK_DISPATCH_FINISHED);
    }
}
