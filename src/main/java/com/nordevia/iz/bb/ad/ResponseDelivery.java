/*
 * Hands a parsed response, or an error, back for one request.
 */
package com.nordevia.iz.bb.ad;

public interface ResponseDelivery {
    <T> void postResponse(HttpRequest<T> request, T response);

    void postError(HttpRequest<?> request, Exception error);
}
