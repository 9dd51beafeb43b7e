package com.nordevia.iz.bb.ad;

import java.util.concurrent.BlockingQueue;

/**
 * A thread that takes requests from its queue until {@link #quit()}; a cancelled request is
 * finished and dropped, any other is handed to {@link #process(HttpRequest)}.
 */
public abstract class QueueDispatcher extends Thread {
    public final BlockingQueue<HttpRequest<?>> queue;
    public volatile boolean quit = false;

    public QueueDispatcher(BlockingQueue<HttpRequest<?>> queue) {
        this.queue = queue;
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

    public abstract <T> void process(HttpRequest<T> request) throws InterruptedException;
}
