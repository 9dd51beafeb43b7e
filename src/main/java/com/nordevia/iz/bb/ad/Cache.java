package com.nordevia.iz.bb.ad;

public interface Cache {
    /**
     * @return the data stored under key, or null when there is none
     */
    byte[] get(String key);

    void put(String key, byte[] data);
}
