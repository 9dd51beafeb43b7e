/*
 * Performs one request and returns the raw body bytes, or throws.
 */
package com.nordevia.iz.bb.ad;

public interface Network {
    byte[] performRequest(HttpRequest<?> request) throws Exception;
}
