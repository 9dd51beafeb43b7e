package com.nordevia.iz.bb.ad;

import java.util.concurrent.BlockingQueue;

/**
 * A thread that takes requests from its queue until {@link #quit()}; a cancelled request is
 * finished and dropped, any other is handed to {@link #process(HttpRequest)}.
 */
public abstract class QueueDispatcher extends Thread {
    public final BlockingQueue<HttpRequest<?>> queue;
    public final Cache cache;
    public final ResponseDelivery delivery;
    public volatile boolean quit = false;

    public QueueDispatcher(BlockingQueue<HttpRequest<?>> queue, Cache cache, ResponseDelivery delivery) {
        this.queue = queue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                HttpRequest<?> request = queue.take();
                if (request.isCanceled()) {
                    request.finish();
                } else {
                    process(request);
                }
            } catch (InterruptedException e) {
                // quit() interrupts the wait; the loop ends once quit is set
            }
        }
    }

    /**
     * Posts the parsed response, or the parser's exception as an error.
     */
    public final <T> void parseAndPost(HttpRequest<T> request, byte[] data) {
        try {
            delivery.postResponse(request, request.parseResponse(data));
        } catch (Exception e) {
            delivery.postError(request, e);
        }
    }

    public abstract <T> void process(HttpRequest<T> request) throws InterruptedException;
}
