/*
 * Base of each request in the queue pipeline. A subclass parses raw bytes into T and delivers the
 * result or an error. setRequestQueue links it to a RequestQueue; until then, finish and sendEvent
 * do nothing. The URL doubles as the cache key, and shouldCache starts true, so network results
 * are cached unless a subclass turns it off.
 */
package com.nordevia.iz.bb.ad;

public abstract class HttpRequest<T> implements Comparable<HttpRequest<T>> {
    public final String url;
    public int sequence;
    public Object tag;
    /**
     * Volatile, so a cancel made on one thread is seen by the dispatcher thread and by the handler
     * thread that both check it.
     */
    public volatile boolean canceled;
    public boolean shouldCache = true;
    public RequestQueue requestQueue;

    public HttpRequest(String url) {
        this.url = url;
    }

    /**
     * The URL, which is also the cache key.
     */
    public String getUrl() {
        return url;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    /**
     * Tells the queue that this request has been handled.
     */
    public void finish() {
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    /**
     * Tells the queue's event listeners of the given {@link RequestQueue.RequestEvent}.
     */
    public void sendEvent(int event) {
        if (requestQueue != null) {
            requestQueue.sendRequestEvent(this, event);
        }
    }

    @Override
    public int compareTo(HttpRequest<T> other) {
        // The lower sequence sorts first; Integer.compare avoids the overflow that subtracting
        // far-apart values could give.
        return Integer.compare(sequence, other.sequence);
    }

    /**
     * Runs on a dispatcher thread; an exception thrown here is posted as an error by parseAndPost.
     */
    public abstract T parseResponse(byte[] data) throws Exception;

    public abstract void deliverResponse(T response);

    public abstract void deliverError(Exception error);
}
