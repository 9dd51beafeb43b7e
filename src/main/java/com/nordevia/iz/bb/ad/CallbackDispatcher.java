/*
 * Implements ResponseDelivery by moving onto the given handler's thread, so deliverResponse and
 * deliverError run there rather than on the dispatcher threads. Responses and errors both go
 * through post.
 */
package com.nordevia.iz.bb.ad;

import android.os.Handler;

/**
 * Delivers responses and errors on the handler's thread; a request cancelled meanwhile gets neither.
 */
public class CallbackDispatcher implements ResponseDelivery {
    public final Handler handler;

    public CallbackDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public <T> void postResponse(final HttpRequest<T> request, final T response) {
        post(request, new Runnable() {
            @Override
            public void run() {
                request.deliverResponse(response);
            }
        });
    }

    @Override
    public void postError(final HttpRequest<?> request, final Exception error) {
        post(request, new Runnable() {
            @Override
            public void run() {
                request.deliverError(error);
            }
        });
    }

    public final void post(final HttpRequest<?> request, final Runnable delivery) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked only when the runnable runs, so a cancel made after
                // posting still suppresses delivery. finish runs either way, so each posted
                // delivery reports back to the queue once.
                if (!request.isCanceled()) {
                    delivery.run();
                }
                request.finish();
            }
        });
    }
}
